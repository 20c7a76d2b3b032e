/*
 * Pairs a promotion group with its cluster id string in a plain holder with no logic; both fields
 * stay null until set.
 */
package com.baidu.beidou.atright.bo;

import com.baidu.beidou.cprogroup.bo.CproGroup;

/**
 * 推广组及其@权词包clusterid组合
 */
public class AtRightCproGroup {

	private CproGroup cproGroup;

	private String clusterids;

	public CproGroup getCproGroup() {
		return cproGroup;
	}

	public void setCproGroup(CproGroup cproGroup) {
		this.cproGroup = cproGroup;
	}

	public String getClusterids() {
		return clusterids;
	}

	public void setClusterids(String clusterids) {
		this.clusterids = clusterids;
	}

}
