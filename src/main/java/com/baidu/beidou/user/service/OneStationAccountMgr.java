package com.baidu.beidou.user.service;

/**
 * 一站式账户相关接口
 *
 * @Package: com.baidu.beidou.user.service  
 * @ClassName: OneStationAccountMgr 
 */
public interface OneStationAccountMgr {
	
	/**
	 * 获取用户级别预算金额消耗的天数
	 * 	返回-1表示没有欠费走了
	 * 	返回其他负数表示出错了
	 * 
	 * @param userid 用户id
	 * @return
	 */
	public int getUserPreConsumeDays(int userid);
	
	/**
	 * 获取账户的预算消耗天数
	 * 获取接口异常时，会从OPData、BalanceRemindCachedSrv中获取预算消耗天数并返回
	 * 方法返回结构中只包含返回值>=0的账户消耗结果
	 * 
	 * 返回-1表示没有欠费走了
	 * 返回其他负数表示出错了
	 * 
	 * @param userid 用户id
	 * @param accountIds 账户ids
	 * @return 预算消耗天数的数组
	 */
	public int[] getAccountPreConsumeDays(int userid, int[] accountIds);
}
