package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.BaseCproGroupIT;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.Collection;
import java.util.List;

/**
 * 推广组IT绑定条目的通用dao
 * 
 * @param <IT>
 *            绑定条目类型
 */
public interface BaseGroupITDao<IT extends BaseCproGroupIT> extends GenericDao<IT, Long> {
	/**
	 * 根据IT的id，获取与之相匹配的条目信息
	 * 
	 * @param cid
	 * @return
	 */
	public List<IT> findByCustomInterestId(int cid);

	/**
	 * 根据推广组id得到推广组所绑定的IT条目
	 * 
	 * @param groupId
	 * @return
	 */
	public List<IT> findByGroupId(int groupId);

	/**
	 * 根据推广组和行业id得到推广组所绑定的IT条目
	 * 
	 * @param groupId
	 *            推广组id
	 * @param interestId
	 * @return
	 */
	public List<IT> findByGroupAndInterestKeys(int groupId, Integer... interestId);

	/**
	 * 存储绑定条目
	 * 
	 * @param its
	 */
	public void save(@SuppressWarnings("unchecked") IT... its);

	/**
	 * 根据id列表，删除绑定的条目信息
	 * 
	 * @param itids
	 */
	public void delete(Long... itids);

	/**
	 * 根据IT的id，删除所有与之对应的条目信息
	 * 
	 * @param cid
	 */
	public void deleteByCustomInterestId(int cid);

	/**
	 * 根据推广组和兴趣点列表，删除对应的推广组下的对应的目标条目信息
	 * 
	 * @param groupId
	 *            推广组id
	 * @param interestId
	 */
	public void deleteByGroupAndInterestKeys(int groupId, Integer[] interestId);

	/**
	 * 根据groupId删除与之对应的条目信息
	 * 
	 * @param groupId
	 *            推广组id
	 */
	public void deleteByGroupId(int groupId);

	/**
	 * 根据groupIds列表，删除与之对应的条目信息
	 * 
	 * @param groupIds
	 *            推广组id
	 */
	public void deleteByGroupIds(List<Integer> groupIds);

	/**
	 * 根据传递的行业定向列表，向数据库保存
	 * 
	 * @param groupId
	 *            推广组id
	 * @param interestIds
	 *            行业id列表
	 * @param ids
	 * @param planId
	 * @param userId
	 * @param addUser
	 */
	public void saveNewITs(int groupId, Collection<Integer> interestIds, long[] ids, int planId, int userId,
			int addUser);

}
