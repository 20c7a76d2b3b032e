/*
 * Carries the user, group and plan ids and a list of gp ids for an RPC query, built from a loosely
 * typed map by of() or filled through setters. of() copies each known key only when its value has
 * the expected runtime type, so absent or mistyped entries leave that field null; toString prints
 * all four fields.
 */
package com.baidu.beidou.util.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GroupPackRpcQueryParam implements Serializable {

    private static final long serialVersionUID = -7000276791424297281L;
    
    private Integer userId;

    private Integer groupId;
    
    private Integer planId;
    
    private List<Long> gpIds;
    
    
    /**
     * 转型
     * @param obj
     * @return
     */
    public static GroupPackRpcQueryParam of(Map<String, Object> obj){
        // A null map gives null, not an empty parameter object.
        if(obj == null){
            return null;
        }
        GroupPackRpcQueryParam ret = new GroupPackRpcQueryParam();
        Object uid = obj.get("userId");
        // A value of another type is skipped without error; for example userId given as the Long 5
        // leaves userId null.
        if(uid != null && uid instanceof Integer){
            ret.setUserId((Integer)uid);
        }
        Object gid = obj.get("groupId");
        if(gid != null && gid instanceof Integer){
            ret.setGroupId((Integer)gid);
        }
        Object pid = obj.get("planId");
        if(pid != null && pid instanceof Integer){
            ret.setPlanId((Integer)pid);
        }
        Object gpids = obj.get("gpIds");
        if(gpids != null && gpids instanceof List){
            // Only the outer List type is checked; its elements are stored as given.
            ret.setGpIds((List<Long>)gpids);
        }
        return ret;
    }
    
    /**
     * @return userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * @param userId userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * @return groupId
     */
    public Integer getGroupId() {
        return groupId;
    }

    /**
     * @param groupId groupId
     */
    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    /**
     * @return planId
     */
    public Integer getPlanId() {
        return planId;
    }

    /**
     * @param planId planId
     */
    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public List<Long> getGpIds() {
        return gpIds;
    }

    public void setGpIds(List<Long> gpIds) {
        this.gpIds = gpIds;
    }

    @Override
    public String toString() {
        return "GroupPackRpcQueryParam [userId=" + userId + ", groupId="
                + groupId + ", planId=" + planId + ", gpIds=" + gpIds + "]";
    }
}
