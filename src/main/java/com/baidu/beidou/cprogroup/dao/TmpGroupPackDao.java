/*
 * Declares a find, a count and a delete of TmpGroupPack rows per temporary group.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.TmpGroupPack;

import java.util.List;

public interface TmpGroupPackDao extends BaseDao<Long, TmpGroupPack> {
	public List<TmpGroupPack> findByTmpGroupId(Long tmpGroupId);
	/**
	 * The find takes a Long group id, while this count and the delete take an Integer.
	 */
	public int countByTmpGroupId(Integer tmpGroupId);
	public int deleteByTmpGroupId(Integer tmpGroupId);
}
