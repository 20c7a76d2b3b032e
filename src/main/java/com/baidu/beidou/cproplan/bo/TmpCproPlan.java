/*
 * Holds a draft plan's id and name in a serializable bean whose accessors pass values through
 * unchanged. Both fields are boxed, so an unset id reads as null rather than 0.
 */
package com.baidu.beidou.cproplan.bo;

import java.io.Serializable;

/**
 * A draft plan (beidou.tmpcproplan) checked before it is committed.
 */
public class TmpCproPlan implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long planId;

	private String planName;

	public Long getPlanId() {
		return planId;
	}

	public void setPlanId(Long planId) {
		this.planId = planId;
	}

	public String getPlanName() {
		return planName;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}
}
