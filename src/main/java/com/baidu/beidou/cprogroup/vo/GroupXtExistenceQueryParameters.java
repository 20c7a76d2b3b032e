package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Level (user, plan or group) at which to look for groups of a targeting type.
 */
public class GroupXtExistenceQueryParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer userId;

    private Integer planId;

    private Integer groupId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }
}
