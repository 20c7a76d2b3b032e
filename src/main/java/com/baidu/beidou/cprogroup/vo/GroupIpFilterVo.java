/*
 * Serializable row for one filtered IP of a group, carrying the row id, the IP text, group id and
 * name, plan name and user id. All ids are int primitives that read 0 when unset.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * A filtered ip with group and plan names.
 */
public class GroupIpFilterVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    /**
     * Stored verbatim as a string; no parsing or normalising of the address happens here.
     */
    private String ip;

    private int groupid;

    private String groupName;

    private String planName;

    private int userid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
