/*
 * Holds one site excluded from a group, with its row id, plan and user. groupName and planName
 * carry display names beside the ids. They stay null until a caller sets them, and no check here
 * ties them to groupid or planid.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * A site filtered out of a group; groupName and planName are filled for lists.
 */
public class GroupSiteFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The row id is a Long, unlike the Integer group, plan and user ids.
     */
    private Long id;

    private Integer groupid;

    private Integer planid;

    private Integer userid;

    /**
     * site is kept as raw text; nothing here normalises or validates it.
     */
    private String site;

    private String groupName;

    private String planName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public Integer getPlanid() {
        return planid;
    }

    public void setPlanid(Integer planid) {
        this.planid = planid;
    }

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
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
}
