/*
 * Declares finds of GroupTradePrice rows by group, plan or user id, a count per group, a lookup by
 * trade ids and a clear per group.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface GroupTradePriceDao extends GenericDao<GroupTradePrice, Integer> {

	public List<GroupTradePrice> findByGroupId(Integer groupId);

	public List<GroupTradePrice> findByPlanId(Integer planId);

	public List<GroupTradePrice> findByUserId(Integer userId);

	/**
	 * Returns a boxed Long, while clearTradePriceByGroupId takes a primitive int.
	 */
	public Long countByGroupId(Integer groupId);
	
	public List<GroupTradePrice> findTradePriceByGroupIdAndTradeIds(Integer groupId, List<Integer> tradeIds);
	
	// 根据groupId删除TradePrice
	public void clearTradePriceByGroupId(int groupId);
}
