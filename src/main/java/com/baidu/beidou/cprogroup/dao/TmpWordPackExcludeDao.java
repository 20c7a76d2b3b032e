/*
 * Declares a lookup and deletes of TmpWordPackExclude rows, per temporary group or by pack ids.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.TmpWordPackExclude;

import java.util.List;

public interface TmpWordPackExcludeDao extends BaseDao<Long, TmpWordPackExclude> {
	public List<TmpWordPackExclude> findByTmpGroupId(Long tmpGroupId);
	/**
	 * Takes Integer pack ids, while the group-based methods take a Long id.
	 */
	public int deleteByTmpWordPackIds(List<Integer> tmpWordPackIds);
	public int deleteByTmpGroupId(Long tmpGroupId);
}
