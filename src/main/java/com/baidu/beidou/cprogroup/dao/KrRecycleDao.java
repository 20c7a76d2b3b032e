/*
 * Declares access to KrRecycle rows keyed by Integer, with finds, a count and deletes that take a
 * user id and Long word ids.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.KrRecycle;

import java.util.List;

public interface KrRecycleDao extends BaseDao<Integer, KrRecycle> {

	/**
	 * 根据用户ID获取wordId list
	 * @param userId
	 * @return
	 */
	public List<Long> getUserRecycleWordIds(Integer userId);
	
	public List<KrRecycle> getUserRecycleWords(Integer userId);
	
	/**
	 * 删除用户的所有回收站数据
	 * @param userId
	 * @return
	 */
	public int deleteByUserId(Integer userId);
	
	/**
	 * Takes the userId along with the Long word ids, unlike deleteByUserId, which takes only the
	 * user.
	 */
	public int deleteByWordIds(List<Long> wordIds, Integer userId);
	
	public int countUserKrRecycleWords(Integer userId);
	
	public List<KrRecycle> getKrRecycleByWordId(Long wordid, Integer userid);
}
