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
	 * @param similarPeople
	 * @return
	 */
	public boolean create(SimilarPeople similarPeople);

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
	 * @param groupId
	 * @param userId
	 * @param modUser
	 * @return
	 */
	public boolean createIfNotExist(Integer groupId, Integer userId, Integer modUser);

	/**
	 * 批量为单元创建相似人群
	 * @param groupIds
	 * @param userId
	 * @param modUser
	 */
	public void batchCreateIfNotExist(List<Integer> groupIds, Integer userId, Integer modUser);
	
	/**
	 * 单元转变为人群计划的状态flag
	 * @param srcFlag
	 * @return
	 */
	public int changeOverFlag(int srcFlag);
	
}
