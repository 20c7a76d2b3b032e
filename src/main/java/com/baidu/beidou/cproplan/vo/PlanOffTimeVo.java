/*
 * Pairs a plan id with a time, both boxed and unchecked. Each stays null until set, and the Date
 * is stored and returned by reference.
 */
package com.baidu.beidou.cproplan.vo;

import java.util.Date;

/**
 * Latest offline time of a plan (beidoucap.cproplan_offline).
 */
public class PlanOffTimeVo {

	private Integer planId;

	private Date offtime;

	public Integer getPlanId() {
		return planId;
	}

	public void setPlanId(Integer planId) {
		this.planId = planId;
	}

	public Date getOfftime() {
		return offtime;
	}

	public void setOfftime(Date offtime) {
		this.offtime = offtime;
	}
}
