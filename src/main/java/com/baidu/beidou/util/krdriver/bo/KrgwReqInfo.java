/*
 * Carries the parameters of a keyword-mining request built from a seed word. These are the user,
 * the seed word, the number of results wanted, a region list with a filter mode, page-view and
 * competition bounds, a monthly-volume flag and negative words. Both constructors leave logid at
 * -1 and mtype at 2, and only their setters change them. The no-argument constructor keeps every
 * field default and creates an empty region list.
 */
package com.baidu.beidou.util.krdriver.bo;

import java.util.ArrayList;
import java.util.List;

public class KrgwReqInfo {
	private Long userid;
	private String krword = "";// 种子词
	/**
	 * The no-argument constructor asks for 300 results by default, while the full constructor
	 * takes num as given.
	 */
	private Long num = 300L;
	private List<KrRegion> regions;
	private int region_filter;
	/**
	 * With no arguments the page-view range runs from 1 up to Integer.MAX_VALUE, so no upper limit
	 * applies unless one is set.
	 */
	private int pv_lower = 1;
	private int pv_upper = Integer.MAX_VALUE;
	private int kwc_lower = 0;
	/**
	 * Defaults to -1, below kwc_lower's default of 0. Any code reading this pair has to treat that
	 * case on its own terms.
	 */
	private int kwc_upper = -1;
	private int pv_mon_flag;
	private String negative_words = "";
	
	/**
	 * No constructor parameter covers logid or mtype, so callers that need other values must use
	 * setLogid and setMtype.
	 */
	private Long logid = -1L;
	private Long mtype = 2L;
	
	public KrgwReqInfo() {
		// Without this, getRegions would return null for requests built empty. region_filter and
		// pv_mon_flag stay 0 here.
		regions = new ArrayList<KrRegion>();
	}

	/**
	 * 构造函数
	 * @param krword 种子词
	 * @param kwc_lower 竞争激烈度下界
	 * @param kwc_upper 竞争激烈度上界
	 * @param negative_words 负向词
	 * @param num 挖掘量
	 * @param pv_lower 月搜索量下界
	 * @param pv_mon_flag 是否需要月搜索量
	 * @param pv_upper 月搜索量上界
	 * @param region_filter 地域过滤方式
	 * @param regions 地域列表
	 * @param userid 用户ID
	 */
	public KrgwReqInfo(String krword, int kwc_lower, int kwc_upper,
			String negative_words, Long num, int pv_lower, int pv_mon_flag,
			int pv_upper, int region_filter, List<KrRegion> regions, Long userid) {
		this.krword = krword;
		this.kwc_lower = kwc_lower;
		this.kwc_upper = kwc_upper;
		this.negative_words = negative_words;
		this.num = num;
		this.pv_lower = pv_lower;
		this.pv_mon_flag = pv_mon_flag;
		this.pv_upper = pv_upper;
		this.region_filter = region_filter;
		// Keeps the caller's list reference, which may be null, and does not copy it.
		this.regions = regions;
		this.userid = userid;
	}
	
	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public String getKrword() {
		return krword;
	}

	public void setKrword(String krword) {
		this.krword = krword;
	}

	public Long getNum() {
		return num;
	}

	public void setNum(Long num) {
		this.num = num;
	}

	public int getPv_lower() {
		return pv_lower;
	}

	public void setPv_lower(int pv_lower) {
		this.pv_lower = pv_lower;
	}

	public int getPv_upper() {
		return pv_upper;
	}

	public void setPv_upper(int pv_upper) {
		this.pv_upper = pv_upper;
	}

	public int getKwc_lower() {
		return kwc_lower;
	}

	public void setKwc_lower(int kwc_lower) {
		this.kwc_lower = kwc_lower;
	}

	public int getKwc_upper() {
		return kwc_upper;
	}

	public void setKwc_upper(int kwc_upper) {
		this.kwc_upper = kwc_upper;
	}

	public List<KrRegion> getRegions() {
		return regions;
	}

	public void setRegions(List<KrRegion> regions) {
		this.regions = regions;
	}

	public String getNegative_words() {
		return negative_words;
	}

	public void setNegative_words(String negative_words) {
		this.negative_words = negative_words;
	}

	public int getRegion_filter() {
		return region_filter;
	}

	public void setRegion_filter(int region_filter) {
		this.region_filter = region_filter;
	}

	public int getPv_mon_flag() {
		return pv_mon_flag;
	}

	public void setPv_mon_flag(int pv_mon_flag) {
		this.pv_mon_flag = pv_mon_flag;
	}

	public Long getLogid() {
		return logid;
	}

	public void setLogid(Long logid) {
		this.logid = logid;
	}

	public Long getMtype() {
		return mtype;
	}

	public void setMtype(Long mtype) {
		this.mtype = mtype;
	}
	
}
