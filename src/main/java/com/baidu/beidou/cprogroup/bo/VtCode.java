/*
 * Carries one js code of a user: its id, name, sign, owner, whether it is the all-site code, and
 * add and modify audit fields. It is a plain serializable bean with no behaviour, and every field
 * is read and written through its paired accessor.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * A js code of a user; is_all_site 1 = the all-site code.
 */
public class VtCode implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long jsid;

    private String name;

    private String sign;

    private Integer userId;

    /**
     * A nullable Integer whose underscore name carries over to getIs_all_site and setIs_all_site;
     * 1 marks the all-site code per the class comment, and the value is null until set, so
     * unboxing it unset throws NullPointerException.
     */
    private Integer is_all_site;

    private Date addTime;

    private Integer addUser;

    private Date modTime;

    private Integer modUser;

    public Long getJsid() {
        return jsid;
    }

    public void setJsid(Long jsid) {
        this.jsid = jsid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getIs_all_site() {
        return is_all_site;
    }

    public void setIs_all_site(Integer is_all_site) {
        this.is_all_site = is_all_site;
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
