package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroupIT;

import java.util.Collection;
import java.util.List;

/**
 * cprogroup行业定向dao层
 * 
 */
public interface CproGroupITDao extends BaseGroupITDao<CproGroupIT> {

	/**
	 * 得到推广组关联的行业定向信息
	 * 
	 * @param groupIds
	 * @return
	 */
	public List<CproGroupIT> findByGroupId(Collection<Integer> groupIds);

}
