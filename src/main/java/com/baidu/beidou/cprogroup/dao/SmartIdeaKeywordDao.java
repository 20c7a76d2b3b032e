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
	 * Despite the group in the name, this filters by user id, narrowed by groupType and type.
	 */
	public List<SmartIdeaKeyword> findByGroupIdType(Integer groupId, Integer type, Integer userId);
	
	public List<SmartIdeaKeyword> findByGroupIdsType(List<Integer> groupIds, Integer type, Integer userId);
	
	/**
	 * Level lookups add an adGroupId to the user id and the two type filters.
	 */
	public List<SmartIdeaKeyword> findByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId);

	public Integer countByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId);
	
	public Integer deleteByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId);
	
	/**
	 * Deletes by group ids within one user and group type. Returns a boxed Integer count.
	 */
	public Integer deleteByGroupIds(List<Integer> groupIds, Integer type, Integer userId); 
	
	/**
	 * Here type is a primitive int, so it cannot be null. findUserIdByWordIds below takes a boxed
	 * Integer.
	 */
	public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId);
	
	public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, Integer userId);
}
