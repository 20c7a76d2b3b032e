/*
 * Records that a group includes or excludes an audience, together with the group's plan and user,
 * a targeting type and add/modify audit data. The audience is stored only as its pid. Both the
 * full constructor and setVtPeople take a VtPeople and keep nothing from it but that id, so the
 * object never hands the VtPeople back. All fields are boxed and may be null.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * Relation of a group to an audience: relateType 0 include, 1 exclude.
 */
public class CproGroupVT implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long vtId;

    private Integer groupId;

    private Integer planId;

    private Integer userId;

    private Integer targetType;

    /**
     * Filled either directly through setPid or from a VtPeople; the two paths overwrite each
     * other, so whichever call runs last decides the value.
     */
    private Long pid;

    private Integer relateType;

    private Date addTime;

    private Date modTime;

    private Integer addUser;

    private Integer modUser;

    public Long getVtId() {
        return vtId;
    }

    public void setVtId(Long vtId) {
        this.vtId = vtId;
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

    public Integer getTargetType() {
        return targetType;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Integer getRelateType() {
        return relateType;
    }

    public void setRelateType(Integer relateType) {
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

    public Integer getAddUser() {
        return addUser;
    }

    public void setAddUser(Integer addUser) {
        this.addUser = addUser;
    }

    public Integer getModUser() {
        return modUser;
    }

    public void setModUser(Integer modUser) {
        this.modUser = modUser;
    }

    public CproGroupVT() {
    }

    /**
     * Takes a VtPeople instead of a pid and passes it to setVtPeople, so a null audience leaves
     * pid null instead of failing.
     */
    public CproGroupVT(Long vtId, Integer groupId, Integer planId, Integer userId, Integer targetType,
            VtPeople vtPeople, Integer relateType, Date addTime, Date modTime, Integer addUser, Integer modUser) {
        this.vtId = vtId;
        this.groupId = groupId;
        this.planId = planId;
        this.userId = userId;
        this.targetType = targetType;
        setVtPeople(vtPeople);
        this.relateType = relateType;
        this.addTime = addTime;
        this.modTime = modTime;
        this.addUser = addUser;
        this.modUser = modUser;
    }

    /**
     * Takes the pid of the audience.
     */
    public void setVtPeople(VtPeople vtPeople) {
        // Only this single value is read from the audience, so later changes to that VtPeople
        // object do not reach this row.
        this.pid = vtPeople == null ? null : vtPeople.getPid();
    }
}
