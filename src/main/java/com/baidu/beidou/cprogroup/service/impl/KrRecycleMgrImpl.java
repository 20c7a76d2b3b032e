/*
 * Thin service over KrRecycleDao for a user's keyword recycle bin: listing, counting, adding and
 * deleting removed words. Most methods reject a null or zero user id, a null or zero word id, or
 * an empty word list up front, and return an empty list or 0 without calling the DAO. Adding and
 * counting pass straight through.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.KrRecycle;
import com.baidu.beidou.cprogroup.dao.KrRecycleDao;
import com.baidu.beidou.cprogroup.service.KrRecycleMgr;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class KrRecycleMgrImpl implements KrRecycleMgr{
	
	private KrRecycleDao krRecycleDao;	
	/**
	 * 根据用户Id获取用户的所有已删除的关键词ID列表
	 * @param userId
	 * @return
	 */
	@Override
	public List<Long> getUserRecycleWordIds(Integer userId){
		if(userId == null || userId == 0){
			// Collections.emptyList() is immutable, so callers must not add to the result of this
			// early return.
			return Collections.emptyList();
		}
		
		return krRecycleDao.getUserRecycleWordIds(userId);
	}
	
	/**
	 * 根据用户Id获取用户的所有已删除的关键词列表
	 * @param userId
	 * @return
	 */
	@Override
	public List<KrRecycle> getUserRecycleWords(Integer userId){
		if(userId == null || userId == 0){
			return Collections.emptyList();
		}
		
		return krRecycleDao.getUserRecycleWords(userId);
	}
	
	/**
	 * 根据用户Id删除 指定关键词
	 * @param wordIds 要删除的词的列表
	 * @param userId
	 * @return
	 */
	@Override
	public int deleteByWordIds(List<Long> wordIds, Integer userId){
		// Returns the DAO's result, or 0 for rejected input, so 0 can mean either no match or
		// invalid arguments.
		if(CollectionUtils.isEmpty(wordIds) || userId == null || userId == 0){
			return 0;
		}
		
		return krRecycleDao.deleteByWordIds(wordIds,userId);
	}
	/**
	 * 根据用户Id删除该用户回收站中的所有词
	 * @param userId
	 * @return
	 */
	@Override
	public int deleteByUserId(Integer userId){
		if(userId == null || userId == 0){
			return 0;
		}
		return krRecycleDao.deleteByUserId(userId);	
	}
	
	/**
	 * 增加被放入回收站的词
	 * @param krRecycle
	 */
	@Override
	public KrRecycle addKrRecycleWord(KrRecycle krRecycle){

		return krRecycleDao.create(krRecycle);
	}
	
	/**
	 * 根据用户ID，统计回收站的词的个数
	 * @param userId
	 */
	@Override
	public int countUserKrRecycleWords(Integer userId){
		// There is no argument check here, unlike the other user-id methods; a null or 0 id goes
		// to the DAO as is.
		return krRecycleDao.countUserKrRecycleWords(userId);
	}
	
	/**
	 * 根据WordId，得到在回收站中的词的情况集合
	 * @param wordId
	 */
	@Override
	public List<KrRecycle> getKrRecycleByWordId(Long wordId,Integer userId){
		// Both ids must be non-null and non-zero before the DAO is queried.
		if(wordId == null || wordId == 0){
			return Collections.emptyList();
		}
		if(userId == null || userId == 0){
			return Collections.emptyList();
		}
		
		return krRecycleDao.getKrRecycleByWordId(wordId,userId);
	}

	public KrRecycleDao getKrRecycleDao() {
		return krRecycleDao;
	}

	public void setKrRecycleDao(KrRecycleDao krRecycleDao) {
		this.krRecycleDao = krRecycleDao;
	}
	
}
