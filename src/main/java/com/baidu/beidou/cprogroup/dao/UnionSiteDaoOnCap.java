package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.vo.TradeInfo;

import java.util.List;
import java.util.Map;

/**
 * 行业及地域信息读取接口
 */
public interface UnionSiteDaoOnCap {

	/**
	 * 获取所有的网站行业信息,按id排序
	 * 
	 * @return 所有的网站行业信息,按id排序
	 */
	public List<TradeInfo> findAllSiteTrade();

	/**
	 * 获取系统用户使用的地域信息
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List findProvRegInfo();

	/**
	 * 获取系统用户使用的地域信息
	 * 
	 */
	@SuppressWarnings("unchecked")
	public List findAllRegInfo();

	/**
	 * 找到地域按父区域/子区域排序
	 * @return KEY:REGION_ID REGION_NAME PARENT_ID  RANK!!it is a map
	 */
	public List<Map<String, Object>> findAllSysRegInfo();
	
	/**
	 * 获取所有的网站行业信息,除了其他类，按id排序
	 * 
	 * @return 所有的网站行业信息,按id排序
	 */
	public List<TradeInfo> findAllSiteTradeExcludeOtherType();
	
	/**
	 * Returns bare Integer trade ids rather than TradeInfo, unlike the other trade lookups.
	 */
	public List<Integer>  findOtherTrades();
}
