package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroupITExclude;

import java.util.Collection;
import java.util.List;

/**
 * cprogroup行业排除dao层
 *
 */
public interface CproGroupITExcludeDao extends BaseGroupITDao<CproGroupITExclude> {

	/**
	 * 
	 * 得到推广组关联的行业排除信息
	 * 
	 * @param groupIds
	 * @return
	 */
	public List<CproGroupITExclude> findByGroupId(Collection<Integer> groupIds);

}
