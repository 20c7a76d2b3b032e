package com.baidu.beidou.cprogroup;

/**
 * an object that belongs to a group, a plan and a user.
 *
 */
public interface GroupWare {
    /**
     * @return planId.
     */
    public Number getPlanId();
    
    /**
     * @return userId.
     */
    public int getUserId();
    
    /**
     * @return id of group.
     */
    public int fetchGroupId();
}
