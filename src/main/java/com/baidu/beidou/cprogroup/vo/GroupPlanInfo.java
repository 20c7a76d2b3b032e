/*
 * Serializable ids and names of a group and the plan that holds it, with plain accessors and boxed
 * ids that stay null until set.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Names of a group and its plan.
 */
public class GroupPlanInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed like groupId, so a row missing either id keeps null rather than 0.
     */
    private Integer planId;

    private String planName;

    private Integer groupId;

    private String groupName;

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
