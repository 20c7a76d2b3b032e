/*
 * Manages an ad group's site filters, IP filters, per-site prices and target URLs (both stored as
 * GroupSitePrice rows) and per-trade prices. Most methods hand straight off to one of five DAO
 * fields and add only null or empty guards, group-id stamping and a LogUtils.businessInfo record
 * per changed row. Several query and delete methods pick their scope from the narrowest id
 * supplied: group, then plan, then user. A GroupSitePrice row can carry a price, a target URL or
 * both, and the delete paths keep the row while the other half is still set. All DAO setters must
 * run before any other method, because the fields are used without null checks.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.GroupIpFilter;
import com.baidu.beidou.cprogroup.bo.GroupSiteFilter;
import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.CproGroupDao;
import com.baidu.beidou.cprogroup.dao.GroupIpFilterDao;
import com.baidu.beidou.cprogroup.dao.GroupSiteFilterDao;
import com.baidu.beidou.cprogroup.dao.GroupSitePriceDao;
import com.baidu.beidou.cprogroup.dao.GroupTradePriceDao;
import com.baidu.beidou.cprogroup.service.GroupSiteConfigMgr;
import com.baidu.beidou.cprogroup.vo.GroupIpFilterVo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 推广组网站过滤配置管理implementation
 * 
 */
public class GroupSiteConfigMgrImpl implements GroupSiteConfigMgr {
	/**
	 * Each DAO is assigned only through its setter below and is dereferenced directly by the
	 * methods that use it.
	 */
	private GroupIpFilterDao ipFilterDao;
	private GroupSiteFilterDao siteFilterDao;
	private GroupSitePriceDao sitePriceDao;
	private GroupTradePriceDao tradePriceDao;
	private CproGroupDao cproGroupDao;

	/**
	 * 根据groupId和siteIds，查询数据库中的siteprice表，返回结果为list
	 * 
	 */
	public List<GroupSitePrice> findSitePriceByGroupIdAndSiteIds(
			Integer groupId, List<Integer> siteIds) {
		// A null group or an empty id list returns a new empty list without querying, so callers
		// never get null from this guard.
		if (groupId == null || CollectionUtils.isEmpty(siteIds)) {
			return new ArrayList<GroupSitePrice>(0);
		}
		return sitePriceDao.findSitePriceByGroupIdAndSiteIds(groupId, siteIds);
	}

	/**
	 * Nothing is checked here, so the DAO alone decides what null user, plan or group ids mean;
	 * isOrderById is forwarded to choose the ordering.
	 */
	@Override
	public List<GroupSitePrice> findAllSitePriceByOrder(Integer userId,
			Integer planId, Integer groupId, boolean isOrderById) {
		return sitePriceDao.findAllSitePriceByOrder(
				userId, planId, groupId, isOrderById);
	}
	
	/**
	 * 根据groupId和tradeIds，查询数据库中的tradeprice表，返回结果为list
	 * 
	 */
	public List<GroupTradePrice> findTradePriceByGroupIdAndTradeIds(
			Integer groupId, List<Integer> tradeIds) {
		// Same guard as the site-price lookup: a null group id or an empty trade id list gives an
		// empty list and no DAO call.
		if (groupId == null || CollectionUtils.isEmpty(tradeIds)) {
			return new ArrayList<GroupTradePrice>(0);
		}
		
		return tradePriceDao.findTradePriceByGroupIdAndTradeIds(groupId, tradeIds);
	}
	
	/**
	 * 根据推广组网站过滤ID查询过滤对象
	 * 
	 */
	public GroupSiteFilter findSiteFilterById(Long filterId) {
		return siteFilterDao.findById(filterId);
	}
	
	/**
	 * 根据推广组网站过滤ID列表查询过滤对象列表
	 * 
	 */
	public List<GroupSiteFilter> findSiteFilterByIds(List<Long> ids) {
		return siteFilterDao.findByIds(ids);
	}
	
	/**
	 * 根据推广组ID统计网站过滤列表对象
	 * 
	 */
	public int countSiteFilterByGroupId(Integer groupid) {
		return siteFilterDao.countByGroupId(groupid);
	}
	
	/**
	 * 根据推广组ID统计网站过滤个数对象
	 * 支持模糊查询
	 */
	public int countSiteFilterByGroupId(Integer groupid, String query) {
		// The query string is forwarded unchanged for fuzzy matching; this overload and the
		// one-argument count above reach different DAO methods.
		return siteFilterDao.countSiteFilterByGroupId(groupid, query);
	}
	
	/**
	 * 根据计划ID统计网站过滤个数对象
	 * 支持模糊查询
	 */
	public int countSiteFilterByPlanId(Integer planid, String query) {
		return siteFilterDao.countSiteFilterByPlanId(planid, query);
	}
	
	/**
	 * 根据客户ID统计网站过滤个数对象
	 * 支持模糊查询
	 */
	public int countSiteFilterByUserId(Integer userId, String query) {
		return siteFilterDao.countSiteFilterByUserId(userId, query);
	}
	
	/**
	 * 根据推广组ID查询网站过滤列表对象
	 * 
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupid,
			int curPage, int pageSize) {
		// curPage and pageSize go to the DAO unchanged; findAllSiteFilter reaches this same DAO
		// method with -1 for both.
		return siteFilterDao.findByGroupId(groupid, curPage, pageSize);
	}
	
	/**
	 * 根据推广组ID查询网站过滤列表对象
	 * 
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupid,
			int curPage, int pageSize, String query) {
		return siteFilterDao.findByGroupId(groupid, curPage, pageSize, query);
	}
	
	/**
	 * 根据推广组ID查询网站过滤列表对象，根据ID排序
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupIdOrderById(
			Integer groupid, int curPage, int pageSize, String query) {
		return siteFilterDao.findByGroupIdOrderById(groupid, curPage, pageSize, query);
	}
	
	/**
	 * 根据客户ID查询网站过滤列表对象，支持模糊查询
	 */
	public List<GroupSiteFilter> findSiteFilterByUserId(
			Integer userId, int curPage, int pageSize, String query) {
		return siteFilterDao.findByUserId(userId, curPage, pageSize, query);
	}
	
	/**
	 * 根据客户ID查询网站过滤列表对象，根据ID排序，支持模糊查询
	 */
	public List<GroupSiteFilter> findSiteFilterByUserIdOrderById(
			Integer userId, int curPage, int pageSize, String query) {
		return siteFilterDao.findByUserIdOrderById(userId, curPage, pageSize, query);
	}
	
	/**
	 * 根据计划ID查询网站过滤列表对象，支持模糊查询
	 */
	public List<GroupSiteFilter> findSiteFilterByPlanId(
			Integer planId, int curPage, int pageSize, String query) {
		return siteFilterDao.findByPlanId(planId, curPage, pageSize, query);
	}
	
	/**
	 * 根据计划ID查询网站过滤列表对象，根据ID排序，支持模糊查询
	 */
	public List<GroupSiteFilter> findSiteFilterByPlanIdOrderById(
			Integer planId, int curPage, int pageSize, String query) {
		return siteFilterDao.findByPlanIdOrderById(planId, curPage, pageSize, query);
	}
	
	/**
	 * 根据推广组ID查询网站过滤列表对象
	 * 
	 */
	public List<GroupSiteFilter> findSiteFilterByGroupId(Integer groupid) {
		return siteFilterDao.findByGroupId(groupid);
	}
	
	/**
	 * 根据计划ID查询网站过滤列表对象
	 * 
	 */
	public List<GroupSiteFilter> findSiteFilterByPlanId(Integer planid) {
		return siteFilterDao.findByPlanId(planid);
	}
	
	/**
	 * 根据客户ID查询网站过滤列表对象
	 */
	public List<GroupSiteFilter> findSiteFilterByUserId(Integer userid){
		return siteFilterDao.findByUserId(userid);
	}

	/**
	 * Returns false for a null group id, an empty site list or a group id that has no CproGroup
	 * row, and true otherwise. The group is loaded once so each new filter inherits its plan and
	 * user ids. One row is persisted and logged per list entry, duplicates included.
	 */
	public boolean addGroupSiteFilter(Integer groupid, List<String> sites,
			Visitor visitor) {
		if (groupid == null || CollectionUtils.isEmpty(sites)) {
			return false;
		}
		CproGroup group = cproGroupDao.findById(groupid);
		if(group == null) return false;
		// A fresh GroupSiteFilter is built on each pass, so every persisted entity is a separate
		// object even though the variable is reused.
		GroupSiteFilter siteFilter = null;
		for (String site : sites) {
			siteFilter = new GroupSiteFilter();
			siteFilter.setGroupid(groupid);
			siteFilter.setSite(site);
			siteFilter.setPlanid(group.getPlanId());
			siteFilter.setUserid(group.getUserId());
			siteFilterDao.makePersistent(siteFilter);
			LogUtils.businessInfo(visitor, "addGroupSiteFilter", siteFilter
					.toString());
		}
		return true;
	}

	/**
	 * Returns the removed entity so the caller can report it, or null when the id is null or no
	 * row exists. The log line is written from the loaded object after removal.
	 */
	public GroupSiteFilter delGroupSiteFilter(Long filterid, Visitor visitor) {
		if (filterid == null) {
			return null;
		}
		GroupSiteFilter siteFilter = siteFilterDao.findById(filterid);
		if (siteFilter == null) {
			return null;
		}
		siteFilterDao.makeTransient(siteFilter);
		LogUtils.businessInfo(visitor, "delGroupSiteFilter", siteFilter
				.toString());
		return siteFilter;
	}

	/**
	 * 根据ID查询GroupIpFilter
	 */
	public GroupIpFilter findIpFilterById(Integer filterId) {
		return ipFilterDao.findById(filterId);
	}

	public List<GroupIpFilter> findIpFilterByGroupId(Integer groupid) {
		return ipFilterDao.findByGroupId(groupid);
	}

	/**
	 * Unlike addGroupSiteFilter, the group is not looked up: the user id comes from the caller and
	 * is stored as given, even when null, and no plan id is set.
	 */
	public boolean addGroupIpFilter(Integer groupid, Integer userid,
			List<String> ips, Visitor visitor) {
		if (groupid == null || CollectionUtils.isEmpty(ips)) {
			return false;
		}
		GroupIpFilter ipFilter = null;
		for (String ip : ips) {
			ipFilter = new GroupIpFilter();
			ipFilter.setGroupid(groupid);
			ipFilter.setIp(ip);
			ipFilter.setUserid(userid);
			ipFilterDao.makePersistent(ipFilter);
			LogUtils.businessInfo(visitor, "addGroupIpFilter", ipFilter
					.toString());
		}
		return true;
	}

	/**
	 * Same flow as delGroupSiteFilter: null for a null or unknown id, otherwise remove, log and
	 * return the removed row.
	 */
	public GroupIpFilter delGroupIpFilter(Integer filterid, Visitor visitor) {
		if (filterid == null) {
			return null;
		}
		GroupIpFilter ipFilter = ipFilterDao.findById(filterid);
		if (ipFilter == null) {
			return null;
		}
		ipFilterDao.makeTransient(ipFilter);
		LogUtils.businessInfo(visitor, "delGroupIpFilter", ipFilter.toString());
		return ipFilter;
	}

	/**
	 * 返回推广组内的推广网站数量的统计
	 * 
	 * @param groupid 推广组id
	 * @return 这个推广组内的推广网站总数
	 */
	public int countSitePriceByGroupId(Integer groupid) {
		return sitePriceDao.countGroupSitePriceByGroupId(groupid);
	}
	
	/**
	 * 返回推广组内的url投放网站数量的统计。
	 * 
	 * @param groupId 推广组id
	 * @return 这个推广组内的投放url的网站数目
	 */
	public int countSiteTargetUrlByGroupId(Integer groupId) {
		return sitePriceDao.countSiteTargetUrlByGroupId(groupId);
	}

	/**
	 * 根据ID查询GroupSitePrice
	 * 
	 */
	public GroupSitePrice findSitePriceById(Integer filterId) {
		return sitePriceDao.findById(filterId);
	}

	public List<GroupSitePrice> findSiteTargetUrlByIds(
			List<Integer> ids ) {
		
		return sitePriceDao.findSiteTargetUrlByIds(ids);
	}
	/**
	 * 根据推广组ID查询网站出价列表
	 *
	 */
	public List<GroupSitePrice> findSitePriceByGroupId(Integer groupid) {
		return sitePriceDao.findSitePriceByGroupId(groupid);
	}
	
	/**
	 * 根据推广组ID列表查询网站出价列表
	 *
	 */
	@Override
	public List<GroupSitePrice> findSitePriceByGroupIds(List<Integer> ids) {
		return sitePriceDao.findSitePriceByGroupIds(ids);
	}
	
	
	/**
	 * 根据推广组ID，返回这个推广组内包含的投放url列表 
	 */
	public List<GroupSitePrice> findSiteTargetUrlByGroupId(Integer groupId){
		// Passing -1 for both curPage and pageSize reaches the same DAO query as the paged
		// overload further down.
		return sitePriceDao.findSiteTargetUrlByGroupId(groupId , -1 , -1);
	}
	
	/**
	 * 将投放url列表转换为 siteurl**targeturl 格式的字符串列表
	 */
	public List<String> findSiteTargetUrlStringListByGroupId(List<GroupSitePrice> siteUrlList){
		// A null list gives an empty list. Each entry becomes siteurl + "**" + targeturl through
		// string concatenation, so site "a.com" with target "a.com/x" gives "a.com**a.com/x", and
		// a null target gives "a.com**null". Output order follows input order.
		if(siteUrlList == null){
			return new ArrayList<String>(0); 
		}
		List<String> stringList = new ArrayList<String>(siteUrlList.size()) ;
		for(GroupSitePrice sitePrice : siteUrlList){
			stringList.add(sitePrice.getSiteurl() + "**" + sitePrice.getTargeturl());
		}
		return stringList;
	}
	
	/**
	 * 根据推广组ID，分页返回这个推广组内包含的投放url列表 
	 */
	public List<GroupSitePrice> findSiteTargetUrlByGroupId(
			Integer groupId , int curPage , int pageSize) {
		return sitePriceDao.findSiteTargetUrlByGroupId(groupId , curPage , pageSize);
	}
	
	/**
	 * The id of each caller-supplied object is set to null and its group id is overwritten before
	 * persisting. Each entry is therefore saved as a new row, and the caller's objects are changed
	 * in place.
	 */
	public boolean addGroupSitePrice(Integer groupid,List<GroupSitePrice> sitePriceList,Visitor visitor) {
		if (groupid == null || CollectionUtils.isEmpty(sitePriceList)) {
			return false;
		}
		for (GroupSitePrice site : sitePriceList) {
			site.setId(null);
			site.setGroupid(groupid);
			sitePriceDao.makePersistent(site);
			LogUtils.businessInfo(visitor, "addGroupSitePrice", site.toString());
		}
		return true;
	}
	
	/**
	 * Differs from addGroupSitePrice only in leaving each entry's id as given, so an entry that
	 * already has an id reaches makePersistent with that id.
	 */
	public boolean addGroupSitePriceOnly(Integer groupid,List<GroupSitePrice> sitePriceList,Visitor visitor) {
		if (groupid == null || CollectionUtils.isEmpty(sitePriceList)) {
			return false;
		}
		for (GroupSitePrice site : sitePriceList) {
			site.setGroupid(groupid);
			sitePriceDao.makePersistent(site);
			LogUtils.businessInfo(visitor, "addGroupSitePrice", site.toString());
		}
		return true;
	}
	
	/**
	 * Splits the list by id. Entries with a null id go to one batch insert, and all others go to
	 * one batch update. Returns false only for a null or empty list; each batch is skipped when
	 * its half is empty. No per-row business log is written here.
	 */
	public boolean addAndUpdateGroupSitePrice(List<GroupSitePrice> sitePriceList) {
		if(CollectionUtils.isEmpty(sitePriceList)){
			return false;
		}
		List<GroupSitePrice> addSitePriceList = new ArrayList<GroupSitePrice>();
		List<GroupSitePrice> updateSitePriceList = new ArrayList<GroupSitePrice>();
		for(GroupSitePrice groupSitePrice:sitePriceList){
			if(groupSitePrice.getId() == null){
				addSitePriceList.add(groupSitePrice);
			}else{
				updateSitePriceList.add(groupSitePrice);
			}
		}
		if(!CollectionUtils.isEmpty(addSitePriceList)){
			sitePriceDao.batchAddGroupSitePrice(addSitePriceList);
		}
		
		if(!CollectionUtils.isEmpty(updateSitePriceList)){
			List<Integer> ids = new ArrayList<Integer>();
			for(GroupSitePrice groupSitePrice:updateSitePriceList){
				ids.add(groupSitePrice.getId());
			}
			// Every id in the update batch receives the first update entry's price. For example,
			// ids 5 (price 30) and 8 (price 50) are both set to 30, so callers must pass one
			// shared price for all updates.
			sitePriceDao.batchUpdateGroupSitePrice(ids, updateSitePriceList.get(0).getPrice());
		}
		
		return true;
	}

	/**
	 * Same steps as addGroupSitePrice, with the id cleared and the group stamped; the log tag is
	 * the same one addGroupSitePrice uses.
	 */
	public boolean addGroupSiteTargetUrl(Integer groupid,List<GroupSitePrice> siteTargetUrlList,Visitor visitor) {
		if (groupid == null || CollectionUtils.isEmpty(siteTargetUrlList)) {
			return false;
		}
		for (GroupSitePrice site : siteTargetUrlList) {
			site.setId(null);
			site.setGroupid(groupid);
			sitePriceDao.makePersistent(site);
			LogUtils.businessInfo(visitor, "addGroupSitePrice", site.toString());
		}
		return true;
	}

	/**
	 * Returns false only when both lists are null or empty. All removals run before any update,
	 * and each entity is logged after its own DAO call.
	 */
	public boolean delAndUpdateGroupSitePrice(List<GroupSitePrice> toRemoved,
			List<GroupSitePrice> toUpdated, Visitor visitor) {
		if (CollectionUtils.isEmpty(toRemoved) && CollectionUtils.isEmpty(toUpdated)) {
			return false;
		}
		if(CollectionUtils.isNotEmpty(toRemoved)){
			for (GroupSitePrice gsp : toRemoved) {
				sitePriceDao.makeTransient(gsp);
				LogUtils.businessInfo(visitor, "delGroupTradePrice",gsp.toString());
			}
		}
		if(CollectionUtils.isNotEmpty(toUpdated)){
			for (GroupSitePrice gsp : toUpdated) {
				sitePriceDao.makePersistent(gsp);
				LogUtils.businessInfo(visitor, "updateGroupTradePrice", gsp.toString());
			}	
		}
		return true;
	}

	/**
	 * Only the group id is stamped; each entry keeps its own id, so what makePersistent does with
	 * it is up to the DAO.
	 */
	public boolean addGroupTradePrice(Integer groupid,
			List<GroupTradePrice> tradePriceList, Visitor visitor) {
		if (groupid == null || CollectionUtils.isEmpty(tradePriceList)) {
			return false;
		}
		for (GroupTradePrice trade : tradePriceList) {
			trade.setGroupid(groupid);
			tradePriceDao.makePersistent(trade);
			LogUtils.businessInfo(visitor, "setGroupTradePrice", trade
					.toString());
		}
		return true;
	}

	/**
	 * Entities are removed as passed in, with no lookup or group check, so the caller must supply
	 * loaded rows.
	 */
	public boolean delGroupTradePrice(List<GroupTradePrice> tradePriceList,
			Visitor visitor) {
		if (CollectionUtils.isEmpty(tradePriceList)) {
			return false;
		}
		for (GroupTradePrice trade : tradePriceList) {
			tradePriceDao.makeTransient(trade);
			LogUtils.businessInfo(visitor, "delGroupTradePrice", trade
					.toString());
		}
		return true;
	}

	/**
	 * A null id gives an empty list without touching the DAO; the user and plan variants below
	 * follow the same rule.
	 */
	public List<GroupTradePrice> findTradePriceByGroupId(Integer groupId) {
		if (groupId == null) {
			return new ArrayList<GroupTradePrice>(0);
		}
		return tradePriceDao.findByGroupId(groupId);
	}
	
	public List<GroupTradePrice> findTradePriceByUserId(Integer userId) {
		if (userId == null) {
			return new ArrayList<GroupTradePrice>(0);
		}
		return tradePriceDao.findByUserId(userId);
	}

	public List<GroupTradePrice> findTradePriceByPlanId(Integer planId) {
		if (planId == null) {
			return new ArrayList<GroupTradePrice>(0);
		}
		return tradePriceDao.findByPlanId(planId);
	}
	
	/**
	 * Removes the whole row even when it still holds a target URL; delGroupSiteTargetUrl is the
	 * variant that keeps the price.
	 */
	public GroupSitePrice delGroupSitePrice(Integer id,Visitor visitor){
		if(id == null){
			return null;
		}
		GroupSitePrice sitePrice = sitePriceDao.findById(id);
		if(sitePrice == null){
			return null;
		}
		sitePriceDao.makeTransient(sitePrice);
		LogUtils.businessInfo(visitor, "delGroupSitePrice",sitePrice.toString());
		return sitePrice;
	}
	
	public GroupSitePrice delGroupSiteTargetUrl(Integer id,Visitor visitor){
		if(id == null){
			return null;
		}
		GroupSitePrice sitePrice = sitePriceDao.findById(id);
		if(sitePrice == null){
			return null;
		}
		// price为null时直接删掉这组配置
		if(sitePrice.getPrice() == null){
			sitePriceDao.makeTransient(sitePrice);
		}else{
			//清空targeturl，保留出价等其他属性
			sitePrice.setTargeturl(null);
			sitePriceDao.makePersistent(sitePrice);
		}
		// Logged after either branch, so when the row is kept the logged text already shows the
		// cleared target URL.
		LogUtils.businessInfo(visitor, "delGroupSiteTargetUrl",sitePrice.toString());
		return sitePrice;
	}

	public void setIpFilterDao(GroupIpFilterDao ipFilterDao) {
		this.ipFilterDao = ipFilterDao;
	}

	public void setSiteFilterDao(GroupSiteFilterDao siteFilterDao) {
		this.siteFilterDao = siteFilterDao;
	}

	public void setSitePriceDao(GroupSitePriceDao sitePriceDao) {
		this.sitePriceDao = sitePriceDao;
	}

	public void setTradePriceDao(GroupTradePriceDao tradePriceDao) {
		this.tradePriceDao = tradePriceDao;
	}
	
	/**
	 * Scope is the first id that is neither null nor zero, checked in the order group, plan, user.
	 * For example, user 7, plan 0 and a null group query by user 7. With no usable id, an empty
	 * list is returned.
	 */
	public List<GroupSiteFilter> findAllSiteFilter(Integer userId, Integer planId, Integer groupId) {
		if(groupId != null && groupId != 0) {
			return siteFilterDao.findByGroupId(groupId, -1, -1);
		} else if(planId != null && planId != 0) {
			return siteFilterDao.findByPlanId(planId, -1, -1);
		} else if(userId != null && userId != 0) {
			return siteFilterDao.findByUserId(userId, -1, -1);
		}
		return new ArrayList<GroupSiteFilter>(0);
	}

	/**
	 * Same group, plan, user precedence as findAllSiteFilter, with zero treated as unset; here the
	 * non-paged DAO queries are used.
	 */
	public List<GroupSitePrice> findAllSitePrice(Integer userId, Integer planId, Integer groupId) {
		if(groupId != null && groupId != 0) {
			return sitePriceDao.findSitePriceByGroupId(groupId);
		} else if(planId != null && planId != 0) {
			return sitePriceDao.findSitePriceByPlanId(planId);
		} else if(userId != null && userId != 0) {
			return sitePriceDao.findSitePriceByUserId(userId);
		}
		return new ArrayList<GroupSitePrice>(0);
	}

	/**
	 * Same precedence again, using the trade-price DAO lookups.
	 */
	public List<GroupTradePrice> findAllTradePrice(Integer userId, Integer planId, Integer groupId) {
		if(groupId != null && groupId != 0) {
			return tradePriceDao.findByGroupId(groupId);
		} else if(planId != null && planId != 0) {
			return tradePriceDao.findByPlanId(planId);
		} else if(userId != null && userId != 0) {
			return tradePriceDao.findByUserId(userId);
		}
		return new ArrayList<GroupTradePrice>(0);
	}

	public void setCproGroupDao(CproGroupDao cproGroupDao) {
		this.cproGroupDao = cproGroupDao;
	}

	public int countTradePriceByGroupId(Integer groupId) {
		Long result = tradePriceDao.countByGroupId(groupId);
		// A null count from the DAO becomes 0; intValue keeps only the low 32 bits if the count
		// ever exceeds the int range.
		return result == null ? 0 : result.intValue();
	}

	/**
	 * Does nothing when start is negative or greater than end; start equal to end is accepted. The
	 * bounds go to findSitePriceByRange as given. For each row whose site id has no entry in
	 * UnionSiteCache.siteInfoCache, a row without a target URL is deleted. A row with a target URL
	 * keeps it and only loses its price.
	 */
	public void deleteNoEffectiveSitePrice(int start, int end) {
		if(start < 0 || start > end)
			return;
		// 查询范围内的SitePrice，处理其中站点已失效的记录
		List<GroupSitePrice> sitePrice = sitePriceDao
				.findSitePriceByRange(start, end);
		if(CollectionUtils.isNotEmpty(sitePrice)) {
			for(GroupSitePrice gsp : sitePrice) {
				Integer siteId = gsp.getSiteid();
				if(UnionSiteCache.siteInfoCache.getSiteInfoBySiteId(siteId) == null) {
					// The text is captured before any change, so the log shows the row as it was,
					// price included.
					String ori = gsp.toString();
					if(gsp.getTargeturl() == null){
						sitePriceDao.makeTransient(gsp);
					}else{
						gsp.setPrice(null);
						sitePriceDao.makePersistent(gsp);
					}
					
					// A null visitor is passed because this cleanup acts without a user request.
					LogUtils.businessInfo(null, "auto-delete noEffective siteprice", ori);
				}
			}
		}
	}

	public int findMaxSitePriceId() {
		return sitePriceDao.findMaxSitePriceId();
	}

	@Override
	public boolean deleteSiteFilter(Integer userId, Integer planId,
			Integer groupId, Visitor visitor,String query) {
		// Both userId and visitor must be non-null. Scope is then group if non-null, else plan,
		// else user. Unlike findAllSiteFilter, zero counts as a set id here. Returns true whether
		// or not any rows matched.
		if (userId == null || visitor == null) {
			return false;
		}
		
		if(groupId != null){
			this.siteFilterDao.deleteSiteFilterByGroupId(groupId,query);
		}else if(planId != null){
			this.siteFilterDao.deleteSiteFilterByPlanId(planId,query);
		}else{
			this.siteFilterDao.deleteSiteFilterByUserId(userId,query);
		}
		return true;
	}

	@Override
	public int countIpFilterByUserId(Integer userId, String query) {
		// A null id returns 0 without a query; the plan and group counts below do the same.
		if(userId == null) {
			return 0;
		}
		return ipFilterDao.countIpFilterByUserId(userId, query);
	}
	
	@Override
	public int countIpFilterByPlanId(Integer planId, String query) {
		if(planId == null) {
			return 0;
		}
		return ipFilterDao.countIpFilterByPlanId(planId, query);
	}
	
	@Override
	public int countIpFilterByGroupId(Integer groupId, String query) {
		if(groupId == null) {
			return 0;
		}
		return ipFilterDao.countIpFilterByGroupId(groupId, query);
	}

	@Override
	public List<GroupIpFilterVo> findIpFilterByUserId(Integer userId, int page,
			int pageSize, String query) {
		// These paged IP-filter queries have no null guard, unlike the counts above, so null ids
		// go straight to the DAO.
		return ipFilterDao.findIpFilterByUserId(userId, page, pageSize, query);
	}
	
	@Override
	public List<GroupIpFilterVo> findIpFilterByPlanId(Integer planId, int page,
			int pageSize, String query) {
		return ipFilterDao.findIpFilterByPlanId(planId, page, pageSize, query);
	}
	
	@Override
	public List<GroupIpFilterVo> findIpFilterByGroupId(Integer groupId, int page,
			int pageSize, String query) {
		return ipFilterDao.findIpFilterByGroupId(groupId, page, pageSize, query);
	}

	@Override
	public List<GroupIpFilterVo> findIpFilterByUserIdOrderById(Integer userId,
			int page, int pageSize, String query) {
		return ipFilterDao.findIpFilterByUserIdOrderById(userId, page, pageSize, query);
	}
	
	@Override
	public List<GroupIpFilterVo> findIpFilterByPlanIdOrderById(Integer planId,
			int page, int pageSize, String query) {
		return ipFilterDao.findIpFilterByPlanIdOrderById(planId, page, pageSize, query);
	}
	
	@Override
	public List<GroupIpFilterVo> findIpFilterByGroupIdOrderById(Integer groupId,
			int page, int pageSize, String query) {
		return ipFilterDao.findIpFilterByGroupIdOrderById(groupId, page, pageSize, query);
	}


	@Override
	public boolean deleteIpFilter(Integer userId, Integer planId,
			Integer groupId, Visitor visitor, String query) {
		// Same rules as deleteSiteFilter: userId and visitor are required, scope goes to group,
		// then plan, then user, with zero treated as set, and the result is true once a delete
		// call is made.
		if (userId == null || visitor == null) {
			return false;
		}
		
		if(groupId != null){
			this.ipFilterDao.deleteIpFilterByGroupId(groupId, query);
		}else if(planId != null){
			this.ipFilterDao.deleteIpFilterByPlanId(planId, query);
		}else{
			this.ipFilterDao.deleteIpFilterByUserId(userId, query);
		}
		return true;
	}

	@Override
	public List<GroupIpFilter> findIpFilterByIds(List<Integer> ipFilterId) {
		// The id list is forwarded unchanged; null or empty input is handled by the DAO.
		return this.ipFilterDao.findByIds(ipFilterId);
	}

	@Override
	public List<GroupSitePrice> findAllSiteTargerUrl(Integer userId, Integer planId,
			Integer groupId) {
		// All three ids go to the DAO together, so scope selection happens there rather than
		// through the precedence used in findAllSitePrice.
		return this.sitePriceDao.findAllSiteTargerUrl(userId, planId, groupId);
	}
	

}
