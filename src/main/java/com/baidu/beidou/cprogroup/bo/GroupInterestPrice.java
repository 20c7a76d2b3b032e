/*
 * Maps one interest price of a group to the table named in its Table annotation. On top of what
 * UserObject supplies, it adds the group, plan, interest id, a type, the price and add/modify
 * audit data. No field in this class corresponds to the key column named in the annotation.
 */
package com.baidu.beidou.cprogroup.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.util.Date;

/**
 * Premium price of an interest in a group (cents).
 */
@Table(db = "beidou", name = "group_interest_price", shardCount = 1, keyColumn = "gip_id")
public class GroupInterestPrice extends UserObject<Long> {

    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private Integer planId;

    private Integer iid;

    /**
     * type is kept as a raw integer; nothing in this class interprets it.
     */
    private Integer type;

    /**
     * Stored as a whole number with no range or sign check, and null is accepted.
     */
    private Integer price;

    private Date addTime;

    private Integer addUser;

    private Date modTime;

    private Integer modUser;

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

    public Integer getIid() {
        return iid;
    }

    public void setIid(Integer iid) {
        this.iid = iid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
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
