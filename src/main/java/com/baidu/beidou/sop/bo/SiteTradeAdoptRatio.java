package com.baidu.beidou.sop.bo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;

import java.io.Serializable;

/**
 * user和site行业id组合的网站采纳情况
 */
@Table(db = "beidouext",name = "sitetrade_adopt_ratio",shardCount = 1, keyColumn = "id")
public class SiteTradeAdoptRatio extends BaseObject<Integer> implements Serializable {
    /**
     * Changing this breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = -1555153756093716547L;
    
    @Column(value = "user_tradeid")
    private Integer userTradeid;
    
    /**
     * This is the column SiteTradeAdoptionDaoImpl selects and returns.
     */
    @Column(value = "site_tradeid")
    private Integer siteTradeid;
    
    /**
     * SiteTradeAdoptionDaoImpl only returns rows where this is at least 40, highest first.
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
     * @return the siteTradeid
     */
    public Integer getSiteTradeid() {
        return siteTradeid;
    }

    /**
     * @param siteTradeid the siteTradeid to set
     */
    public void setSiteTradeid(Integer siteTradeid) {
        this.siteTradeid = siteTradeid;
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
