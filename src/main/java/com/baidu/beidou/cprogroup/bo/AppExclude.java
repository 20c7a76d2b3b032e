/*
 * A mutable bean for a row of the app_exclude table named in its @Table annotation. It ties an
 * app, through appSid, to a group and a plan, and records who added and last changed the row and
 * when.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * An app excluded from a group.
 */
@Table(db = "beidou", name = "app_exclude", shardCount = 1, keyColumn = "id")
public class AppExclude extends UserObject<Long> {

    /**
     * A fixed version id, so serialized AppExclude objects stay readable only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    private Long appSid;

    private Integer groupId;

    private Integer planId;

    /**
     * Getters hand back the stored Date object itself, so a caller that changes it also changes
     * this bean.
     */
    private Date addTime;

    /**
     * addUser and modUser are Integer user ids, while the key type comes from UserObject<Long>.
     */
    private Integer addUser;

    private Date modTime;

    private Integer modUser;

    public Long getAppSid() {
        return appSid;
    }

    public void setAppSid(Long appSid) {
        this.appSid = appSid;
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
}
