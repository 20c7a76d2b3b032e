package com.baidu.beidou.account.service;

import java.util.Date;

/**
 * ClassName: AccountMgr
 * Function: 提供获取帐户各类资金的方法接口
 * 
 */
public interface AccountMgr {

	//一次获得用户花费的数量
	public static final int USER_COST_BATCHSIZE = 500;
	
	
	/**
	 * 获得用户当天支出
	 * 
	 * @param userid
	 * @return
	 */
	public int getTodaysExpenseByUser(int userid);
	
	
	/**
	 * 获取指定时间用户的花费
	 * @param userid
	 * @param targetDate
	 * @return
	 */
	public double getTotalExpenseByUserDate(int userid, Date targetDate);
	
	/**
	 * 获得用户推广计划下当天支出
	 * @param userid
	 * @param planId
	 * @return
	 */
	public int getTodaysExpenseByUserPlan(int userid, int planId);
	
	/**
	 * 获取指定日期用户的花费
	 * @param userIds
	 * @param targetDate
	 * @return
	 */
	public double[] findUserCostByUserDate(Integer[] userIds, Date targetDate);
}
