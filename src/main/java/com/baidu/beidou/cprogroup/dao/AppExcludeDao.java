package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.AppExclude;

import java.util.List;

/**
 * Data access for app exclusions, keyed by Long ids. The delAppExcludes overloads narrow their
 * scope step by step: user only, user plus group ids, user plus query, and user plus group ids
 * plus query. Each returns an int. filterByQuery works on a list the caller already holds, not on
 * a user id, so it does not read the store again.
 */
public interface AppExcludeDao extends BaseDao<Long, AppExclude> {

	/**
	 * 删除应用排除
	 * 
	 * @param userId
	 *            用户id
	 */
	public int delAppExcludes(Integer userId);

	/**
	 * 删除指定推广组的应用排除
	 * 
	 * @param userId
	 *            用户id
	 * @param groupIds
	 *            推广组id列表
	 */
	public int delAppExcludes(Integer userId, List<Integer> groupIds);

	/**
	 * 查询应用排除列表 根据用户id查找，支持模糊查询
	 * 
	 * @param userId
	 *            用户id
	 * @param query
	 *            查询字符串
	 * @return
	 */
	public List<AppExclude> findAppExcludes(Integer userId, String query);

	/**
	 * 查询应用排除列表 根据用户id和推广组id查找，支持模糊查询
	 * 
	 * @param userId
	 *            用户id
	 * @param groupIds
	 *            推广组id列表
	 * @param query
	 *            查询字符串
	 * @return
	 */
	public List<AppExclude> findAppExcludes(Integer userId, List<Integer> groupIds, String query);

	/**
	 * 按查询字符串过滤应用排除列表
	 * 
	 * @param appExcList
	 * @param query
	 *            查询字符串
	 * @return
	 */
	public List<AppExclude> filterByQuery(List<AppExclude> appExcList, String query);

	/**
	 * 删除指定用户指定查询字符串的应用排除
	 * 
	 * @param userId
	 *            用户id
	 * @param query
	 *            查询字符串
	 * @return
	 */
	public int delAppExcludes(Integer userId, String query);

	/**
	 * 删除指定用户指定查询字符串的应用排除
	 * 
	 * @param userId
	 *            用户id
	 * @param groupIds
	 *            推广组id列表
	 * @param query
	 *            查询字符串
	 * @return
	 */
	public int delAppExcludes(Integer userId, List<Integer> groupIds, String query);

	/**
	 * 在指定的推广组和查询字符串上，获取记录数
	 * 
	 * @param userId
	 *            用户id
	 * @param groupIds
	 *            推广组id列表
	 * @param query
	 *            查询字符串
	 * @return
	 */
	public int countAppExcludes(Integer userId, List<Integer> groupIds, String query);

}
