/*
 * Serializable view row for one excluded app, carrying the row id, the app's sid and name, and the
 * ids and names of the group and plan it belongs to. All members are plain accessors with no
 * validation or derived values.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * An excluded app as listed.
 */
public class AppExcludeVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    /**
     * Boxed Long, unlike the int ids, so it stays null when no sid was set, while the other ids
     * read 0 when unset.
     */
    private Long appSid;

    private String appName;

    private int groupId;

    private String groupName;

    private int planId;

    private String planName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getAppSid() {
        return appSid;
    }

    public void setAppSid(Long appSid) {
        this.appSid = appSid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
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
}
