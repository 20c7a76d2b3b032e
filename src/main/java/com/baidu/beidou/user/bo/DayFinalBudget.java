/*
 * Maps one row of the day_final_budget table in the beidouext database, keyed by userid, holding a
 * user's cost and final budget.
 */
package com.baidu.beidou.user.bo;

import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.UserObject;

import java.math.BigDecimal;

@Table(name = "day_final_budget", db = "beidouext", keyColumn = "userid", shardCount = 1)
public class DayFinalBudget extends UserObject<Integer> {

	private static final long serialVersionUID = 60073996339107842L;

	/**
	 * 花费
	 */
	private double cost;

	/**
	 * 预算
	 */
	private int finalbudget;

	public DayFinalBudget() {
	}

	public double getCost() {
		return cost;
	}

	/**
	 * Converts the BigDecimal to a double, so any digits beyond double precision are rounded; a
	 * null argument throws NullPointerException.
	 */
	public void setCost(BigDecimal cost) {
		this.cost = cost.doubleValue();
	}

	public int getFinalbudget() {
		return finalbudget;
	}

	public void setFinalbudget(int finalBudget) {
		this.finalbudget = finalBudget;
	}

}
