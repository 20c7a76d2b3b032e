/*
 * Holds one ip excluded from a group, with its row id and owning user. The ip is free text, so
 * nothing here checks its format.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * An ip filtered out of a group.
 */
public class GroupIpFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer groupid;

    private Integer userid;

    private String ip;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
