/*
 * Describes one audience of a user as a serializable bean: its ids, name, type, cookie count, the
 * js code id and sign, how many days it stays alive, a stat value and audit fields. TmpCproGroupVT
 * passes one to the CproGroupVT constructor to relate a group to the audience. The urls list is
 * not a scalar column like the others; per the class comment it is filled from VtUrl rows when a
 * view needs it, so it stays null on an instance until a caller sets it.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * An audience (visited people); urls are filled from VtUrl for views.
 */
public class VtPeople implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long pid;

    private Integer userId;

    private String name;

    private Integer type;

    private Long cookieNum;

    private Long hpid;

    private Integer hsiteid;

    private Long jsid;

    private String sign;

    /**
     * Nullable Integer; code that unboxes it must check for null first, or an unset value throws
     * NullPointerException.
     */
    private Integer aliveDays;

    private Integer stat;

    private Date addTime;

    private Integer addUser;

    private Date modTime;

    private Integer modUser;

    /**
     * The setter stores the given list reference itself, not a copy, so later changes to that list
     * show through getUrls, and getUrls hands out the same list for callers to change.
     */
    private List<String> urls;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCookieNum() {
        return cookieNum;
    }

    public void setCookieNum(Long cookieNum) {
        this.cookieNum = cookieNum;
    }

    public Long getHpid() {
        return hpid;
    }

    public void setHpid(Long hpid) {
        this.hpid = hpid;
    }

    public Integer getHsiteid() {
        return hsiteid;
    }

    public void setHsiteid(Integer hsiteid) {
        this.hsiteid = hsiteid;
    }

    public Long getJsid() {
        return jsid;
    }

    public void setJsid(Long jsid) {
        this.jsid = jsid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getAliveDays() {
        return aliveDays;
    }

    public void setAliveDays(Integer aliveDays) {
        this.aliveDays = aliveDays;
    }

    public Integer getStat() {
        return stat;
    }

    public void setStat(Integer stat) {
        this.stat = stat;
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

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
