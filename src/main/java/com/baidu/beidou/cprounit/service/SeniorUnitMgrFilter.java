/*
 * Holds the search conditions as a mutable bean with no logic; each getter returns the stored
 * value and each setter overwrites it. The lists are kept by reference, so later changes a caller
 * makes to a list it passed in show through the getters.
 */
package com.baidu.beidou.cprounit.service;

import java.util.List;

/**
 * Conditions of a unit search across plans and groups; a null member means no condition.
 */
public class SeniorUnitMgrFilter {

    /**
     * Boxed, so null is possible and means no condition on the user.
     */
    private Integer userid;
    /** part of the title */
    private String title;
    /**
     * A single state value, while excludeState below holds a list of states.
     */
    private Integer viewState;
    /** bits of the group type */
    private Integer groupType;
    /**
     * An empty list is a different value from null here; the class never turns one into the other.
     */
    private List<Integer> excludeState;
    private List<Integer> planId;
    private List<Integer> groupId;
    /**
     * Long ids, while planId and groupId hold Integer ids.
     */
    private List<Long> unitId;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getViewState() {
        return viewState;
    }

    public void setViewState(Integer viewState) {
        this.viewState = viewState;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public List<Integer> getExcludeState() {
        return excludeState;
    }

    public void setExcludeState(List<Integer> excludeState) {
        this.excludeState = excludeState;
    }

    public List<Integer> getPlanId() {
        return planId;
    }

    public void setPlanId(List<Integer> planId) {
        this.planId = planId;
    }

    public List<Integer> getGroupId() {
        return groupId;
    }

    public void setGroupId(List<Integer> groupId) {
        this.groupId = groupId;
    }

    public List<Long> getUnitId() {
        return unitId;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setUnitId(List<Long> unitId) {
        this.unitId = unitId;
    }
}
