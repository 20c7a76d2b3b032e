/*
 * Serializable row of a three-level filter tree of plan, group and unit. Each level has an id and
 * a state, and plan and group also have names. Every field is boxed, so a row can carry only the
 * levels it needs and leave the others null.
 */
package com.baidu.beidou.report.vo;

import java.io.Serializable;

/**
 * One row of the plan / group / unit filter tree.
 */
public class AjaxTreeFilterView implements Serializable {

    /**
     * A fixed version id keeps serialized rows readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private Integer planId;
    private String planName;
    /**
     * State codes are stored as given; no values are checked here.
     */
    private Integer planState;
    private Integer groupId;
    private String groupName;
    private Integer groupState;
    /**
     * The unit id is a Long while plan and group ids are Integer, so the unit level allows ids
     * beyond the int range.
     */
    private Long unitId;
    private Integer unitState;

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

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public Integer getUnitState() {
        return unitState;
    }

    public void setUnitState(Integer unitState) {
        this.unitState = unitState;
    }
}
