package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * Site prices use Integer ids, unlike the Long ids of GroupSiteFilter.
 */
public interface GroupSitePriceDao extends GenericDao<GroupSitePrice, Integer> {

	public int countSiteTargetUrlByGroupId(Integer groupId);

	public List<GroupSitePrice> findSitePriceByGroupIdAndSiteIds(Integer groupId, List<Integer> siteIds);

	List<GroupSitePrice> findSiteTargetUrlByGroupId(Integer groupid, int curPage, int pageSize);

	public int countGroupSitePriceByGroupId(Integer groupId);

	public List<GroupSitePrice> findSitePriceByGroupId(Integer groupId);

	public List<GroupSitePrice> findSitePriceByGroupIds(List<Integer> ids);

	public List<GroupSitePrice> findSitePriceByPlanId(Integer planId);

	public List<GroupSitePrice> findSitePriceByUserId(Integer userId);

	// 找到目前最大的SitePrice id
	public int findMaxSitePriceId();

	// 找到一段指定的SitePrice
	// 即，需要指定一个最小值和最大值，都是Integer型
	public List<GroupSitePrice> findSitePriceByRange(int start, int end);

	// 根据groupId删除SitePrice
	public void clearSitePriceByGroupId(int groupId);

	/**
	 * The narrowest positive id (groupId, then planId, then userId) scopes the query. isOrderById
	 * orders by id, newest first, when true; otherwise by plan and group name.
	 */
	public List<GroupSitePrice> findAllSitePriceByOrder(Integer userId, Integer planId, Integer groupId, boolean isOrderById);

	/**
	 * Despite the parameter name, this takes GroupSitePrice entities.
	 */
	public void batchAddGroupSitePrice(final List<GroupSitePrice> sitePriceList);
	
	/**
	 * Sets one price on the rows in ids. price is a primitive int, so it cannot be null here.
	 */
	public void batchUpdateGroupSitePrice(final List<Integer> ids, int price);
	
	/**
	 * Rows with a target URL, scoped like findAllSitePriceByOrder by groupId, planId or userId.
	 */
	public List<GroupSitePrice> findAllSiteTargerUrl(Integer userId, Integer planId, Integer groupId);
	
	public List<GroupSitePrice> findSiteTargetUrlByIds(List<Integer> siteIds);

}
