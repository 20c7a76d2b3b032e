/*
 * Holds the price one group sets for one trade, with its row id, plan and user. All fields are
 * boxed Integers, so any may be null, and no range is checked, including on price.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * Price (cents) of a trade in a group.
 */
public class GroupTradePrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    private Integer groupid;

    private Integer planid;

    private Integer userid;

    /**
     * The trade being priced; it is stored as given and not checked against any trade list.
     */
    private Integer tradeid;

    private Integer price;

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

    public Integer getTradeid() {
        return tradeid;
    }

    public void setTradeid(Integer tradeid) {
        this.tradeid = tradeid;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
