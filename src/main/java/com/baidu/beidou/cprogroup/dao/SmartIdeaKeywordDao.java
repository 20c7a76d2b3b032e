package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeywordLite;

import java.util.List;

public interface SmartIdeaKeywordDao extends BaseDao<Long, SmartIdeaKeyword>{
	/*
	 * 对指定物料进行指定类型计数
	 * */
	public Integer countByGroupIdType(Integer groupId, Integer type, Integer userId);

	/**
	 * Keywords of one groupId, narrowed by type (the word type) and userId.
	 */
	public List<SmartIdeaKeyword> findByGroupIdType(Integer groupId, Integer type, Integer userId);
	
	public List<SmartIdeaKeyword> findByGroupIdsType(List<Integer> groupIds, Integer type, Integer userId);
	
	/**
	 * Keywords of one type for userId, narrowed to groupId, or to planId when groupId is null.
	 */
	public List<SmartIdeaKeyword> findByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId);

	public Integer countByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId);
	
	public Integer deleteByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId);
	
	/**
	 * Deletes by group ids within one user and group type. Returns a boxed Integer count.
	 */
	public Integer deleteByGroupIds(List<Integer> groupIds, Integer type, Integer userId); 
	
	/**
	 * Here userId is a primitive int, so it cannot be null; the lookup itself filters only by
	 * wordIdList and groupId. findUserIdByWordIds below takes a boxed Integer.
	 */
	public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId);
	
	public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, Integer userId);
}
