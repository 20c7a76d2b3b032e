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
	public int countSiteFilterByGroupId(Integer userId, String siteFilter);
	
	public int countSiteFilterByPlanId(Integer userId, String siteFilter);
	
	public int countSiteFilterByUserId(Integer userId, String siteFilter);
	
	public List<GroupSiteFilter> findByIds(List<Long> idList);

	public List<GroupSiteFilter> findByGroupId(Integer groupId);

	public List<GroupSiteFilter> findByPlanId(Integer planId);

	public List<GroupSiteFilter> findByUserId(Integer userId);

	/**
	 * Paged overload. The documented user and plan overloads describe start as a starting id
	 * value, with pageNum as the page size.
	 */
	public List<GroupSiteFilter> findByGroupId(Integer groupId, int start, int pageNum);

	/**
	 * 根据用户ID获取该用户所在id（start到start+pageNum）的siteFilter
	 * 
	 * @param userId
	 *            要获取的用户ID
	 * @param start
	 *            起始id值
	 * @param pageNum
	 *            每页获取的数量
	 * @return 满足条件的SiteFilter的list
	 */
	public List<GroupSiteFilter> findByUserId(Integer userId, int start, int pageNum);
	
	public List<GroupSiteFilter> findByPlanId(Integer planId, int start, int pageNum);
	
	/**
	 * The sort order is passed as a plain String, separate from the start and pageNum paging
	 * values.
	 */
	public List<GroupSiteFilter> findByGroupIdOrderById(Integer groupId, int start, int pageNum, String order);

	public List<GroupSiteFilter> findByUserIdOrderById(Integer userId, int start, int pageNum, String order);

	public List<GroupSiteFilter> findByPlanIdOrderById(Integer planId, int start, int pageNum, String order);

	
	/**
	 * Takes a user id and a siteFilter like the counts above, but returns nothing, so callers
	 * cannot see how many rows went.
	 */
	public void deleteSiteFilterByGroupId(Integer userId, String siteFilter);
	
	public void deleteSiteFilterByPlanId(Integer userId, String siteFilter);
	
	public void deleteSiteFilterByUserId(Integer userId, String siteFilter);

	/**
	 * Adds a siteFilter string to the paged group lookup.
	 */
	public List<GroupSiteFilter> findByGroupId(Integer groupId, int start, int pageNum, String siteFilter);

	/**
	 * 根据计划ID获取该计划所在id（start到start+pageNum）的siteFilter
	 * @param PlanId
	 *            要获取的计划ID
	 * @param start
	 *            起始id值
	 * @param pageNum
	 *            每页获取的数量
	 * @param siteFilter
	 * @return 满足条件的SiteFilter的list
	 */
	public List<GroupSiteFilter> findByPlanId(Integer PlanId, int start, int pageNum, String siteFilter);
	
	public List<GroupSiteFilter> findByUserId(Integer userId, int start, int pageNum, String siteFilter);
}
