package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroupVTSimple;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupVT;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface TmpCproGroupVTDao extends GenericDao<TmpCproGroupVT, Long> {

	/**
	 * proposalId is a Long. relationType picks which VT rows come back as CproGroupVTSimple.
	 */
	public List<CproGroupVTSimple> findByGroupEntire(Long proposalId, Integer userId, Integer relationType);

	public Long countByRelateType(Long proposalId, Integer userId, Integer relationType);

	/**
	 * Removes only rows of one relatedType for the group.
	 */
	public void delTmpCprGroupVtByGroupId(Long groupId, Integer relatedType);
}
