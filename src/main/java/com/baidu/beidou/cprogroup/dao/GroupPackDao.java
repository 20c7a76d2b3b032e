/*
 * Declares data access for GroupPack records keyed by Long ids, with finds, int counts and
 * int-returning deletes taking a group, plan or user id, plus lookups that take lists of ids.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.GroupPack;

import java.util.List;
import java.util.Map;

/**
 * The Long key type given to BaseDao matches the Long ids taken by findByGpidList, while pack ids
 * elsewhere are Integer.
 */
public interface GroupPackDao extends BaseDao<Long, GroupPack> {
	public List<GroupPack> findByGroupId(Integer groupId);

	public List<GroupPack> findByPlanId(Integer planId);

	public List<GroupPack> findByUserId(Integer userId);

	/**
	 * The three counts return a primitive int and take the same single ids as the find methods
	 * above.
	 */
	public int countByGroupId(Integer groupId);

	public int countByPlanId(Integer planId);

	public int countByUserId(Integer userId);
	
	public int deleteByGroupId(Integer groupId);
	
	/**
	 * Takes Integer pack ids, not the Long record keys that findByGpidList takes.
	 */
	public int deleteByPackIds(List<Integer> packIdList);

	public List<GroupPack> findByUserIdPackIdList(Integer userId, List<Integer> packIdList);

	public List<GroupPack> findByGpidList(List<Long> gpIds);
	
	/**
	 * 根据组ID列表，取出组-推广单元信息
	 * @param groupIdList
	 * @return
	 */
	public List<GroupPack> findByGroupIdList(List<Integer> groupIdList);
	
	/**
	 * 根据推广单元ID列表删除兴趣标签
	 * @param groupIds
	 */
	public void deleteIT(List<Integer> groupIds);
	 /**
	  * 查询用户下指定类型的前N个组-推广单元信息
	  * @param n
	  * @param packType
	  * @param userId
	  * @return
	  */
	public List<GroupPack> findTopNByPackTypeForUser(Integer n, Integer packType, Integer userId);
	/**
	 * 根据用户ID和投放类型，查询组-推广单元信息
	 * @param packType
	 * @param userId
	 * @return
	 */
	public Map<Integer, Long> countGroupByPackTypeForUser(Integer packType, Integer userId);
	
	/**
	 * 根据组id查询出推广单元总数
	 * @param groupId
	 * @return
	 */
	public int countWordPackByGroup(Integer groupId);
}
