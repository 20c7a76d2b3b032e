/*
 * Joins a group with its plan so that one object can serve a list row showing both. It holds the
 * group's id, name, state, targeting type and similar flag next to the plan's id, name and state.
 * Every field is boxed, so any of them may be null when the source lacked it. The class only
 * stores and returns values.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * A group together with its plan name and state.
 */
public class CproGroupPlan implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private String groupName;

    private Integer groupState;

    /**
     * targetType and similarFlag are kept as raw integers; nothing here checks or interprets their
     * values.
     */
    private Integer targetType;

    private Integer similarFlag;

    private Integer planId;

    private String planName;

    private Integer planState;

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

    public Integer getGroupState() {
        return groupState;
    }

    public void setGroupState(Integer groupState) {
        this.groupState = groupState;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public Integer getSimilarFlag() {
        return similarFlag;
    }

    public void setSimilarFlag(Integer similarFlag) {
        this.similarFlag = similarFlag;
    }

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

    public Integer getPlanState() {
        return planState;
    }

    public void setPlanState(Integer planState) {
        this.planState = planState;
    }
}
