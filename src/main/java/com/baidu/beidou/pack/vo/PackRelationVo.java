/*
 * Serializable row linking a pack to one group and that group's plan. There are three
 * constructors: an empty one, one taking the group and plan ids and names, and one copying those
 * four values from a GroupVo4It. None of them sets packId, so it stays null until setPackId is
 * called.
 */
package com.baidu.beidou.pack.vo;

import com.baidu.beidou.cprogroup.vo.GroupVo4It;

import java.io.Serializable;

/**
 * A group (with its plan) related to a pack.
 */
public class PackRelationVo implements Serializable {
    /**
     * A fixed version id keeps serialized rows readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private Integer packId;
    private Integer groupId;
    private String groupName;
    private Integer planId;
    private String planName;

    /**
     * Leaves every field null, for code that fills the row through setters.
     */
    public PackRelationVo() {
        super();
    }

    /**
     * packId is left out here, so it still needs a setter call before the row names its pack.
     */
    public PackRelationVo(Integer groupId, String groupName, Integer planId, String planName) {
        super();
        this.groupId = groupId;
        this.groupName = groupName;
        this.planId = planId;
        this.planName = planName;
    }

    /**
     * Delegates to the four-argument constructor; a null group throws NullPointerException when
     * the first getter is called.
     */
    public PackRelationVo(GroupVo4It group) {
        this(group.getId(), group.getName(), group.getPlanId(), group.getPlanName());
    }

    public Integer getPackId() {
        return packId;
    }
    public void setPackId(Integer packId) {
        this.packId = packId;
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
}
