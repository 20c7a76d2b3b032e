package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeywordLite;

import java.util.List;

public interface SmartIdeaKeywordDao extends BaseDao<Long, SmartIdeaKeyword>{
	/*
	 * 对指定物料进行指定类型计数
	 * */
	public Integer countByGroupIdType(Integer userId, Integer groupType, Integer type);

	/**
	 * Despite the group in the name, this filters by user id, narrowed by groupType and type.
	 */
	public List<SmartIdeaKeyword> findByGroupIdType(Integer userId, Integer groupType, Integer type);
	
	public List<SmartIdeaKeyword> findByGroupIdsType(List<Integer> cproGroupIds, Integer groupType, Integer type);
	
	/**
	 * Level lookups add an adGroupId to the user id and the two type filters.
	 */
	public List<SmartIdeaKeyword> findByLevelIdType(Integer userId, Integer adGroupType, Integer adGroupId, Integer ideaType);

	public Integer countByLevelIdType(Integer userId, Integer adGroupType, Integer adGroupId, Integer ideaType);
	
	public Integer deleteByLevelIdType(Integer userId, Integer adGroupType, Integer adGroupId, Integer ideaType);
	
	/**
	 * Deletes by group ids within one user and group type. Returns a boxed Integer count.
	 */
	public Integer deleteByGroupIds(List<Integer> cproGroupIds, Integer userId, Integer groupType); 
	
	/**
	 * Here type is a primitive int, so it cannot be null. findUserIdByWordIds below takes a boxed
	 * Integer.
	 */
	public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(List<Long> wordIds, Integer userId, int type);
	
	public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer userId, Integer type);
}
