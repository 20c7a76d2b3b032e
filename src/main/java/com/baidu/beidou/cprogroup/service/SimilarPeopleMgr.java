package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.SimilarPeople;

import java.util.List;

/**
 * Entries are looked up and deleted by group id, and a lookup returns a single entry. genPeopleId
 * is separate from create. createIfNotExist is the variant that checks before it creates.
 */
public interface SimilarPeopleMgr {
	
	/**
	 * 创建元组
	 * @param sp
	 * @return
	 */
	public boolean create(SimilarPeople sp);

	/**
	 * 获取peopleid
	 * @return
	 */
	public long genPeopleId();
		
	/**
	 * 根据groupid获取元组
	 * @param groupId
	 * @return
	 */
	public SimilarPeople findByGroupId(Integer groupId);
		
	/**
	 * 根据groupid删除元组
	 * @param groupId
	 * @return
	 */
	public boolean deleteGroup(Integer groupId);
	
	/**
	 * 根据groupid获取cookie数量
	 * @param groupId
	 * @return
	 */
	public long getCookieNum(Integer groupId);
	
	/**
	 * 如果做了相似人群改造，为单元创建相应的相似人群
	 * @param userId
	 * @param planId
	 * @param groupId
	 * @return
	 */
	public boolean createIfNotExist(Integer userId, Integer planId, Integer groupId);

	/**
	 * 批量为单元创建相似人群
	 * @param groupIdList
	 * @param userId
	 * @param planId
	 */
	public void batchCreateIfNotExist(List<Integer> groupIdList, Integer userId, Integer planId);
	
	/**
	 * 单元转变为人群计划的状态flag
	 * @param groupId
	 * @return
	 */
	public int changeOverFlag(int groupId);
	
}
