package com.baidu.beidou.cprounit.vo;

/**
 * None of the four states has a default: each getter returns null until its setter runs, and
 * unboxing that null to int throws NullPointerException, so callers must check before comparing.
 */
public class CproUnitState {
	
    private java.lang.Integer planState;
	
    private java.lang.Integer budgetOver;
	
    private java.lang.Integer groupState;
    
    private java.lang.Integer unitState;

	/**
	 * @return the planState
	 */
	public java.lang.Integer getPlanState() {
		return planState;
	}

	/**
	 * @param planState the planState to set
	 */
	public void setPlanState(java.lang.Integer planState) {
		this.planState = planState;
	}

	/**
	 * @return the budgetOver
	 */
	public java.lang.Integer getBudgetOver() {
		return budgetOver;
	}

	/**
	 * @param budgetOver the budgetOver to set
	 */
	public void setBudgetOver(java.lang.Integer budgetOver) {
		this.budgetOver = budgetOver;
	}

	/**
	 * @return the groupState
	 */
	public java.lang.Integer getGroupState() {
		return groupState;
	}

	/**
	 * @param groupState the groupState to set
	 */
	public void setGroupState(java.lang.Integer groupState) {
		this.groupState = groupState;
	}

	/**
	 * @return the unitState
	 */
	public java.lang.Integer getUnitState() {
		return unitState;
	}

	/**
	 * @param unitState the unitState to set
	 */
	public void setUnitState(java.lang.Integer unitState) {
		this.unitState = unitState;
	}
}
