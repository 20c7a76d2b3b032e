/*
 * Mutable holder for the outcome of a plan operation: the resulting plan, group info keyed by
 * group id, unit info keyed by unit id, and each unit's owning group id. Every field starts null.
 * Getters and setters hand the same references in and out, with no copying.
 */
package com.baidu.beidou.cproplan.vo;

import com.baidu.beidou.cproplan.bo.CproPlan;

import java.util.Map;

/**
 * 
 * Summary: cproPlan结果对象
 *
 */
public class CommitCproplanResultVo {
	
	//操作后的计划
	private CproPlan plan;
	
	//操作后的组信息
	private Map<Integer, String> groupInfos;
	
	//操作后的单元信息
	private Map<Long, String> unitInfos;
	
	//推广单元ID对应其所属的组ID
	private Map<Long, Integer> unitId2GroupIds;

	/**
	 * 获取组信息
	 * @return
	 */
	public Map<Integer, String> getGroupInfos() {
		return groupInfos;
	}

	public void setGroupInfos(Map<Integer, String> groupInfos) {
		this.groupInfos = groupInfos;
	}
	
	/**
	 * 获取cproPlan对象
	 * @return
	 */
	public CproPlan getPlan() {
		return plan;
	}

	public void setPlan(CproPlan plan) {
		this.plan = plan;
	}
	
	/**
	 * 获取单元信息
	 * @return
	 */
	public Map<Long, String> getUnitInfos() {
		return unitInfos;
	}

	public void setUnitInfos(Map<Long, String> unitInfos) {
		this.unitInfos = unitInfos;
	}
	
	/**
	 * 获取推广单元ID对应其所属的组ID
	 * @return
	 */
	public Map<Long, Integer> getUnitId2GroupIds() {
		return unitId2GroupIds;
	}

	public void setUnitId2GroupIds(Map<Long, Integer> unitId2GroupIds) {
		this.unitId2GroupIds = unitId2GroupIds;
	}
}
