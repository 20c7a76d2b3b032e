package com.baidu.beidou.user.dao;

import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.user.bo.DayFinalBudget;

import java.util.List;

/**
 * Reads final daily budgets per user and copies them onto customer rows. A user without a budget
 * row gets zero.
 */
public interface DayFinalBudgetDao {

	/**
	 * Get day final budget object by id
	 * 
	 * @param id
	 * @return DayFinalBudget
	 */
	DayFinalBudget get(Integer id);
	
	/**
	 * list all day final budgets
	 * 
	 * @param ids
	 * @return List<DayFinalBudget>
	 */
    List<DayFinalBudget> list(List<Integer> ids);

    /**
     * Fill DayFinalBudget into User
     * 
     * @param result
     * @param userIdList
     * @return List<SalerCustInfo>
     */
    List<SalerCustInfo> fillFinalBudget(List<SalerCustInfo> result, List<Integer> userIdList);
}
