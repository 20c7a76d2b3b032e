/*
 * Holds a site recommendation summary: a count of covered sites, a list of trade ids, a list of
 * site ids and a competition level. Each value is set and read on its own, with no checks.
 */
package com.baidu.beidou.cprogroup.vo;

import java.util.List;

/**
 * 非定向网站推荐VO
 *
 */
public class SiteSumInfo {
	/** 站点覆盖数 */
	private Integer siteSum;
	/** 推荐一级行业列表 */
	private List<Integer> siteTradeList;
	/** 推荐站点列表 */	
	private List<Integer> siteList;
	/** 竞争等级 */
	private Integer cmpLevel;

	public Integer getCmpLevel() {
		return cmpLevel;
	}

	public void setCmpLevel(Integer cmpLevel) {
		this.cmpLevel = cmpLevel;
	}

	public Integer getSiteSum() {
		return siteSum;
	}

	public void setSiteSum(Integer siteSum) {
		this.siteSum = siteSum;
	}

	public List<Integer> getSiteTradeList() {
		return siteTradeList;
	}

	public void setSiteTradeList(List<Integer> siteTradeList) {
		this.siteTradeList = siteTradeList;
	}

	public List<Integer> getSiteList() {
		return siteList;
	}

	/**
	 * The caller's list reference is kept, so changes made through either the caller or
	 * getSiteList are shared.
	 */
	public void setSiteList(List<Integer> siteList) {
		this.siteList = siteList;
	}
}
