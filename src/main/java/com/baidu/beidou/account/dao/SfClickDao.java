/*
 * Declares lookups of a user's spend per day, or per plan, in date-split tables; each table name
 * is a base name followed by the target date in the paired date pattern.
 */
package com.baidu.beidou.account.dao;

import java.util.Date;

/**
 * SfClickDao
 * @path com.baidu.beidou.account.dao.SfClickDao.java
 */
public interface SfClickDao {

	public static final String CLK_TABLE_NAME_BASE = "SF_Click.clk";
	
	/**
	 * Two-digit year, so click table suffixes have six digits while cost tables use eight.
	 */
	public static final String CLK_TABLE_NAME_DF = "yyMMdd";
	
	public static final String COST_TABLE_NAME_BASE = "beidoufinan.cost_";
	
	public static final String COST_TABLE_NAME_DF = "yyyyMMdd";
	
	public double getTodaysExpenseByUser(int userid);
	
	public double getTotalExpenseByUserDate(int userid, Date targetDate);
	
	public double getTodaysExpenseByUserPlan(int userid, int planid);
	
	public double[] getUserCostByUserDate(Integer[] userIds, Date targetDate);
}
