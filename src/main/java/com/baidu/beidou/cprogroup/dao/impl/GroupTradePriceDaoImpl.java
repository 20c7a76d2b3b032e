/*
 * Reads trade-level price rows of GroupTradePrice by group, plan or user id, or by a group plus a
 * list of trade ids, through HQL on the generic DAO base. It also counts a group's rows and clears
 * them all with one native delete on beidou.grouptradeprice.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.cprogroup.dao.GroupTradePriceDao;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * ClassName: GroupTradePriceDaoImpl 
 */
public class GroupTradePriceDaoImpl extends  GenericDaoImpl<GroupTradePrice, Integer> implements GroupTradePriceDao {

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupTradePriceDao#findByGroupId(java.lang.Integer)
	 */
	@Override
	public List<GroupTradePrice> findByGroupId(Integer groupId) {
		String hql = "from GroupTradePrice where groupid=?";
		return super.findByHql(GroupTradePrice.class, hql, groupId);
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupTradePriceDao#findByPlanId(java.lang.Integer)
	 */
	@Override
	public List<GroupTradePrice> findByPlanId(Integer planId) {
		String hql = "from GroupTradePrice where planid=?";
		return super.findByHql(GroupTradePrice.class, hql, planId);
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupTradePriceDao#findByUserId(java.lang.Integer)
	 */
	@Override
	public List<GroupTradePrice> findByUserId(Integer userId) {
		String hql = "from GroupTradePrice where userid=?";
		return super.findByHql(GroupTradePrice.class, hql, userId);
	}

	/* (non-Javadoc)
	 * @see com.baidu.beidou.cprogroup.dao.GroupTradePriceDao#countByGroupId(java.lang.Integer)
	 */
	@Override
	public Long countByGroupId(Integer groupId) {		
		// A null group gives 0 without a query; otherwise the base count is returned as it is.
		if (groupId == null) {
			return 0L;
		}
		return super.countByCondition("SELECT COUNT(a) FROM GroupTradePrice a where a.groupid=?", groupId);
		
	}

	@Override
	public List<GroupTradePrice> findTradePriceByGroupIdAndTradeIds(
			Integer groupId, List<Integer> tradeIds) {
		// An empty or null trade id list returns an empty list and runs no query.
		if (CollectionUtils.isEmpty(tradeIds)) {
			return new ArrayList<GroupTradePrice>(0);
		}
		// groupId is bound as a parameter, while the trade ids are placed in the in(...) list as
		// text.
		String hql = "from GroupTradePrice where groupId=? and tradeId in (" + StringUtils.makeStrCollection(tradeIds) + ")";
		return super.findByHql(GroupTradePrice.class, hql, groupId);
	}

	@Override
	public void clearTradePriceByGroupId(int groupId) {
		// Removes every trade-price row of the group; groupId is an int, so only a number is
		// inserted into the text.
		String sql = "delete from beidou.grouptradeprice where groupId =  "
				+ groupId;
		super.executeBySql(sql, new Object[]{});
		
	}
	
}
