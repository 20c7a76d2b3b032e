/*
 * Holds the same group-audience relation as CproGroupVT but with primitive fields. Each id, type
 * and user therefore reads back as a number, and an unset one is 0 rather than null. The audience
 * is stored directly as pid with no link to VtPeople, and only the two timestamps can be null.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * A group-audience relation row read by plain SQL.
 */
public class CproGroupVTSimple implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Because these are primitives, an unset id cannot be told apart from a real 0; CproGroupVT
     * keeps the boxed form, where null marks a missing value.
     */
    private long vtId;

    private int groupId;

    private int planId;

    private int userId;

    private int targetType;

    private long pid;

    private int relateType;

    private Date addTime;

    private Date modTime;

    /**
     * addUser and modUser also read 0 when the source row never set them.
     */
    private int addUser;

    private int modUser;

    public long getVtId() {
        return vtId;
    }

    public void setVtId(long vtId) {
        this.vtId = vtId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public int getRelateType() {
        return relateType;
    }

    public void setRelateType(int relateType) {
        this.relateType = relateType;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getModTime() {
        return modTime;
    }

    public void setModTime(Date modTime) {
        this.modTime = modTime;
    }

    public int getAddUser() {
        return addUser;
    }

    public void setAddUser(int addUser) {
        this.addUser = addUser;
    }

    public int getModUser() {
        return modUser;
    }

    public void setModUser(int modUser) {
        this.modUser = modUser;
    }
}
