/*
 * Holds the conditions of one operation history query as a serializable bean. By the class note,
 * null or empty members are not applied, so a filter left at its defaults narrows only by userId,
 * which is a primitive int and so always has a value.
 */
package com.baidu.beidou.tool.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Conditions of an operation history query; null / empty members are not applied.
 */
public class OptHistoryFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Owner account whose history is read; because the field is a primitive, it is 0 when never
     * set.
     */
    private int userId;
    private Date fromDate;
    private Date toDate;
    /**
     * Boxed so that null can mean no filter on who made the change.
     */
    private Integer opUserid;
    private List<Integer> groupIdList;
    private Integer planId;
    /**
     * Op type codes to keep and op type codes to drop; by the class note, each list is skipped
     * when it is null or empty.
     */
    private List<Integer> opTypes;
    private List<Integer> excludeOpTypes;
    /**
     * Defaults to false because it is a primitive, unlike the boxed and list members, which use
     * null for unset.
     */
    private boolean includeOpUserInfo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public Date getToDate() {
        return toDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public Integer getOpUserid() {
        return opUserid;
    }

    public void setOpUserid(Integer opUserid) {
        this.opUserid = opUserid;
    }

    public List<Integer> getGroupIdList() {
        return groupIdList;
    }

    public void setGroupIdList(List<Integer> groupIdList) {
        this.groupIdList = groupIdList;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public List<Integer> getOpTypes() {
        return opTypes;
    }

    public void setOpTypes(List<Integer> opTypes) {
        this.opTypes = opTypes;
    }

    public List<Integer> getExcludeOpTypes() {
        return excludeOpTypes;
    }

    public void setExcludeOpTypes(List<Integer> excludeOpTypes) {
        this.excludeOpTypes = excludeOpTypes;
    }

    public boolean isIncludeOpUserInfo() {
        return includeOpUserInfo;
    }

    public void setIncludeOpUserInfo(boolean includeOpUserInfo) {
        this.includeOpUserInfo = includeOpUserInfo;
    }
}
