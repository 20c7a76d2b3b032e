/*
 * Maps one row of the week_avg_cost table in the beidouext database, keyed by userid, holding one
 * average-cost value per user.
 */
package com.baidu.beidou.user.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.math.BigDecimal;

@Table(name = "week_avg_cost", db = "beidouext", keyColumn = "userid", shardCount = 1)
public class UserAvgCost extends UserObject<Integer> {

	private static final long serialVersionUID = -7043003518680813656L;

	/**
	 * 平均消费
	 */
	private double avgcost;

	public UserAvgCost() {
	}

	public double getAvgcost() {
		return avgcost;
	}

	/**
	 * Stores the BigDecimal as a double, so any digits beyond double precision are rounded; a null
	 * argument throws NullPointerException.
	 */
	public void setAvgcost(BigDecimal avgcost) {
		this.avgcost = avgcost.doubleValue();
	}

}
