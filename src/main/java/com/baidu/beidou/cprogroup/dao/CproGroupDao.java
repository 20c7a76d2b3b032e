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
	 * @param limit
	 * @param start
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId, int limit, int start);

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
	 * @param userId
	 * @param limit
	 * @param start
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId, Integer userId, int limit, int start);

	/**
	 * 根据user和计划Id分页获取所有的组
	 * 
	 * @param planId
	 * @param userId
	 * @param state
	 * @param limit
	 * @param start
	 * @return
	 */
	public List<CproGroup> findByPlanId(Integer planId, Integer userId, Integer state, int limit, int start);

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
	 * @param ids
	 * @param state
	 * @return
	 */
	public List<CproGroup> findByGroupIds(List<Integer> ids, int state);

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
	 * @param userId
	 * @param state
	 * @return
	 */
	public Long countByPlanId(Integer planId, Integer userId, Integer state);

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
	 * @param grpName
	 * @return
	 */
	public Long countByPlanIdandName(Integer planId, String grpName);

	/**
	 * 批量删除组
	 * 
	 * @param groupIds
	 * @param userId
	 */
	public Integer deleteGroups(List groupIds, Integer userId);

	/**
	 * 获得在被删除标记表中的group
	 * 
	 * @param groupIds
	 * @param userId
	 * @return
	 */
	public List<Integer> getDeletedInGroups(List<Integer> groupIds, Integer userId);

	/**
	 * 获得在被删除标记表中的group
	 * 
	 * @param groupIds
	 * @return
	 */
	public List<Integer> getDeletedInGroups(List<Integer> groupIds);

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
	 * @param groupIds
	 * @param userId
	 */
	public Integer pauseGroups(List groupIds, Integer userId);

	/**
	 * 获取超出投放设备范围的推广组ID
	 * 
	 * @param deviceType
	 * @param groupIds
	 * @return
	 */
	public List<Integer> getOutOfProectionGroupList(int deviceType, List<Integer> groupIds);

	/**
	 * 批量重投放组
	 * 
	 * @param groupIds
	 * @param userId
	 */
	public Integer resumeGroups(List groupIds, Integer userId);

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
	 * @param regpart1
	 * @param regpart2
	 * @param type
	 *            0代替换，1累加，默认为替换
	 * @param userId
	 */
	public void updateGroupsRegion(List<Integer> groupIds, Integer isAllRegion, String regpart1, String regpart2,
			Integer type, Integer userId);

	/**
	 * 批量修改网站
	 * 
	 * @param groupIds
	 * @param isAllSite
	 * @param urlpart1
	 * @param urlpart2
	 * @param type
	 *            0代替换，1累加，默认为替换
	 * @param siteNum
	 * @param userId
	 */
	public Integer updateGroupsSite(List<Integer> groupIds, Integer isAllSite, String urlpart1, String urlpart2,
			Integer type, Integer siteNum, Integer userId);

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
	 * @param start
	 * @param pageSize
	 * @return
	 */
	public List<CproGroup> findWithInfoByPlanId(Integer planId, int start, int pageSize);

	/**
	 * 
	 * 主要查询各变形地域
	 * 
	 * 
	 * @param planId
	 * @param start
	 * @param pageSize
	 * @param mode
	 * @return
	 */
	public List<CproGroup> findWithInfoByPlanId(Integer planId, int start, int pageSize, int mode);

	/**
	 * 根据推广组id查询组
	 * 
	 * @param ids
	 * @return
	 */
	public List<CproGroup> findWithInfoByIds(List<Integer> ids);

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
	 * @param groupIds
	 * @return
	 */
	public Long countDeletedByGroupIds(List groupIds);

	/**
	 * 统计多groupId
	 * 
	 * @param groupIds
	 * @return
	 */
	public Long countEffectiveByGroupIds(List groupIds);

	/**
	 * 根据 groupIds 和 UserId 统计
	 * 
	 * @param groupIds
	 * @param userId
	 * @return
	 */
	public Long countByGroupIdsAndUserId(List<Integer> groupIds, Integer userId);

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
	 * @param sortType
	 *            0-> 按日期展示，升序<br>
	 *            1-> 按指定的推广组状态展示<br>
	 *            2-> 按推广组名称的首字母排序<br>
	 *            3-> 按推广组投放设备展示
	 * @param sortValue
	 *            若 sortType=1：0 having deleted groups; 1 deleted groups
	 *            whith non-delete groups; 2 non-delete groups
	 * @param sortOrder
	 * @return
	 */
	public List<CproGroup> findOrderedWithInfoByPlanId(Integer planId, Integer sortType, String sortValue,
			String sortOrder);

	/**
	 * 
	 * @param planId
	 *            指定计划
	 * @param isDesc
	 * @return List<CproGroup>
	 */
	public List<CproGroup> findWithInfoByPlanId(Integer planId, Integer isDesc);

	/**
	 * 获取相似推广组名称列表
	 * 
	 * @param planId
	 * @param groupName
	 * @return List<String>
	 */
	public List<String> getSimilarGroupNames(Integer planId, String groupName);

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
	 * @param start
	 * @param limit
	 */
	public List<CproGroup> findNonAllSite(int start, int limit);

	/**
	 * Paged list of similar groups as maps, with startIdx as offset and pageSize as page length.
	 * countSimilarGroupInfo takes the same planId, name and userId, but has type in the slot where
	 * this method takes isAccurate. A page and its total only agree when the caller passes
	 * matching filter values to both.
	 */
	public List<Map<String, Object>> getSimilarGroupInfo(Integer planId, String name, Integer userId, Integer isAccurate,
			int startIdx, int pageSize);

	/**
	 * 统计符合条件的相似推广组个数
	 */
	public Long countSimilarGroupInfo(Integer planId, String name, Integer userId, Integer type);

	/**
	 * 查询相似推广组id
	 * 
	 * @param planId
	 * @param name
	 * @param userId
	 * @param type
	 * @param excludeGroupIds
	 * @return
	 */
	public List<Integer> getSimilarGroupId(Integer planId, String name, Integer userId, Integer type,
			List<Integer> excludeGroupIds);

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
	 * @param maxStat
	 * @param groupState
	 * @param isDefault
	 * @param rootId
	 * @return
	 */
	public List<AjaxTreeFilterView> findGroupByStates(Integer maxStat, Integer[] groupState, boolean isDefault,
			String rootId);

	/**
	 * 判断推广组是否投放IT
	 * 
	 * @param parameters
	 *            @see
	 *            com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters
	 * @return
	 */
	public boolean hasItGroup(GroupXtExistenceQueryParameters parameters);

	/**
	 * 判断推广组是否投放KT
	 * 
	 * @param parameters
	 *            @see
	 *            com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters
	 * @return
	 */
	public boolean hasKtGroup(GroupXtExistenceQueryParameters parameters);

	/**
	 * 判断推广组是否投放智能KT
	 * 
	 * @param parameters
	 *            @see
	 *            com.baidu.beidou.cprogroup.vo.GroupXtExistenceQueryParameters
	 * @return
	 */
	public boolean hasSmartKtGroup(GroupXtExistenceQueryParameters parameters);

	/**
	 * Companion of hasItGroup, hasKtGroup and hasSmartKtGroup for the pack case. It takes the same
	 * GroupXtExistenceQueryParameters object.
	 */
	public boolean hasPackGroup(GroupXtExistenceQueryParameters parameters);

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
	 * @param groupIds
	 *            推广组ID的列表
	 * @return 返回没有被删除的推广组ID
	 */
	public List<Integer> findNonDeletedGroupIdsByPlanIds(Integer userId, List<Integer> groupIds);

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
	 * @param planId
	 * @param userId
	 * @param groupState
	 * @return
	 */
	public List<Integer> findXtGroupByPlanId(Integer planId, Integer userId, Integer groupState);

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
	 * @param planId
	 * @param userId
	 * @return
	 */
	public List<CproGroup> findKtGroupByPlanId(Integer planId, Integer userId);

	/**
	 * Per-plan counterpart of countByPlanId limited to what the name calls smart groups. It
	 * returns a Long like the other per-plan counts.
	 */
	public Long countSmartGroupByPlanId(Integer planId);

	/**
	 * 根据groupIds批量修改推广组的智能优化开关
	 * 
	 * @param groupIds
	 * @param similarFlag
	 * @param similarOpt
	 * @param userId
	 * @return
	 */
	public Integer modSimilarFlag(List<Integer> groupIds, int similarFlag, int similarOpt, Integer userId);

	/**
	 * @param mode
	 *            1量子，2KT，3goal
	 * 
	 */

	public Integer modKtaFlag(List<Integer> groupIds, int flag, int mode, int rtaSwitch, Integer userId);

	/**
	 * 通过groupId取出与之关联的计划对象，投放方式
	 * 
	 * @param userId
	 * @param groupIds
	 * @return
	 */
	List<CproGroupPlan> findGroupInfoJoinPlan(Integer userId, List<Integer> groupIds);
}
