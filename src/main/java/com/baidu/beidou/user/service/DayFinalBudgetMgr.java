/*
 * Declares lookups of DayFinalBudget records by a single id or by a list of ids.
 */
package com.baidu.beidou.user.service;

import com.baidu.beidou.user.bo.DayFinalBudget;

import java.util.List;

public interface DayFinalBudgetMgr {
	public DayFinalBudget get(Integer id);
	public List<DayFinalBudget> list(List<Integer> ids);
}
