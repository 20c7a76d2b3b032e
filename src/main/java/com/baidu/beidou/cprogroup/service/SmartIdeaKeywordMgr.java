package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeywordLite;

import java.util.List;

/**
 * 创意关键词管理
 *
 */
public interface SmartIdeaKeywordMgr {
	/**
	 * 根据用户推广单元的id获取上沈关键词的总数
	 */
	public Integer countKeywordsByGroupId(Integer groupId, Integer userId);
	
	
	/**
	 * Despite the LevelId name, there is no levelId: it takes groupId, planId and userId, the same
	 * arguments as findKeywordsByLevelId.
	 */
	public Integer countKeywordsByLevelId(Integer groupId, Integer planId, Integer userId);
	
	/**
	 * 根据用户推广单元的id获取删除后仍可展现的关键词的总数
	 */
	public Integer countDelShownKeywordsByGroupId(Integer groupId, Integer userId);
	
	/**
	 * 根据用户推广单元的id获取其下状态有效的关键词对象列表
	 */
	public List<SmartIdeaKeyword> findKeywordsByGroupId(Integer groupId, Integer userId);
	
	/**
	 * 根据用户推广单元的id列表获取其下状态有效的关键词对象列表
	 */
	public List<SmartIdeaKeyword> findKeywordsByGroupIds(final List<Integer> groupList, Integer userId);
	
	/**
	 * 根据用户推广单元的id获取其下"审核中&&审核通过&&删除后仍可展现"的关键词对象列表
	 */
	public List<SmartIdeaKeyword> findDelShownKeywordsByGroupId(Integer groupId, Integer userId);
	
	
	/**
	 * The level is groupId if not null, else planId, else all of userId's keywords. The same
	 * groupId, planId, userId arguments are used by the delete and delete-shown LevelId methods
	 * below.
	 */
	public List<SmartIdeaKeyword> findKeywordsByLevelId(Integer groupId, Integer planId, Integer userId);
	
	/**
	 * 获取这个等级下删除后仍可展现的关键词对象列表
	 */
	public List<SmartIdeaKeyword> findDelShownKeywordsByLevelId(Integer groupId, Integer planId, Integer userId);
	
	/**
	 * 根据关键词ID列表删除指定关键词
	 * @param keywordIdList
	 * @param userId
	 * @return
	 */
	public Integer deleteKeywordsByIds(final List<Long> keywordIdList, Integer userId);
	
	/**
	 * 根据推广单元ID列表删除其下的所有关键词
	 * @param groupIds
	 * @param userId
	 * @return
	 */
	public Integer deleteKeywordsByGroupIds(final List<Integer> groupIds, Integer userId);
	
	/**
	 * 删除这个等级下的所有关键词
	 * @param groupId
	 * @param planId
	 * @param userId
	 * @return
	 */
	public Integer deleteKeywordsByLevelId(Integer groupId, Integer planId, Integer userId);
	
	/**
	 * 删除这个等级下删除后仍可展现的关键词
	 * @param groupId
	 * @param planId
	 * @param userId
	 * @return
	 */
	public Integer deleteDelShownKeywordsByLevelId(Integer groupId, Integer planId, Integer userId);

	/**
	 * 增加关键词
	 * @param keywordList
	 * @return
	 */
	public Integer addKeywords(final List<SmartIdeaKeyword> keywordList);
	
	/**
	 * targetType and qtAliveDays are primitive ints, so a null Integer throws on unboxing. There is no
	 * return value, so callers get no count of rows changed.
	 */
	public void updateKeywords(final int targetType, final int qtAliveDays, final List<SmartIdeaKeyword> toAddList, final List<SmartIdeaKeyword> toDelList);
	
	/**
	 * 根据关键词Id列表查找相关关键词
	 * @param wordIdList
	 * @return
	 */
	public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(final List<Long> wordIdList, Integer groupId, Integer userId);
	
	/**
	 * 根据关键词Id列表查找userId
	 * @param wordIds
	 * @return
	 */
	public List<Integer> findUserIdByWordIds(final List<Long> wordIds, Integer groupId, Integer userId);
		

}
