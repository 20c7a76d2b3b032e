package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupPlan;
import com.baidu.beidou.cprogroup.vo.GroupPlanInfo;
import com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.util.dao.GenericDao;
import com.baidu.beidou.util.vo.NameValueInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Data access for CproGroup entities, keyed by Integer group ids. Paging parameters are not in the
 * same order across methods. findByPlanId takes limit before start. findWithInfoByPlanId takes
 * start before pageSize. findNonAllSite takes start before limit. All of them are plain int, so
 * swapping the two compiles and silently mixes up offset and page size. The countByPlanId
 * overloads work the same way. With two arguments the second is state. With three arguments it is
 * userId then state. A userId passed to the two-argument form is read as a state. deleteGroups,
 * pauseGroups, resumeGroups, countDeletedByGroupIds and countEffectiveByGroupIds take a raw List,
 * so the compiler does not check the element type. Passing anything other than group ids there is
 * not caught until run time. Most per-plan counts return a boxed Long, and getMaxClickPrice
 * methods return a boxed Integer. Unboxing them into primitives fails if a null comes back.
 */
public interface CproGroupDao extends GenericDao<CproGroup, Integer> {
	/**
	 * 根据计划Id获取所有的组
	 * 
	 * @param planId
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId);

	/**
	 * 
	 * 根据计划Id分页获取所有的组
	 * 
	 * @param planId
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId, int curPage, int pageSize);

	/**
	 * 得到计划下对应名字的组。
	 * 
	 * @param planId
	 * @param name
	 * @return
	 */
	public CproGroup findByPlanIdAndName(Integer planId, String name);

	/**
	 * 根据user和计划Id分页获取所有的组
	 * 
	 * @param planId
	 * @param state
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId, Integer state, int curPage, int pageSize);

	/**
	 * 根据user和计划Id分页获取所有的组
	 * 
	 * @param planId
	 * @param groupState
	 * @param groupType
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId, Integer groupState, Integer groupType, int curPage, int pageSize);

	/**
	 * 根据计划ids获得所有组
	 * 
	 * @param planIds
	 * @return
	 */
	public List<CproGroup> findByPlanIds(List<Integer> planIds);

	/**
	 * 根据userId获取推广组Id列表
	 * 
	 * @param userId
	 * @return 推广组Id列表
	 */
	public List<Integer> findGroupIdsByUserId(Integer userId);

	/**
	 * 根据userId获取推广组Id与计划Id映射
	 * 
	 * @param userId
	 * @return 推广组Id与计划Id映射
	 */
	public Map<Integer, Integer> findGroupIdPlanIdsByUserId(Integer userId);

	/**
	 * 根据groupIds获取推广组<groupId, groupName>映射
	 * 
	 * @param groupIds
	 * @return <groupId, groupName>映射
	 */
	public Map<Integer, String> findGroupNameByGroupIds(Collection<Integer> groupIds);

	/**
	 * 根据groupIds获取推广组<groupId, userId>映射
	 * 
	 * @param groupIds
	 * @return <groupId, userId>映射
	 */
	public Map<Integer, Integer> findUserIdsByGroupIds(Collection<Integer> groupIds);

	/**
	 * 根据计划id列表获得所有组的id列表
	 * 
	 * @param planIds
	 * @return
	 */
	public List<Integer> findGroupIdsByPlanIds(List<Integer> planIds);

	/**
	 * 根据组id的列表得到组的列表
	 * 
	 * @param groupIdList
	 * @param groupState
	 * @return
	 */
	public List<CproGroup> findByGroupIds(List<Integer> groupIdList, int groupState);

	/**
	 * 
	 * @param planId
	 * @param state
	 * @return
	 */
	public Long countByPlanId(Integer planId, Integer state);

	/**
	 * 统计计划下组数
	 * 
	 * @param planId
	 * @return
	 */
	public Long countByPlanId(Integer planId);

	/**
	 * 
	 * @param planId
	 * @param groupState
	 * @param groupType
	 * @return
	 */
	public Long countByPlanId(Integer planId, Integer groupState, Integer groupType);

	/**
	 * 统计多个计划下组数总和
	 * 
	 * @param planIds
	 * @return
	 */
	public Long countByPlanIds(List<Integer> planIds);

	/**
	 * 统计计划下不是已删除的组数
	 * 
	 * @param planId
	 * @return
	 */
	public Long countEffectivesByPlanId(Integer planId);

	/**
	 * 统计计划下组数
	 * 
	 * @param planId
	 * @param groupName
	 * @return
	 */
	public Long countByPlanIdandName(Integer planId, String groupName);

	/**
	 * 批量删除组
	 * 
	 * @param groupIdList
	 * @param visitorId
	 */
	public Integer deleteGroups(List groupIdList, Integer visitorId);

	/**
	 * 获得在被删除标记表中的group
	 * 
	 * @param groupIdList
	 * @param visitorId
	 * @return
	 */
	public List<Integer> getDeletedInGroups(List<Integer> groupIdList, Integer visitorId);

	/**
	 * 获得在被删除标记表中的group
	 * 
	 * @param groupIdList
	 * @return
	 */
	public List<Integer> getDeletedInGroups(List<Integer> groupIdList);

	/**
	 * 在被删除标记表中增加一行
	 * 
	 * @param groupId
	 * @return
	 */
	public int addGroupDelInfo(Integer groupId);

	/**
	 * 在被删除标记表中删除一行
	 * 
	 * @param groupId
	 * @return
	 */
	public int delGroupDelInfo(Integer groupId);

	/**
	 * 批量暂停组
	 * 
	 * @param groupIdList
	 * @param visitorId
	 */
	public Integer pauseGroups(List groupIdList, Integer visitorId);

	/**
	 * 获取超出投放设备范围的推广组ID
	 * 
	 * @param protectDays
	 * @param groupIdList
	 * @return
	 */
	public List<Integer> getOutOfProectionGroupList(int protectDays, List<Integer> groupIdList);

	/**
	 * 批量重投放组
	 * 
	 * @param groupIdList
	 * @param visitorId
	 */
	public Integer resumeGroups(List groupIdList, Integer visitorId);

	/**
	 * 批量修改组出价
	 * 
	 * @param groupIds
	 * @param price
	 * @param userId
	 * @return
	 */
	public Integer updateGroupsPrice(List<Integer> groupIds, Integer price, Integer userId);

	/**
	 * 批量修改地域
	 * 
	 * @param groupIds
	 * @param isAllRegion
	 * @param regList
	 * @param sysRegList
	 * @param regSum
	 * @param userId
	 */
	public void updateGroupsRegion(List<Integer> groupIds, Integer isAllRegion, String regList, String sysRegList,
			Integer regSum, Integer userId);

	/**
	 * 批量修改网站
	 * 
	 * @param groupIds
	 * @param isAllSite
	 * @param siteList
	 * @param siteTradeList
	 * @param siteSum
	 * @param cmpLevel
	 * @param userId
	 */
	public Integer updateGroupsSite(List<Integer> groupIds, Integer isAllSite, String siteList, String siteTradeList,
			Integer siteSum, Integer cmpLevel, Integer userId);

	/**
	 * 查询组
	 * 
	 * @param groupId
	 * @return
	 */
	public CproGroup findWithInfoById(Integer groupId);

	/**
	 * 根据计划Id分页获取所有的组
	 * 
	 * @param planId
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproGroup> findWithInfoByPlanId(Integer planId, int curPage, int pageSize);

	/**
	 * 
	 * 主要查询各变形地域
	 * 
	 * 
	 * @param planId
	 * @param groupState
	 * @param curPage
	 * @param pageSize
	 * @return
	 */
	public List<CproGroup> findWithInfoByPlanId(Integer planId, int groupState, int curPage, int pageSize);

	/**
	 * 根据推广组id查询组
	 * 
	 * @param groupIdList
	 * @return
	 */
	public List<CproGroup> findWithInfoByIds(List<Integer> groupIdList);

	/**
	 * 根据推广组id查询组的userId
	 * 
	 * @param groupIds
	 * @return
	 */
	public List<Integer> findUserIdByGroupIds(List<Integer> groupIds);

	/**
	 * 判断在组中是否有重名
	 * 
	 * @param planId
	 * @param groupId
	 * @param name
	 * @return
	 */
	public Long countByPlanIdandNameExcludeSelf(Integer planId, Integer groupId, String name);

	/**
	 * 统计groupId
	 * 
	 * @param groupIdList
	 * @return
	 */
	public Long countDeletedByGroupIds(List groupIdList);

	/**
	 * 统计多groupId
	 * 
	 * @param groupIdList
	 * @return
	 */
	public Long countEffectiveByGroupIds(List groupIdList);

	/**
	 * 统计 groupIdList 中属于 userId 的推广组个数
	 * 
	 * @param groupIdList
	 * @param userId
	 * @return
	 */
	public Long countByGroupIdsAndUserId(List<Integer> groupIdList, Integer userId);

	/**
	 * 根据groupIds返回对应的CproGroup列表
	 * 
	 * @param groupIds
	 * @return
	 */
	public List<CproGroup> findCproGroupByGroupIds(Collection<Integer> groupIds);

	/**
	 * 
	 * 根据推广组列表groupIdList(保留属性)，获取相应推广组(hashMap表示)，包括:<br>
	 * <li>推广组基本信息
	 * <li>推广组创意个数信息
	 * <li>推广组关键词和否定关键词个数信息
	 * <li>广告位排除个数信息
	 * <li>广告版位信息
	 * <li>行业定向信息
	 * <li>es,qc等reservation信息
	 * <li>groupId以外的所有属性查询不到(String)-1，otherInfo等为0
	 * 
	 * @return Map<String,Object>映射列表或null
	 */
	public List<Map<String, Object>> findCproGroupInfoByGroupIds(List<Integer> groupIds);

	/**
	 * 
	 * 查询推广组信息(主要用于下载、复制)
	 * 
	 * @param planId
	 * @param state
	 * @param sortColumn
	 * @param sortOrder
	 * @return
	 */
	public List<CproGroup> findOrderedWithInfoByPlanId(Integer planId, Integer state, String sortColumn,
			String sortOrder);

	/**
	 * 
	 * @param planId
	 *            指定计划
	 * @param state
	 * @return List<CproGroup>
	 */
	public List<CproGroup> findWithInfoByPlanId(Integer planId, Integer state);

	/**
	 * 获取相似推广组名称列表
	 * 
	 * @param planId
	 * @param prefix
	 * @return List<String>
	 */
	public List<String> getSimilarGroupNames(Integer planId, String prefix);

	/**
	 * 获取 组最大出价
	 * 
	 * @param groupId
	 * @return 0 if not gotten <br>
	 *         Int
	 */
	public Integer getMaxClickPriceByGroup(Integer groupId);

	/**
	 * 获取 临时计划下 组最大的出价
	 * 
	 * @param tmpPlanId
	 * @return Int
	 */
	public Integer getMaxClickPriceByTmpPlan(Long tmpPlanId);

	/**
	 * 获取计划下有效的组
	 * 
	 * @param planId
	 * @return
	 */
	public List<CproGroup> findEffectiveByPlanId(Integer planId);

	/**
	 * 查询userid下所有的组
	 * 
	 * @param userId
	 * @return
	 */
	public List<CproGroup> findByUserid(Integer userId);

	/**
	 * 分页获取非全网的组
	 * 
	 * @param curPage
	 * @param pageSize
	 */
	public List<CproGroup> findNonAllSite(int curPage, int pageSize);

	/**
	 * Paged list of userId's groups whose name contains title, as maps, with curPage as zero-based
	 * page number and pageSize as page length; a negative groupState or groupType means no filter.
	 * countSimilarGroupInfo takes the same userId, title, groupState and groupType, so a page and
	 * its total agree when the caller passes the same values to both.
	 */
	public List<Map<String, Object>> getSimilarGroupInfo(Integer userId, String title, Integer groupState, Integer groupType,
			int curPage, int pageSize);

	/**
	 * 统计符合条件的相似推广组个数
	 */
	public Long countSimilarGroupInfo(Integer userId, String title, Integer groupState, Integer groupType);

	/**
	 * 查询相似推广组id
	 * 
	 * @param userId
	 * @param title
	 * @param groupState
	 * @param groupType
	 * @param planId
	 * @return
	 */
	public List<Integer> getSimilarGroupId(Integer userId, String title, Integer groupState, Integer groupType,
			List<Integer> planId);

	/**
	 * Groups of one plan in an order fixed by the implementation. Unlike
	 * findOrderedWithInfoByPlanId, it takes no sort type, sort value or sort order.
	 */
	public List<CproGroup> findCproGroupListByPlanIdWithOrder(Integer planId);

	/**
	 * 
	 * 根据推广组计划获取所有非全网的推广组
	 * 
	 * @param planId
	 * @return
	 */
	public List<CproGroup> findNonAllsiteGroupListByPlanId(Integer planId);

	/**
	 * 获取推广组的方法，用于过滤树。同findWithInfoByPlanId相比，不需要超链接。
	 * 
	 * @param userId
	 * @param State
	 * @param isStateInclude
	 * @param keyword
	 * @return
	 */
	public List<AjaxTreeFilterView> findGroupByStates(Integer userId, Integer[] State, boolean isStateInclude,
			String keyword);

	/**
	 * 判断推广组是否投放IT
	 * 
	 * @param queryParam
	 *            @see
	 *            com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters
	 * @return
	 */
	public boolean hasItGroup(GroupXtExistenceQueryParameters queryParam);

	/**
	 * 判断推广组是否投放KT
	 * 
	 * @param queryParam
	 *            @see
	 *            com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters
	 * @return
	 */
	public boolean hasKtGroup(GroupXtExistenceQueryParameters queryParam);

	/**
	 * 判断推广组是否投放智能KT
	 * 
	 * @param queryParam
	 *            @see
	 *            com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters
	 * @return
	 */
	public boolean hasSmartKtGroup(GroupXtExistenceQueryParameters queryParam);

	/**
	 * Companion of hasItGroup, hasKtGroup and hasSmartKtGroup for the pack case. It takes the same
	 * GroupXtExistenceQueryParameters object.
	 */
	public boolean hasPackGroup(GroupXtExistenceQueryParameters queryParam);

	/**
	 * 
	 * @param planId
	 * @param state
	 * @return
	 */
	public List<CproGroup> findGroupByPlanIdAndGroupState(Integer planId, Integer[] state);

	/**
	 * 此处返回的是NameValueInfo，Name是开启状态，Value是推广组名称
	 * 
	 * @param planId
	 * @param targettype
	 * @return
	 */
	public List<NameValueInfo> getGroupIdNameByPlanIdAndTargettype(Integer planId, Integer targettype);

	/**
	 * @param userId
	 * @param targetType
	 * @return 返回用户下所有有效的推广组id
	 */
	public List<Integer> findEffectiveGroupIdsByUserIdAndTargettype(Integer userId, Integer targetType);

	/**
	 * 根据userId查询所有非删除的推广组id
	 */
	public List<Integer> findNonDeletedGroupIdsByUserId(Integer userId);

	/**
	 * 根据groupId返回对应的planId
	 * 
	 * @param groupId
	 *            推广组ID
	 * @return 返回对应的计划ID
	 */
	public List<Integer> findPlanIdByGroupId(Integer groupId);

	/**
	 * 从site、trade、self和IT中获取最高出价
	 */
	public Integer getMaxClickPriceFromSiteAndTradeAndSelfByGroup(Integer groupId);

	/**
	 * 根据推广组id列表返回没有被删除的推广组ID
	 * 
	 * @param userId
	 * @param planids
	 * @return 返回没有被删除的推广组ID
	 */
	public List<Integer> findNonDeletedGroupIdsByPlanIds(Integer userId, List<Integer> planids);

	/**
	 * 获取组在 trade、self的最大出价
	 */
	public Integer getMaxClickPriceFromTradeAndSelfByGroup(Integer groupId);

	/**
	 * 获取推广组ID与推广类型的映射关系
	 * 
	 * @return 映射
	 */
	public Map<Integer, Integer> getGroupPromotionTypeMapping(Integer userId, List<Integer> groupIds);

	/**
	 * Returns a list. findByPlanIdAndName, whose name differs only in the case of "and", returns a
	 * single CproGroup instead. Use this form where more than one group with the name must be
	 * handled.
	 */
	public List<CproGroup> findByPlanIdandName(Integer planId, String name);

	/**
	 * 获取推广计划开启推广组的id
	 * 
	 * @param userId
	 * @param planId
	 * @param targetType
	 * @return
	 */
	public List<Integer> findXtGroupByPlanId(Integer userId, Integer planId, Integer targetType);

	/**
	 * 根据推广组id返回计划名称
	 * 
	 * @param userId
	 * @param groupIds
	 * @return
	 */
	public List<GroupPlanInfo> findPlanNameByGroupids(Integer userId, List<Integer> groupIds);

	/**
	 * 
	 * 返回指定计划下开启KT的组
	 * 
	 * @param userId
	 * @param planId
	 * @return
	 */
	public List<CproGroup> findKtGroupByPlanId(Integer userId, Integer planId);

	/**
	 * Per-plan counterpart of countByPlanId limited to what the name calls smart groups. It
	 * returns a Long like the other per-plan counts.
	 */
	public Long countSmartGroupByPlanId(Integer planId);

	/**
	 * 根据groupIds批量修改推广组的智能优化开关
	 * 
	 * @param groupIdList
	 * @param srcSimilarFlag
	 * @param destSimilarFlag
	 * @param visitorId
	 * @return
	 */
	public Integer modSimilarFlag(List<Integer> groupIdList, int srcSimilarFlag, int destSimilarFlag, Integer visitorId);

	/**
	 * @param mode
	 *            1量子，2KT，3goal
	 * 
	 */

	public Integer modKtaFlag(List<Integer> groupIdList, int srcKtaFlag, int destKtaFlag, int ktaBidRatio, Integer visitorId);

	/**
	 * 通过groupId取出与之关联的计划对象，投放方式
	 * 
	 * @param userId
	 * @param groupIds
	 * @return
	 */
	List<CproGroupPlan> findGroupInfoJoinPlan(Integer userId, List<Integer> groupIds);
}
