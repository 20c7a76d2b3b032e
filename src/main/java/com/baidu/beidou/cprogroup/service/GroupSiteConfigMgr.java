package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.GroupIpFilter;
import com.baidu.beidou.cprogroup.bo.GroupSiteFilter;
import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.cprogroup.vo.GroupIpFilterVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;

/**
 * 专版设置，IP投放，屏蔽网站，屏蔽行业 管理类
 * 
 */
public interface GroupSiteConfigMgr {

	/**
	 * The three ids give the user, plan and group level. Callers pass all three, and the shown
	 * signature does not say which one takes precedence.
	 */
	public List<GroupTradePrice> findAllTradePrice(Integer userId, Integer planId, Integer groupId);

	public int countSiteFilterByGroupId(Integer groupId);

	/**
	 * Overload of the one-argument count that also takes a keyWord; the one-argument form has no
	 * keyword.
	 */
	public int countSiteFilterByGroupId(Integer groupId, String keyWord);

	public int countSiteFilterByPlanId(Integer planId, String keyWord);

	public int countSiteFilterByUserId(Integer userId, String keyWord);

	public int countTradePriceByGroupId(Integer groupId);

	public List<GroupSiteFilter> findAllSiteFilter(Integer userId, Integer planId, Integer groupId);

	public List<GroupSiteFilter> findSiteFilterByIds(List<Long> ids);

	public GroupSiteFilter findSiteFilterById(Long id);

	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupId);

	public List<GroupSiteFilter> findSiteFilterByPlanId(Integer id);

	public List<GroupSiteFilter> findSiteFilterByUserId(Integer id);

	/**
	 * offset and limit are primitive ints, so a null Integer passed here throws
	 * NullPointerException on unboxing.
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupId, int offset, int limit);

	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupId, int offset, int limit, String order);

	/**
	 * The fourth argument is a keyWord, not a sort order as in findSiteFilterByGroupId; the two
	 * calls must not be swapped.
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupIdOrderById(Integer groupId, int offset, int limit, String keyWord);

	public List<GroupSiteFilter> findSiteFilterByUserId(Integer userId, int offset, int limit, String order);

	public List<GroupSiteFilter> findSiteFilterByUserIdOrderById(Integer userId, int offset, int limit, String keyWord);

	public List<GroupSiteFilter> findSiteFilterByPlanId(Integer planId, int offset, int limit, String order);

	public List<GroupSiteFilter> findSiteFilterByPlanIdOrderById(Integer planId, int offset, int limit, String keyWord);

	public GroupIpFilter findIpFilterById(Integer id);

	public List<GroupIpFilter> findIpFilterByGroupId(Integer groupId);

	public int countSitePriceByGroupId(Integer groupId);

	public int countSiteTargetUrlByGroupId(Integer groupId);

	public GroupSitePrice findSitePriceById(Integer id);

	public List<GroupSitePrice> findSitePriceByGroupId(Integer groupId);

	public List<GroupSitePrice> findSitePriceByGroupIds(List<Integer> groupIds);

	public List<GroupSitePrice> findSiteTargetUrlByGroupId(Integer groupId);
	
	/**
	 * Takes target URL entries that are already loaded, not a group id, and maps them to strings.
	 */
	public List<String> findSiteTargetUrlStringListByGroupId(List<GroupSitePrice> targetUrlList);

	public List<GroupSitePrice> findSiteTargetUrlByGroupId(Integer groupId, int offset, int limit);

	public boolean addGroupSiteFilter(Integer groupId, List<String> siteFilters, Visitor user);

	public boolean addGroupIpFilter(Integer userId, Integer groupId, List<String> ipFilters, Visitor user);

	/**
	 * 添加网站溢价/网站出价
	 * @param groupId
	 * @param sitePrices
	 * @param user
	 * @return
	 */
	public boolean addGroupSitePrice(Integer groupId, List<GroupSitePrice> sitePrices, Visitor user);
	
	/**
	 * 添加定向网址
	 * @param groupId
	 * @param targerUrl
	 * @param user
	 * @return
	 */
	public boolean addGroupSiteTargetUrl(Integer groupId, List<GroupSitePrice> targerUrl, Visitor user);
	
	/**
	 * 添加网站溢价/网站出价,不进行冲突数据判断
	 * @param groupId
	 * @param sitePrices
	 * @param user
	 * @return
	 */
	public boolean addGroupSitePriceOnly(Integer groupId, List<GroupSitePrice> sitePrices, Visitor user);
	
	/**
	 * 批量更新网站溢价/网站出价
	 * @param sitePrices
	 * @return
	 */
	public boolean addAndUpdateGroupSitePrice(List<GroupSitePrice> sitePrices);

	/**
	 * 添加行业溢价/行业出价
	 * @param groupId
	 * @param tradePrices
	 * @param user
	 * @return
	 */
	public boolean addGroupTradePrice(Integer groupId, List<GroupTradePrice> tradePrices, Visitor user);

	public boolean delGroupTradePrice(List<GroupTradePrice> tradePrices, Visitor user);

	public List<GroupTradePrice> findTradePriceByGroupId(Integer groupId);

	public List<GroupTradePrice> findTradePriceByUserId(Integer id);

	public List<GroupTradePrice> findTradePriceByPlanId(Integer id);

	/**
	 * Site filter ids are Long; IP filter ids are Integer (see delGroupIpFilter and
	 * findIpFilterById).
	 */
	public GroupSiteFilter delGroupSiteFilter(Long id, Visitor user);

	public GroupIpFilter delGroupIpFilter(Integer id, Visitor user);

	/**
	 * 更新网站溢价/网站出价
	 * @param deleteSitePriceList
	 * @param updateSitePriceList
	 * @param user
	 * @return
	 */
	public boolean delAndUpdateGroupSitePrice(List<GroupSitePrice> deleteSitePriceList, List<GroupSitePrice> updateSitePriceList,
			Visitor user);

	/**
	 * Ids come as one String here, unlike findSiteFilterByIds, which takes a List<Long>.
	 */
	public boolean deleteSiteFilter(Integer userId, Integer planId, Integer groupId, Visitor user, String siteIds);

	/**
	 *	删除网站溢价/网站出价
	 */
	public GroupSitePrice delGroupSitePrice(Integer id, Visitor user);
	
	/**
	 *	删除投放网址
	 */
	public GroupSitePrice delGroupSiteTargetUrl(Integer id, Visitor user);

	public List<GroupSitePrice> findAllSitePrice(Integer userId, Integer planId, Integer groupId);
	
	public List<GroupSitePrice> findAllSiteTargerUrl(Integer userId, Integer planId, Integer groupId);

	public int countIpFilterByUserId(Integer userId, String keyWord);

	public int countIpFilterByPlanId(Integer planId, String keyWord);

	public int countIpFilterByGroupId(Integer groupId, String keyWord);

	public List<GroupIpFilterVo> findIpFilterByUserId(Integer userId, int offset, int limit, String order);

	public List<GroupIpFilterVo> findIpFilterByPlanId(Integer planId, int offset, int limit, String order);

	public List<GroupIpFilterVo> findIpFilterByGroupId(Integer groupId, int offset, int limit, String order);

	/**
	 * Unlike the site filter OrderById methods, the fourth argument here is named order.
	 */
	public List<GroupIpFilterVo> findIpFilterByUserIdOrderById(Integer userId, int offset, int limit, String order);

	public List<GroupIpFilterVo> findIpFilterByPlanIdOrderById(Integer planId, int offset, int limit, String order);

	public List<GroupIpFilterVo> findIpFilterByGroupIdOrderById(Integer groupId, int offset, int limit, String order);

	/**
	 * Like deleteSiteFilter, the filter ids arrive as a single String.
	 */
	public boolean deleteIpFilter(Integer userId, Integer planId, Integer groupId, Visitor user, String ipFilterIds);

	public List<GroupIpFilter> findIpFilterByIds(List<Integer> ipFilterIds);
	
	/**
	 * Site ids here are Integer, not the Long ids used for site filters.
	 */
	public List<GroupSitePrice> findSitePriceByGroupIdAndSiteIds(Integer groupId,List<Integer> siteId);
	
	public List<GroupSitePrice> findAllSitePriceByOrder(Integer userId, Integer planId, Integer groupId,boolean isAsc);
	
	public List<GroupSitePrice> findSiteTargetUrlByIds(List<Integer> siteId);

	public List<GroupTradePrice> findTradePriceByGroupIdAndTradeIds(
			Integer groupId, List<Integer> tradeIdList);

	/**
	 * userId and groupId are primitive ints, so a null Integer passed here throws
	 * NullPointerException on unboxing.
	 */
	public void deleteNoEffectiveSitePrice(int userId, int groupId);
	
	/**
	 * 获取最大溢价id
	 * @return
	 */
	public int findMaxSitePriceId();

	
}
