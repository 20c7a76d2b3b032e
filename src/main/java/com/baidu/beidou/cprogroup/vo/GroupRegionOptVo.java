/*
 * Holds a promotion group's region targeting: an all-region flag, a region count and a region list
 * string. Its constructors fill it from raw values, from an id list that is converted first, or
 * from a CproGroupInfo.
 */
package com.baidu.beidou.cprogroup.vo;

import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.util.RegionIdConverter;

import java.io.Serializable;

public class GroupRegionOptVo implements Serializable {
	
	private static final long serialVersionUID = 658010104996888062L;

	/**
	 * 定向地域
	 */
	/**
	 * 是否定向全国：1-是；0-否
	 */
	private int isAllRegion;

	/**
	 * 定向地域个数
	 */
	private int regSum;
	
	/**
	 * 定向地域列表
	 */
	private String sysRegList;
	
	/**
	 * The region list string is stored as given, with no conversion; only the parameter order sets
	 * this apart from the converting constructor below.
	 */
	public GroupRegionOptVo(int isAllRegion, int regSum, String sysRegList){
		this.isAllRegion = isAllRegion;
		this.regSum = regSum;
		this.sysRegList = sysRegList;
	}
	
	/**
	 * The incoming list is passed through RegionIdConverter before it is stored, so sysRegList
	 * always holds the converted form and never the raw input.
	 */
	public GroupRegionOptVo(int isAllRegion, String regList, int regSum){
		this.isAllRegion = isAllRegion;
		this.sysRegList = RegionIdConverter.getSysRegListStrFromBeidou(regList);
		this.regSum = regSum;
	}
	
	/**
	 * Copies the flag, the region count and the already converted region list straight from the
	 * group info.
	 */
	public GroupRegionOptVo(CproGroupInfo groupInfo){
		this.isAllRegion = groupInfo.getIsAllRegion();
		this.sysRegList = groupInfo.getSysRegListStr();
		this.regSum = groupInfo.getRegSum();
	}
	
	public GroupRegionOptVo() {
		super();
	}

	public int getIsAllRegion() {
		return isAllRegion;
	}
	public void setIsAllRegion(int isAllRegion) {
		this.isAllRegion = isAllRegion;
	}
	public int getRegSum() {
		return regSum;
	}
	public void setRegSum(int regSum) {
		this.regSum = regSum;
	}
	public String getSysRegList() {
		return sysRegList;
	}
	public void setSysRegList(String sysRegList) {
		this.sysRegList = sysRegList;
	}
}
