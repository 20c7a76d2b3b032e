package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.GroupSiteFilter;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

/**
 * GenericDao puts the entity first and the Long id second, the reverse of BaseDao's order.
 */
public interface GroupSiteFilterDao extends GenericDao<GroupSiteFilter, Long> {

	public int countByGroupId(Integer groupId);
	
	/**
	 * Counts the filters of one group whose site contains query; a blank query counts them all.
	 * The plan and user variants below have the same shape.
	 */
	public int countSiteFilterByGroupId(Integer groupid, String query);
	
	public int countSiteFilterByPlanId(Integer planid, String query);
	
	public int countSiteFilterByUserId(Integer userId, String query);
	
	public List<GroupSiteFilter> findByIds(List<Long> ids);

	public List<GroupSiteFilter> findByGroupId(Integer groupId);

	public List<GroupSiteFilter> findByPlanId(Integer planId);

	public List<GroupSiteFilter> findByUserId(Integer userId);

	/**
	 * Paged overload: curPage is a zero-based page number and pageSize the page size.
	 */
	public List<GroupSiteFilter> findByGroupId(Integer groupid, int curPage, int pageSize);

	/**
	 * 根据用户ID分页获取该用户的siteFilter（curPage为从0开始的页码，pageSize为每页数量）
	 * 
	 * @param userid
	 *            要获取的用户ID
	 * @param curPage
	 * @param pageSize
	 * @return 满足条件的SiteFilter的list
	 */
	public List<GroupSiteFilter> findByUserId(Integer userid, int curPage, int pageSize);
	
	public List<GroupSiteFilter> findByPlanId(Integer planid, int curPage, int pageSize);
	
	/**
	 * Sorted by id, newest first. query is a site filter (blank means none), separate from the
	 * curPage and pageSize paging values.
	 */
	public List<GroupSiteFilter> findByGroupIdOrderById(Integer groupid, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findByUserIdOrderById(Integer userid, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findByPlanIdOrderById(Integer planid, int curPage, int pageSize, String query);

	
	/**
	 * Takes a group id and a query like the counts above, but returns nothing, so callers
	 * cannot see how many rows went.
	 */
	public void deleteSiteFilterByGroupId(Integer groupId, String query);
	
	public void deleteSiteFilterByPlanId(Integer planId, String query);
	
	public void deleteSiteFilterByUserId(Integer userId, String query);

	/**
	 * Adds a query string (matched anywhere in site) to the paged group lookup.
	 */
	public List<GroupSiteFilter> findByGroupId(Integer groupid, int curPage, int pageSize, String query);

	/**
	 * 根据计划ID分页获取该计划的siteFilter（curPage为从0开始的页码，pageSize为每页数量）
	 * @param planid
	 *            要获取的计划ID
	 * @param curPage
	 * @param pageSize
	 * @param query
	 * @return 满足条件的SiteFilter的list
	 */
	public List<GroupSiteFilter> findByPlanId(Integer planid, int curPage, int pageSize, String query);
	
	public List<GroupSiteFilter> findByUserId(Integer userid, int curPage, int pageSize, String query);
}
