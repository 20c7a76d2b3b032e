/*
 * Declares a count and a find by a Long group id, plus a count also taking an Integer relation
 * type, with counts returned as boxed Long.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.TmpCproGroupRT;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface TmpCproGroupRTDao extends GenericDao<TmpCproGroupRT, Long> {

	public Long countByGroup(Long groupId);

	public List<TmpCproGroupRT> findByGroup(Long groupId);

	public Long countByGroupAndRelationType(Long groupId, Integer relationType);
}
