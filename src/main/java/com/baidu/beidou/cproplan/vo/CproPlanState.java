/*
 * Value object pairing a plan state code with a budgetOver value. Two instances are equal only
 * when both fields match, and hashCode uses the same two fields. The static constants give shared
 * instances that other states can be compared against with equals.
 */
package com.baidu.beidou.cproplan.vo;

import com.baidu.beidou.cproplan.constant.CproPlanConstant;
import com.baidu.beidou.util.CproStateUtil;

/**
 * Summary: cpro Plan状态类
 * 
 */
public class CproPlanState {

	private Integer planState;
	
	private Integer budgetOver;

	/**
	 * Built once when the class initializes; each holds whatever CproStateUtil returns for its
	 * view-state constant.
	 */
	public static final CproPlanState DELETE = CproStateUtil.getCproPlanState(CproPlanConstant.PLAN_VIEW_STATE_DELETE);
	public static final CproPlanState END = CproStateUtil.getCproPlanState(CproPlanConstant.PLAN_VIEW_STATE_END);
	public static final CproPlanState NORMAL = CproStateUtil.getCproPlanState(CproPlanConstant.PLAN_VIEW_STATE_NORMAL);
	public static final CproPlanState NOTBEGIN = CproStateUtil.getCproPlanState(CproPlanConstant.PLAN_VIEW_STATE_NOTBEGIN);
	public static final CproPlanState OFFLINE = CproStateUtil.getCproPlanState(CproPlanConstant.PLAN_VIEW_STATE_OFFLINE);
	public static final CproPlanState PAUSE = CproStateUtil.getCproPlanState(CproPlanConstant.PLAN_VIEW_STATE_PAUSE);
	
	/**
	 * 空构造器
	 */
	public CproPlanState() {
		super();
	}

	/**
	 * 构造器
	 * @param planState
	 * @param budgetOver
	 */
	public CproPlanState(Integer planState, Integer budgetOver) {
		super();
		this.planState = planState;
		this.budgetOver = budgetOver;
	}

	@Override
	public int hashCode() {
		// Mixes budgetOver first, then planState, with null counted as 0. For example, planState 1
		// and budgetOver 0 give 31 * (31 * 1 + 0) + 1 = 962.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((budgetOver == null) ? 0 : budgetOver.hashCode());
		result = prime * result + ((planState == null) ? 0 : planState.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		// The exact class must match, so an instance of a subclass is never equal to a
		// CproPlanState, even with the same fields.
		if (getClass() != obj.getClass()) return false;
		CproPlanState other = (CproPlanState) obj;
		// A null field is equal only to a null field. Non-null fields are compared by value with
		// Integer.equals.
		if (budgetOver == null) {
			if (other.budgetOver != null) return false;
		} else if (!budgetOver.equals(other.budgetOver)) return false;
		if (planState == null) {
			if (other.planState != null) return false;
		} else if (!planState.equals(other.planState)) return false;
		return true;
	}
	
	/**
	 * 获取planState.
	 * 
	 * @return planState.
	 */
	public Integer getPlanState() {
		return planState;
	}

	/**
	 * 设置planState.
	 * 
	 * @param planState the planState to set.
	 */
	public void setPlanState(Integer planState) {
		this.planState = planState;
	}

	/**
	 * 获取budgetOver.
	 * 
	 * @return budgetOver.
	 */
	public Integer getBudgetOver() {
		return budgetOver;
	}

	/**
	 * 设置budgetOver.
	 * 
	 * @param budgetOver the budgetOver to set.
	 */
	public void setBudgetOver(Integer budgetOver) {
		this.budgetOver = budgetOver;
	}
}
