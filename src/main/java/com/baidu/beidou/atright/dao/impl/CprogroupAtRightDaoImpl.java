/*
 * Reads and updates cprogroup_atright rows through the generic DAO helpers, using the groupid
 * column as the filter.
 */
package com.baidu.beidou.atright.dao.impl;

import com.baidu.beidou.atright.bo.CprogroupAtRight;
import com.baidu.beidou.atright.dao.CprogroupAtRightDao;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;

import java.util.List;

public class CprogroupAtRightDaoImpl extends
		BeidouGenericDao<Integer, CprogroupAtRight> implements
		CprogroupAtRightDao {

	@Override
	public List<CprogroupAtRight> getCprogroupAtRightByGroupId(Integer groupId) {
		return super.find("groupid", groupId);
	}

	@Override
	public int updateAtRightClusterIdByGroupId(Integer userId, Integer groupId,
			String clusterIds) {
		// Passes cluster_ids as the value pair and groupid as the filter pair to the generic
		// update, and returns its int result unchanged.
		return super.update(pair("cluster_ids", clusterIds),
				pair("groupid", groupId));
	}

}
