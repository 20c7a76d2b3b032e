/*
 * Carries a group's site targeting settings: the whole-network flag, the site id list, the
 * trade-site list, the site count and the promotion level. It is filled either field by field or
 * from a CproGroupInfo. GroupSiteOptVo can be built from an instance of this class, and that copy
 * drops cmpLevel.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.CproGroupInfo;

import java.io.Serializable;

public class GroupSiteInfoVo implements Serializable {
	private static final long serialVersionUID = -5428937670340721231L;

	/**
	 * 是否全网定向 1-是; 0-否
	 */
	private int isAllSite;

	/**
	 * 定向网站ID列表
	 */
	private String siteList;

	/**
	 * 定向行业网站列表
	 */
	private String siteTradeList;

	/**
	 * 定向网站数目
	 */
	private int siteSum;

	/**
	 * 推广等级
	 */
	private int cmpLevel;

	/* 带参数构造函数 */
	public GroupSiteInfoVo(int isAllSite, String siteList, String siteTradeList,
			int siteSum, int cmpLevel) {
		// All five values are stored exactly as passed, with no check that siteSum matches the
		// length of siteList.
		this.isAllSite = isAllSite;
		this.siteList = siteList;
		this.siteTradeList = siteTradeList;
		this.siteSum = siteSum;
		this.cmpLevel = cmpLevel;
	}
	
	/**
	 * Reads the string forms of the two lists from the group info, so both lists stay in their
	 * serialized string form here.
	 */
	public GroupSiteInfoVo(CproGroupInfo groupInfo){
		this.isAllSite = groupInfo.getIsAllSite();
		this.siteList = groupInfo.getSiteListStr();
		this.siteTradeList = groupInfo.getSiteTradeListStr();
		this.siteSum = groupInfo.getSiteSum();
		this.cmpLevel = groupInfo.getCmpLevel();
	}

	/* 默认构造函数 */
	public GroupSiteInfoVo() {
		super();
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

	public int getCmpLevel() {
		return cmpLevel;
	}

	public void setCmpLevel(int cmpLevel) {
		this.cmpLevel = cmpLevel;
	}

}
