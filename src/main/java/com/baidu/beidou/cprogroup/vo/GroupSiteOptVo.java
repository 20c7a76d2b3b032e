/*
 * Holds a group's site targeting options: the whole-network flag, the site list, the trade-site
 * list and the site count. It carries the same data as GroupSiteInfoVo without the promotion
 * level. Instances come from raw values, from a CproGroupInfo, or from a GroupSiteInfoVo.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.CproGroupInfo;

import java.io.Serializable;

/** 
 * 类实现描述：推广组定向网站设置
 */
public class GroupSiteOptVo implements Serializable {
	private static final long serialVersionUID = -5428937670340721231L;

	/** 定向网站 */
	/** 是否全网定向：1-是；0-否 */
	private int isAllSite;

	/** 定向网站，所选行业，逗号分割 */
	private String siteList;

	/** 定向行业网站列表，逗号分割 */
	private String siteTradeList;

	/*** 定向网站个数，分行业定向的网站按定向多个网站计算 */
	private int siteSum;

	/**
	 * Values are stored unchanged, and siteSum is not recomputed from the lists.
	 */
	public GroupSiteOptVo(int isAllSite, String siteList, String siteTradeList,
			int siteSum) {
		this.isAllSite = isAllSite;
		this.siteList = siteList;
		this.siteTradeList = siteTradeList;
		this.siteSum = siteSum;
	}
	
	/**
	 * Takes the string forms of the site and trade lists from the group info, just as
	 * GroupSiteInfoVo does, but skips cmpLevel.
	 */
	public GroupSiteOptVo(CproGroupInfo groupInfo){
		this.isAllSite = groupInfo.getIsAllSite();
		this.siteList = groupInfo.getSiteListStr();
		this.siteTradeList = groupInfo.getSiteTradeListStr();
		this.siteSum = groupInfo.getSiteSum();
	}

	public GroupSiteOptVo() {
		super();
	}
	
	/**
	 * Copies the four shared fields; the source's cmpLevel has no field here and is dropped.
	 */
	public GroupSiteOptVo(GroupSiteInfoVo vo) {
		this.isAllSite = vo.getIsAllSite();
		this.siteList = vo.getSiteList();
		this.siteTradeList = vo.getSiteTradeList();
		this.siteSum = vo.getSiteSum();
	}

	public int getIsAllSite() {
		return isAllSite;
	}

	public void setIsAllSite(int isAllSite) {
		this.isAllSite = isAllSite;
	}

	public String getSiteList() {
		return siteList;
	}

	public void setSiteList(String siteList) {
		this.siteList = siteList;
	}

	public String getSiteTradeList() {
		return siteTradeList;
	}

	public void setSiteTradeList(String siteTradeList) {
		this.siteTradeList = siteTradeList;
	}

	public int getSiteSum() {
		return siteSum;
	}

	public void setSiteSum(int siteSum) {
		this.siteSum = siteSum;
	}
}
