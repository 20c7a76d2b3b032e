package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.GroupInterestPrice;

import java.util.List;

/**
 * 行业定向出价信息
 */
public interface GroupITPriceDao extends BaseDao<Long, GroupInterestPrice> {

	/**
	 * 根据groupId查询到组的行业定向价格信息
	 * 
	 * @param groupId
	 * @return
	 */
	public List<GroupInterestPrice> findInterestPriceByGroupId(Integer groupId);

	/**
	 * 根据groupId查询到组的行业定向价格信息
	 * @param groupId
	 * @return
	 */
	public List<GroupInterestPrice> findITPriceByGroupIds(List<Integer> groupId);

	/**
	 * 根据planId查询对应该计划的组IT价格信息
	 * @param planId
	 * @return
	 */
	public List<GroupInterestPrice> findInterestPriceByPlanId(Integer planId);

	/**
	 * 根据userId查询该用户下所有的组IT的价格信息
	 * @param userId
	 * @return
	 */
	public List<GroupInterestPrice> findInterestPriceByUserId(Integer userId);

	/**
	 * 插入价格信息的实例
	 * @param interestPriceList
	 * @return
	 */
	public int insertInterestPrices(List<GroupInterestPrice> interestPriceList);

	/**
	 * 根据对应的更新对应的信息
	 * @param groupInterestPrice
	 * @return
	 */
	public boolean updateInterestPrices(GroupInterestPrice groupInterestPrice);

	/**
	 * 查出关联信息
	 * 
	 * @param groupId
	 * @param interestId
	 * @return
	 */
	public List<GroupInterestPrice> findByGroupIdAndIId(Integer groupId, Integer interestId);

	/**
	 * 根据groupId和iids删除对应的groupInterestPrice值
	 * 
	 * @param groupId
	 * @param interestIdList
	 * @return
	 */
	public int deleteByGroupIdAndIId(Integer groupId, List<Integer> interestIdList);

}
