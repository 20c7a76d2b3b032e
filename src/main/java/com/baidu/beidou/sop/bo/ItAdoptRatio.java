package com.baidu.beidou.sop.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;

import java.io.Serializable;

/**
 * user行业id和单元行业id组合的广告采纳情况
 */
@Table(db = "beidouext",name = "it_adopt_ratio",shardCount = 1,keyColumn = "id")
public class ItAdoptRatio extends BaseObject<Integer> implements Serializable {
    /**
     * Changing this breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = -4620128246752613640L;
    
    @Column(value = "user_tradeid")
    private Integer userTradeid;
    
    /**
     * This is the column ItAdoptionDaoImpl selects and returns.
     */
    @Column(value = "interestid")
    private Integer interestid;
    
    /**
     * ItAdoptionDaoImpl only returns rows where this is at least 40, highest first.
     */
    @Column(value = "ratio")
    private Integer ratio;

    /**
     * @return the userTradeid
     */
    public Integer getUserTradeid() {
        return userTradeid;
    }

    /**
     * @param userTradeid the userTradeid to set
     */
    public void setUserTradeid(Integer userTradeid) {
        this.userTradeid = userTradeid;
    }

    /**
     * @return the interestid
     */
    public Integer getInterestid() {
        return interestid;
    }

    /**
     * @param interestid the interestid to set
     */
    public void setInterestid(Integer interestid) {
        this.interestid = interestid;
    }

    /**
     * @return the ratio
     */
    public Integer getRatio() {
        return ratio;
    }

    /**
     * @param ratio the ratio to set
     */
    public void setRatio(Integer ratio) {
        this.ratio = ratio;
    }

}
