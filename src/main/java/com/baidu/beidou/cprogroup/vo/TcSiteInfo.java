/*
 * Base record for one site, annotated as mapping to table tc_site_trade in db beidouext with
 * siteid as the key column. The four persisted fields carry @Column names, but valid does not. An
 * instance can be built by copying five values from a TcSiteTrade. clone builds a fresh instance
 * through the no-arg constructor and copies the same five fields, so any inherited UserObject
 * state comes from that constructor rather than from the source.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;
import com.baidu.beidou.cprogroup.bo.TcSiteTrade;

import java.io.Serializable;

/**
 * 用于表示站点基础信息
 *
 */
@Table(name = "tc_site_trade", db = "beidouext", keyColumn = "siteid", shardCount = 1)
public class TcSiteInfo extends UserObject<Long> implements Serializable, Cloneable {
	
	private static final long serialVersionUID = -8149156978590569870L;
	
	@Column("siteid")
    private Integer siteId;
    
    @Column("siteurl")
    private String siteUrl;
    
    @Column("firsttradeid")
    private Integer firstTradeId;
    
    @Column("secondtradeid")
    private Integer secondTradeId;
    
    private Integer valid;

    public TcSiteInfo() {}
    
	/**
	 * The argument must be non-null; a null TcSiteTrade throws NullPointerException at the first
	 * getter call.
	 */
	public TcSiteInfo(TcSiteTrade tcSite) {
		this.setSiteId(tcSite.getSiteId());
		this.setSiteUrl(tcSite.getSiteUrl());
		this.setFirstTradeId(tcSite.getFirstTradeId());
		this.setSecondTradeId(tcSite.getSecondTradeId());
		this.setValid(tcSite.getValid());
	}

	/**
	 * Builds the copy through setters instead of calling super.clone(), so no
	 * CloneNotSupportedException can arise, and the return type narrows to TcSiteInfo.
	 */
	@Override
	public TcSiteInfo clone() {
		TcSiteInfo tcSite = new TcSiteInfo();
		tcSite.setSiteId(this.getSiteId());
		tcSite.setSiteUrl(this.getSiteUrl());
		tcSite.setFirstTradeId(this.getFirstTradeId());
		tcSite.setSecondTradeId(this.getSecondTradeId());
		tcSite.setValid(this.getValid());
	    
		return tcSite;
	}

	public Integer getSiteId() {
    	return siteId;
    }

	public void setSiteId(Integer siteId) {
    	this.siteId = siteId;
    }

	public String getSiteUrl() {
    	return siteUrl;
    }

	public void setSiteUrl(String siteUrl) {
    	this.siteUrl = siteUrl;
    }

	public Integer getFirstTradeId() {
    	return firstTradeId;
    }

	public void setFirstTradeId(Integer firstTradeId) {
    	this.firstTradeId = firstTradeId;
    }

	public Integer getSecondTradeId() {
    	return secondTradeId;
    }

	public void setSecondTradeId(Integer secondTradeId) {
    	this.secondTradeId = secondTradeId;
    }

	public Integer getValid() {
    	return valid;
    }

	public void setValid(Integer valid) {
    	this.valid = valid;
    }

}
