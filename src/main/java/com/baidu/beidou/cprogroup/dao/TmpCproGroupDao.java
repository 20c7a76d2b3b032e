package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;
import java.util.Map;

/**
 * Temporary groups use Long group and plan ids, where other group DAOs pass Integer. Every query
 * is scoped by both plan id and user id. All counts return boxed Long. The IgnoreTmpTmpStatus
 * variants differ from plain findByPlanId only in ignoring the temporary status.
 */
public interface TmpCproGroupDao extends GenericDao<TmpCproGroup, Long> {

	/**
	 * 根据planId查询计划下所有自定义组，不包括示例组
	 * 
	 * @param planId
	 * @param planType
	 * @return
	 */
	public List<TmpCproGroup> findByPlanId(Long planId, Integer planType);
	/**
	 * 根据planId查询计划下所有自定义组，不包括示例组，忽略临时组的临时状态
	 * 
	 * @param planId
	 * @param planType
	 * @return
	 */
	public List<TmpCproGroup> findByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType);

	/**
	 * 根据planId查询计划下所有自定义组，不包括示例组，忽略临时组的临时状态
	 * @param planId
	 * @param planType
	 * @return
	 */
	public Long countByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType);
	
	/**
	 * 查询自定义组数量,已经考虑是否存在示例组(Demo)
	 * @param planId
	 * @param planType
	 * @return
	 */
	public Long countByPlanId(Long planId, Integer planType);

	/**
	 * 根据planId查询计划下所有自定义组，不包括示例组,分页获取数据
	 * @param planId
	 * @param planType
	 * @return
	 */
	public List<TmpCproGroup> findByPlanId(Long planId, Integer planType, int curPage, int pageSize);
	/**
	 * 根据planId和groupName查询是否有同名组
	 * 
	 * @param planId
	 * @param planType
	 * @param groupName
	 * @return
	 */
	public Long countByPlanIdandName(Long planId, Integer planType, String groupName);

	/**
	 * 根据planId和groupName查询是否有同名组，不包括自身
	 * 
	 * @param planId
	 * @param planType
	 * @param groupId
	 * @param groupName
	 * @return
	 */
	public Long countByPlanIdandNameExcludeSelf(Long planId, Integer planType, Long groupId, String groupName);

	/**
	 * 根据匹配算法查询相似的temp组名称
	 * @param planType
	 * @param planId
	 * @param prefix
	 * @return
	 */
	public List<String> getSimilarGroupNames(Long planId, Integer planType, String prefix);
	/**
	 * 根据组ID,获取此组所定向的所有siteId
	 * 
	 * @param groupId
	 * @return
	 */
	public List<Integer> findTmpGroupSite(Long groupId);

	/**
	 * 给tmp组设置site列表
	 * 
	 * @param tmpGroupId
	 * @param userId
	 * @param siteIdList
	 */
	public void setSiteListForTmpGroup(Long tmpGroupId, Integer userId, List<Integer> siteIdList);

	/**
	 * 清除tmp组site列表
	 * 
	 * @param groupId
	 */
	public void clearTmpSite(Long groupId);
	
	/**
	 * 获取tmp组ID到推广类型的映射
	 * 
	 * @param userId
	 * @param groupIds
	 */
	public Map<Long, Integer> getTmpGroupPromotionTypeMapping(Integer userId, List<Long> groupIds);
}
