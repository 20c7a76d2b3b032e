/*
 * Maps a product filter of a group to the table named in its Table annotation, with an isEmpty
 * flag and add/modify audit data. It keeps the conditions as one filterCondition string, stored as
 * given. SmartIdeaProductFilterVo holds them as a list instead, and nothing in this class converts
 * between the two forms.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Product filter of a smart-idea group, stored as "name,op,value|...".
 */
@Table(db = "beidou", name = "smartidea_product_filter", shardCount = 1, keyColumn = "id")
public class SmartIdeaProductFilter extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private Integer planId;

    /**
     * An Integer flag, not a boolean, and nothing here ties its value to whether filterCondition
     * is empty.
     */
    @Column("is_empty")
    private Integer isEmpty;

    @Column("filter_condition")
    private String filterCondition;

    private Date addTime;

    private Integer addUser;

    private Date modTime;

    private Integer modUser;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public Integer getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(Integer isEmpty) {
        this.isEmpty = isEmpty;
    }

    public String getFilterCondition() {
        return filterCondition;
    }

    public void setFilterCondition(String filterCondition) {
        this.filterCondition = filterCondition;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Integer getAddUser() {
        return addUser;
    }

    public void setAddUser(Integer addUser) {
        this.addUser = addUser;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public Integer getModUser() {
        return modUser;
    }

    public void setModUser(Integer modUser) {
        this.modUser = modUser;
    }

    /**
     * When the argument's static type is Integer, including a bare null literal, Java picks this
     * overload as the more specific one, so the value is stored unchanged.
     */
    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    /**
     * Takes the plan id of a GroupWare.
     */
    public void setPlanId(Number planId) {
        // Any other Number is narrowed with intValue, so a Long 12 becomes 12, while a value
        // outside the int range wraps around instead of raising an error. null stays null.
        this.planId = planId == null ? null : planId.intValue();
    }
}
