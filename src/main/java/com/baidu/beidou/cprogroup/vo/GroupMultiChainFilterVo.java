/*
 * Serializable row for one multi-chain filter rule of a group: a long row id, the filter type, its
 * content string, and the ids and names of the group and plan plus the user id. All members are
 * plain accessors; nothing here checks the content against the filter type.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * A multi-chain filter rule with group and plan names.
 */
public class GroupMultiChainFilterVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A long, unlike the int ids of group, plan and user, so row ids beyond the int range fit.
     */
    private long id;

    /**
     * Plain int code; unset it reads 0.
     */
    private int filterType;

    private String content;

    private int groupId;

    private String groupName;

    private int planId;

    private String planName;

    private int userId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
