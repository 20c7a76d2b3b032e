/*
 * Holds one temporary group of the creation wizard as a serializable bean and exposes its id to
 * GroupWare callers through fetchGroupId. The fields are plain state, set and read through paired
 * accessors; fetchGroupId is the only method that derives a value.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.cprogroup.GroupWare;

import java.io.Serializable;

/**
 * A temporary group of the creation wizard (tmpcprogroup); tmpTmpStatus 0 = in use.
 */
public class TmpCproGroup implements Serializable, GroupWare {

    private static final long serialVersionUID = 1L;

    private Long groupId;

    private Long planId;

    private Integer planType;

    private int userId;

    private String groupName;

    private Integer targetType;

    /**
     * Status of the temporary row; per the class comment 0 means in use, and no other value is
     * interpreted here.
     */
    private Integer tmpTmpStatus;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Integer getPlanType() {
        return planType;
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public Integer getTmpTmpStatus() {
        return tmpTmpStatus;
    }

    public void setTmpTmpStatus(Integer tmpTmpStatus) {
        this.tmpTmpStatus = tmpTmpStatus;
    }

    @Override
    public int fetchGroupId() {
        // Narrows the Long id with intValue, so an unset groupId throws NullPointerException, and
        // an id above Integer.MAX_VALUE wraps, e.g. 2147483648 gives -2147483648.
        return groupId.intValue();
    }
}
