/*
 * Holds the price and target url of one site within a group, along with the row id and the group's
 * plan and user. The site appears by both siteid and siteurl, and nothing here keeps the two
 * consistent. The price is a plain Integer with no range check and may be null.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * Price (cents) and target url of a site in a group.
 */
public class GroupSitePrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer groupid;

    private Integer planid;

    private Integer userid;

    private Integer siteid;

    private String siteurl;

    private Integer price;

    /**
     * Stored as given without any format check, and null is accepted.
     */
    private String targeturl;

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

    public Integer getSiteid() {
        return siteid;
    }

    public void setSiteid(Integer siteid) {
        this.siteid = siteid;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getTargeturl() {
        return targeturl;
    }

    public void setTargeturl(String targeturl) {
        this.targeturl = targeturl;
    }
}
