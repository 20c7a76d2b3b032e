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
	 * Despite the group in the name, this takes a user id and a siteFilter string. The plan and
	 * user variants below have the same shape.
	 */
	public int countSiteFilterByGroupId(Integer groupid, String query);
	
	public int countSiteFilterByPlanId(Integer planid, String query);
	
	public int countSiteFilterByUserId(Integer userId, String query);
	
	public List<GroupSiteFilter> findByIds(List<Long> ids);

	public List<GroupSiteFilter> findByGroupId(Integer groupId);

	public List<GroupSiteFilter> findByPlanId(Integer planId);

	public List<GroupSiteFilter> findByUserId(Integer userId);

	/**
	 * Paged overload. The documented user and plan overloads describe start as a starting id
	 * value, with pageNum as the page size.
	 */
	public List<GroupSiteFilter> findByGroupId(Integer groupid, int curPage, int pageSize);

	/**
	 * 根据用户ID获取该用户所在id（start到start+pageNum）的siteFilter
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
	 * The sort order is passed as a plain String, separate from the start and pageNum paging
	 * values.
	 */
	public List<GroupSiteFilter> findByGroupIdOrderById(Integer groupid, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findByUserIdOrderById(Integer userid, int curPage, int pageSize, String query);

	public List<GroupSiteFilter> findByPlanIdOrderById(Integer planid, int curPage, int pageSize, String query);

	
	/**
	 * Takes a user id and a siteFilter like the counts above, but returns nothing, so callers
	 * cannot see how many rows went.
	 */
	public void deleteSiteFilterByGroupId(Integer groupId, String query);
	
	public void deleteSiteFilterByPlanId(Integer planId, String query);
	
	public void deleteSiteFilterByUserId(Integer userId, String query);

	/**
	 * Adds a siteFilter string to the paged group lookup.
	 */
	public List<GroupSiteFilter> findByGroupId(Integer groupid, int curPage, int pageSize, String query);

	/**
	 * 根据计划ID获取该计划所在id（start到start+pageNum）的siteFilter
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
