/*
 * Holds one interest-targeting row for a group, tying an interest id and its type to the group,
 * plan and user it belongs to, plus who added it and when. It implements IT, and isInterest is the
 * only method here that does more than store a value: it classifies the row by comparing the
 * interest id with a shared limit from InterestConstant.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.cprogroup.constant.InterestConstant;

import java.io.Serializable;
import java.util.Date;

/**
 * Common part of interest targeting rows (selected, excluded, temporary).
 */
public class BaseCproGroupIT implements IT, Serializable {

    private static final long serialVersionUID = 1L;

    private Long itId;

    private Integer iid;

    private Integer iType;

    private Integer groupId;

    private Integer planId;

    private Integer userId;

    private Date addTime;

    private Integer addUser;

    public Long getItId() {
        return itId;
    }

    public void setItId(Long itId) {
        this.itId = itId;
    }

    public Integer getIid() {
        return iid;
    }

    public void setIid(Integer iid) {
        this.iid = iid;
    }

    public Integer getiType() {
        return iType;
    }

    public void setiType(Integer iType) {
        this.iType = iType;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public BaseCproGroupIT() {
    }

    /**
     * The int parameters are boxed into the Integer fields, so a row built here never holds null
     * in them, while itId and addTime can still be null.
     */
    public BaseCproGroupIT(Long itId, int iid, int iType, int groupId, int planId, int userId, Date addTime, int addUser) {
        this.itId = itId;
        this.iid = iid;
        this.iType = iType;
        this.groupId = groupId;
        this.planId = planId;
        this.userId = userId;
        this.addTime = addTime;
        this.addUser = addUser;
    }

    /**
     * System interests have ids up to 100000; larger ids are custom interests.
     */
    @Override
    public boolean isInterest() {
        // The null test runs first, so an unset iid returns false instead of failing on unboxing.
        // The comparison is inclusive, so an iid equal to the limit still counts as an interest.
        return iid != null && iid <= InterestConstant.MAX_INTEREST_ID;
    }
}
