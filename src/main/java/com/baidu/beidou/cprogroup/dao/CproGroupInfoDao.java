package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * Data access for CproGroupInfo, keyed by Integer group ids. findByIds has an overload limited to
 * one user. countNonAllSite pairs with findNonAllSite(start, limit) when paging through all
 * non-all-site records.
 */
public interface CproGroupInfoDao extends GenericDao<CproGroupInfo, Integer> {

	/**
	 * 更新组中符合地域和网站的个数
	 */
	public Integer updateRegSum(Integer regSum);

	/**
	 * 非全网个数
	 * 
	 * @return
	 */
	public Long countNonAllSite();

	/**
	 * 分页获取非全网的组信息
	 * 
	 * @param curPage
	 * @param pageSize
	 */
	public List<CproGroupInfo> findNonAllSite(int curPage, int pageSize);

	/**
	 * 获取groupInfo通过id
	 * 
	 * @param ids
	 * @param userId
	 * @return
	 */
	public List<CproGroupInfo> findByIds(List<Integer> ids, Integer userId);

	/**
	 * 获取groupInfo通过id
	 * 
	 * @param ids
	 * @return
	 */
	public List<CproGroupInfo> findByIds(List<Integer> ids);

}
