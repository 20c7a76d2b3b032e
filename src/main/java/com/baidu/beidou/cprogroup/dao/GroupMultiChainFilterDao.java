package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.GroupMultiChainFilter;
import com.baidu.beidou.cprogroup.vo.GroupMultiChainFilterVo;

import java.util.List;

/**
 * GroupMultiChainFilter数据访问对象
 */
public interface GroupMultiChainFilterDao extends BaseDao<Long, GroupMultiChainFilter> {
	/**
	 * Rules of one group, filtered by query and type as in findByUserId.
	 * countMulitChainFilterByGroupId gives the total for the same group and filter.
	 */
	public List<GroupMultiChainFilter> findByGroupId(Integer groupId, String query, int type);

	/**
	 * Rules of one plan, filtered by query and type as in findByGroupId.
	 * countMulitChainFilterByPlanId gives the total at plan level.
	 */
	public List<GroupMultiChainFilter> findByPlanId(Integer planId, String query, int type);

	/**
	 * 获取指定用户的规则列表
	 * 
	 * @param userId
	 *            用户Id
	 * @param query
	 * @param type
	 *            匹配类型
	 * @return 规则列表
	 */
	public List<GroupMultiChainFilter> findByUserId(Integer userId, String query, int type);

	/**
	 * 分页查询某个用户的多链接过滤, 分页参数为参数中传入
	 * 
	 * @param userId
	 *            用户id,不允许为null
	 * @param groupId
	 * @param planId
	 * @param query
	 * @param curPage
	 * @param pageSize
	 * @param type
	 * @return 多链接过滤列表
	 */
	public List<GroupMultiChainFilterVo> findPageByQuery(Integer userId, Integer groupId, Integer planId,
			String query, int curPage, int pageSize, int type);

	/**
	 * 
	 * 根据推广组统计多链接过滤个数
	 * 
	 * @param groupId
	 * @param query
	 * @param type
	 * @return
	 */
	public int countMulitChainFilterByGroupId(Integer groupId, String query, int type);

	/**
	 * 统计计划中多链接过滤的个数
	 * @param planId
	 * @param query
	 * @param type
	 * @return
	 */
	public int countMulitChainFilterByPlanId(Integer planId, String query, int type);

	/**
	 * 根据用户统计多链接过滤个数
	 * @param userId
	 * @param query
	 * @param type
	 * @return
	 */
	public int countMulitChainFilterByUserId(Integer userId, String query, int type);

}
