package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.GroupIpFilter;
import com.baidu.beidou.cprogroup.vo.GroupIpFilterVo;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * GroupIpFilter 相关的数据访问操作
 */
public interface GroupIpFilterDao extends GenericDao<GroupIpFilter, Integer> {

	/**
	 * 统计userId下的IP过滤个数
	 */
	public int countIpFilterByUserId(Integer userId, String query);

	/**
	 * 统计planId下的IP过滤个数
	 */
	public int countIpFilterByPlanId(Integer planId, String query);

	/**
	 * 统计groupId下的IP过滤个数
	 */
	public int countIpFilterByGroupId(Integer groupId, String query);

	/**
	 * 根据id列表获取对应的IPBlock列表
	 */
	public List<GroupIpFilter> findByIds(List<Integer> ipFilterId);

	/**
	 * 根据groupId获取对应的IPBlock列表
	 */
	public List<GroupIpFilter> findByGroupId(Integer groupId);

	/**
	 * 查找对应用户id下的IP过滤组
	 * 
	 * @param userId
	 *            用户id
	 * @return 推广IP过滤组信息
	 */
	public List<GroupIpFilterVo> findIpFilterByUserId(Integer userId, int page, int pageSize, String query);

	/**
	 * 查找对应计划id下的IP过滤组
	 * 
	 * @param planId
	 * @return 推广IP过滤组信息
	 */
	public List<GroupIpFilterVo> findIpFilterByPlanId(Integer planId, int page, int pageSize, String query);

	/**
	 * 查找对应GroupId下的IP过滤组
	 * 
	 * @param groupId
	 * @return 推广IP过滤组信息
	 */
	public List<GroupIpFilterVo> findIpFilterByGroupId(Integer groupId, int page, int pageSize, String query);

	/**
	 * 根据planID删除对应的IP过滤组信息
	 * 
	 * @param planId
	 *            计划id
	 */
	public void deleteIpFilterByPlanId(Integer planId, String query);

	/**
	 * 根据GroupID删除对应的IP过滤组信息
	 * 
	 * @param groupId
	 *            推广id
	 */
	public void deleteIpFilterByGroupId(Integer groupId, String query);

	/**
	 * 获取指定userId下IP过虑组列表
	 * @param userId
	 * @param page
	 * @param pageSize
	 * @param query
	 * @return
	 */
	public List<GroupIpFilterVo> findIpFilterByUserIdOrderById(Integer userId, int page, int pageSize, String query);

	/**
	 * 获得指定planId下的IP过虑组列表
	 * @param planId
	 * @param page
	 * @param pageSize
	 * @param query
	 * @return
	 */
	public List<GroupIpFilterVo> findIpFilterByPlanIdOrderById(Integer planId, int page, int pageSize, String query);

	/**
	 * 获得指定groupId下的IP过虑组列表
	 * @param groupId
	 * @param page
	 * @param pageSize
	 * @param query
	 * @return
	 */
	public List<GroupIpFilterVo> findIpFilterByGroupIdOrderById(Integer groupId, int page, int pageSize, String query);

	/**
	 * 根据用户id删除对应的IP过滤组信息
	 * 
	 * @param userId
	 *            用户Id
	 */
	public void deleteIpFilterByUserId(Integer userId, String query);
}
