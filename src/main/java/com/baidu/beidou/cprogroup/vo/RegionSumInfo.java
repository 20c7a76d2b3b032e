/*
 * Pairs a region count with a region string; both are wrappers that stay null until they are set
 * by the two-argument constructor or the setters.
 */
package com.baidu.beidou.cprogroup.vo;

/**
 * 非定向地域推荐VO
 *
 */
public class RegionSumInfo {
	private Integer regSum;
	private String regStr;
	
	public RegionSumInfo(){}
	
	public RegionSumInfo(Integer regSum, String regStr) {
		super();
		this.regSum = regSum;
		this.regStr = regStr;
	}

	public Integer getRegSum() {
		return regSum;
	}

	public void setRegSum(Integer regSum) {
		this.regSum = regSum;
	}

	public String getRegStr() {
		return regStr;
	}

	public void setRegStr(String regStr) {
		this.regStr = regStr;
	}
}
