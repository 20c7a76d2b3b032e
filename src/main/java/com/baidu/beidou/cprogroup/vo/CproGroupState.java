/*
 * Plain carrier for three nullable Integer values (plan state, budget-over value and group state),
 * each null until its setter is called; nothing is checked or derived.
 */
package com.baidu.beidou.cprogroup.vo;

/**
 * CproGroupState.java
 * 用于存放单元，计划需要传给前端的状态信息
 */
public class CproGroupState {
	
	private Integer planState;
	
	private Integer budgetOver;
	
	private Integer groupState;

	public Integer getPlanState() {
		return planState;
	}

	public void setPlanState(Integer planState) {
		this.planState = planState;
	}

	public Integer getBudgetOver() {
		return budgetOver;
	}

	public void setBudgetOver(Integer budgetOver) {
		this.budgetOver = budgetOver;
	}

	public Integer getGroupState() {
		return groupState;
	}

	public void setGroupState(Integer groupState) {
		this.groupState = groupState;
	}

}
