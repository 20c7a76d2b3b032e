/*
 * Persistent row of the beidouext sop_record table, mapped by the @Table and @Column annotations.
 * The key column is id, and the userId column is held by the UserObject superclass. shardCount 1
 * declares a single shard. Fields are named differently from their columns, so the annotations are
 * what link them.
 */
package com.baidu.beidou.sop.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.io.Serializable;
import java.util.Date;

/**
 * One group created by the SOP account setup.
 */
@Table(db = "beidouext", name = "sop_record", shardCount = 1, keyColumn = "id")
public class SopRecord extends UserObject<Integer> implements Serializable {

    /**
     * A fixed version id keeps serialized records readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    @Column(value = "planid")
    private Integer planId;

    @Column(value = "groupid")
    private Integer groupId;

    /**
     * The Date is kept by reference, so changing the passed object later also changes this record.
     */
    @Column(value = "addtime")
    private Date addTime;

    @Column(value = "adduserid")
    private Integer addUserId;

    /**
     * Builds an empty row, for code that sets the fields afterwards.
     */
    public SopRecord() {
    }

    /**
     * userId is a primitive int, so this constructor always sets a user, while the other values
     * may be null.
     */
    public SopRecord(int userId, Integer planId, Integer groupId, Date addTime, Integer addUserId) {
        // The field belongs to UserObject and is assigned directly here.
        this.userId = userId;
        this.planId = planId;
        this.groupId = groupId;
        this.addTime = addTime;
        this.addUserId = addUserId;
    }

    public Integer getPlanId() {
        return planId;
    }

    public void setPlanId(Integer planId) {
        this.planId = planId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Integer getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(Integer addUserId) {
        this.addUserId = addUserId;
    }
}
