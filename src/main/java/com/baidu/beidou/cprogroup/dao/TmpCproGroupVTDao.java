package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroupVTSimple;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupVT;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface TmpCproGroupVTDao extends GenericDao<TmpCproGroupVT, Long> {

	/**
	 * tmpGroupId is a Long. Rows of that group and userId whose targetType shares a bit with
	 * targetType come back as CproGroupVTSimple.
	 */
	public List<CproGroupVTSimple> findByGroupEntire(Long tmpGroupId, Integer userId, Integer targetType);

	public Long countByRelateType(Long tmpGroupId, Integer relateType, Integer targetType);

	/**
	 * Removes only rows of one userId for the group.
	 */
	public void delTmpCprGroupVtByGroupId(Long tmpGroupId, Integer userId);
}
