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
	 * Overload of the one-argument count that also takes a query, a keyword matched against the
	 * site; the one-argument form has no keyword.
	 */
	public int countSiteFilterByGroupId(Integer groupid, String query);

	public int countSiteFilterByPlanId(Integer planid, String query);

	public int countSiteFilterByUserId(Integer userId, String query);

	public int countTradePriceByGroupId(Integer groupId);

	public List<GroupSiteFilter> findAllSiteFilter(Integer userId, Integer planId, Integer groupId);

	public List<GroupSiteFilter> findSiteFilterByIds(List<Long> ids);

	public GroupSiteFilter findSiteFilterById(Long id);

	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupId);

	public List<GroupSiteFilter> findSiteFilterByPlanId(Integer planid);

	public List<GroupSiteFilter> findSiteFilterByUserId(Integer userid);

	/**
	 * curPage and pageSize are primitive ints, so a null Integer passed here throws
	 * NullPointerException on unboxing.
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupid, int curPage, int pageSize);

	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupid, int curPage, int pageSize, String query);

	/**
	 * As in findSiteFilterByGroupId, query is a site keyword; here the rows are ordered by id,
	 * newest first.
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupIdOrderById(Integer groupid, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findSiteFilterByUserId(Integer userId, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findSiteFilterByUserIdOrderById(Integer userId, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findSiteFilterByPlanId(Integer planId, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findSiteFilterByPlanIdOrderById(Integer planId, int curPage, int pageSize, String query);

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
	public List<String> findSiteTargetUrlStringListByGroupId(List<GroupSitePrice> siteUrlList);

	public List<GroupSitePrice> findSiteTargetUrlByGroupId(Integer groupId, int curPage, int pageSize);

	public boolean addGroupSiteFilter(Integer groupid, List<String> sites, Visitor visitor);

	public boolean addGroupIpFilter(Integer groupid, Integer userid, List<String> ips, Visitor visitor);

	/**
	 * 添加网站溢价/网站出价
	 * @param groupid
	 * @param sitePriceList
	 * @param visitor
	 * @return
	 */
	public boolean addGroupSitePrice(Integer groupid, List<GroupSitePrice> sitePriceList, Visitor visitor);
	
	/**
	 * 添加定向网址
	 * @param groupid
	 * @param siteTargetUrlList
	 * @param visitor
	 * @return
	 */
	public boolean addGroupSiteTargetUrl(Integer groupid, List<GroupSitePrice> siteTargetUrlList, Visitor visitor);
	
	/**
	 * 添加网站溢价/网站出价,不进行冲突数据判断
	 * @param groupid
	 * @param sitePriceList
	 * @param visitor
	 * @return
	 */
	public boolean addGroupSitePriceOnly(Integer groupid, List<GroupSitePrice> sitePriceList, Visitor visitor);
	
	/**
	 * 批量更新网站溢价/网站出价
	 * @param sitePrices
	 * @return
	 */
	public boolean addAndUpdateGroupSitePrice(List<GroupSitePrice> sitePrices);

	/**
	 * 添加行业溢价/行业出价
	 * @param groupid
	 * @param tradePriceList
	 * @param visitor
	 * @return
	 */
	public boolean addGroupTradePrice(Integer groupid, List<GroupTradePrice> tradePriceList, Visitor visitor);

	public boolean delGroupTradePrice(List<GroupTradePrice> tradePriceList, Visitor visitor);

	public List<GroupTradePrice> findTradePriceByGroupId(Integer groupId);

	public List<GroupTradePrice> findTradePriceByUserId(Integer id);

	public List<GroupTradePrice> findTradePriceByPlanId(Integer id);

	/**
	 * Site filter ids are Long; IP filter ids are Integer (see delGroupIpFilter and
	 * findIpFilterById).
	 */
	public GroupSiteFilter delGroupSiteFilter(Long filterid, Visitor visitor);

	public GroupIpFilter delGroupIpFilter(Integer filterid, Visitor visitor);

	/**
	 * 更新网站溢价/网站出价
	 * @param toRemoved
	 * @param toUpdated
	 * @param visitor
	 * @return
	 */
	public boolean delAndUpdateGroupSitePrice(List<GroupSitePrice> toRemoved, List<GroupSitePrice> toUpdated,
			Visitor visitor);

	/**
	 * Ids come as one String here, unlike findSiteFilterByIds, which takes a List<Long>.
	 */
	public boolean deleteSiteFilter(Integer userId, Integer planId, Integer groupId, Visitor visitor, String query);

	/**
	 *	删除网站溢价/网站出价
	 */
	public GroupSitePrice delGroupSitePrice(Integer id, Visitor visitor);
	
	/**
	 *	删除投放网址
	 */
	public GroupSitePrice delGroupSiteTargetUrl(Integer id, Visitor visitor);

	public List<GroupSitePrice> findAllSitePrice(Integer userId, Integer planId, Integer groupId);
	
	public List<GroupSitePrice> findAllSiteTargerUrl(Integer userId, Integer planId, Integer groupId);

	public int countIpFilterByUserId(Integer userId, String query);

	public int countIpFilterByPlanId(Integer planId, String query);

	public int countIpFilterByGroupId(Integer groupId, String query);

	public List<GroupIpFilterVo> findIpFilterByUserId(Integer userId, int page, int pageSize, String query);

	public List<GroupIpFilterVo> findIpFilterByPlanId(Integer planId, int page, int pageSize, String query);

	public List<GroupIpFilterVo> findIpFilterByGroupId(Integer groupId, int page, int pageSize, String query);

	/**
	 * As in the site filter OrderById methods, query is a keyword (matched against the ip) and
	 * the rows are ordered by id, newest first.
	 */
	public List<GroupIpFilterVo> findIpFilterByUserIdOrderById(Integer userId, int page, int pageSize, String query);

	public List<GroupIpFilterVo> findIpFilterByPlanIdOrderById(Integer planId, int page, int pageSize, String query);

	public List<GroupIpFilterVo> findIpFilterByGroupIdOrderById(Integer groupId, int page, int pageSize, String query);

	/**
	 * Like deleteSiteFilter, the filter ids arrive as a single String.
	 */
	public boolean deleteIpFilter(Integer userId, Integer planId, Integer groupId, Visitor visitor, String query);

	public List<GroupIpFilter> findIpFilterByIds(List<Integer> ipFilterId);
	
	/**
	 * Site ids here are Integer, not the Long ids used for site filters.
	 */
	public List<GroupSitePrice> findSitePriceByGroupIdAndSiteIds(Integer groupId,List<Integer> siteIds);
	
	public List<GroupSitePrice> findAllSitePriceByOrder(Integer userId, Integer planId, Integer groupId,boolean isOrderById);
	
	public List<GroupSitePrice> findSiteTargetUrlByIds(List<Integer> ids);

	public List<GroupTradePrice> findTradePriceByGroupIdAndTradeIds(
			Integer groupId, List<Integer> tradeIds);

	/**
	 * start and end bound the site price ids to check, (start, end]. They are primitive ints, so
	 * a null Integer passed here throws NullPointerException on unboxing.
	 */
	public void deleteNoEffectiveSitePrice(int start, int end);
	
	/**
	 * 获取最大溢价id
	 * @return
	 */
	public int findMaxSitePriceId();

	
}
