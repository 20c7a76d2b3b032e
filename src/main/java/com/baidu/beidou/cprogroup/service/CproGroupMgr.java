package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.bo.CproGroupPlan;
import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.vo.GroupPlanInfo;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.user.bo.Visitor;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Temporary groups and plans use Long ids, while formal groups and plans use Integer ids. Most
 * temporary lookups also take a userId. Many methods are overloads told apart only by arity:
 * countCproGroupByPlanId has three forms, and findCproGroupByPlanId and findWithInfoByPlanId have
 * four each. Adding or removing a parameter can silently select another overload.
 */
public interface CproGroupMgr {

    /**
     * 过滤出无直达号权限的推广组ID。
     * 
     * @param groupIdList
     * @return
     */
    public List<Integer> getNoAtRightGroupIds(List<Integer> groupIdList);

    /**
     * 根据临时推广组ID查找临时推广组
     * 
     * @param tmpGroupId
     *            临时推广组ID
     * @return
     */
    public TmpCproGroup findTmpCproGroupById(Long tmpGroupId);

    /**
     * 添加一个临时推广组
     * 
     * @param visitor
     * @param tmpGroup
     * @return
     */
    public TmpCproGroup addTmpCproGroup(Visitor visitor, TmpCproGroup tmpGroup);

    /**
     * 修改一个临时推广组
     * 
     * @param visitor
     * @param tmpGroup
     * @return
     */
    public TmpCproGroup modTmpCproGroup(Visitor visitor, TmpCproGroup tmpGroup);

    /**
     * 删除一个临时推广组
     * 
     * @param visitor
     * @param tmpGroup
     */
    public void delTmpCproGroup(Visitor visitor, TmpCproGroup tmpGroup);

    /**
     * 根据推广组ID查找推广组
     * 
     * @param groupId
     *            推广组ID
     * @return
     */
    public CproGroup findCproGroupById(Integer groupId);

    /**
     * 添加一个推广组
     * 
     * @param visitor
     * @param createGroup
     * @return
     */
    public CproGroup addCproGroup(Visitor visitor, CproGroup createGroup);

    /**
     * 修改一个推广组
     * 
     * @param visitor
     * @param updateGroup
     * @return
     */
    public CproGroup modCproGroup(Visitor visitor, CproGroup updateGroup);

    /**
     * 删除一个推广组
     * 
     * @param visitor
     * @param delGroup
     */
    public void delCproGroup(Visitor visitor, CproGroup delGroup);

    /**
     * 根据推广组ID查找推广组
     * 
     * @param groupId
     *            推广组ID
     * @return
     */
    public CproGroupInfo findCproGroupInfoById(Integer groupId);

    /**
     * 修改一条cpro_group_info记录
     * 
     * @param visitor
     * @param info
     * @return
     */
    public CproGroupInfo modCproGroupInfo(Visitor visitor, CproGroupInfo info);

    /**
     * 设置是否为全部网站，如果是，则删除所有的网站定向，全网的排除也不作处理
     * 
     * @param groupId
     * @param isAll
     * @param visitor
     * @return
     */
    public CproGroupInfo setGroupSiteSelectionType(int groupId,boolean isAll,Visitor visitor);

    /**
     * 修改投放网站和排除网站信息和行业信息
     * 
     * @param visitor
     * @param groupInfo
     * @param toUpdateSitePrice
     * @param toRemoveSitePrice
     * @param tradePrice
     * @return
     */
    public CproGroupInfo modSiteTradeInfo(Visitor visitor, CproGroupInfo groupInfo, List<GroupSitePrice> toUpdateSitePrice,
            List<GroupSitePrice> toRemoveSitePrice, List<GroupTradePrice> tradePrice);

    /**
     * 删除一条cpro_group_info记录
     * 
     * @param visitor
     * @param info
     */
    public void delCproGroupInfo(Visitor visitor, CproGroupInfo info);

    /**
     * 查询推广计划下的全部临时推广组列表。
     * 
     * @param planId
     * @param planType
     * @return
     */
    public List<TmpCproGroup> findTmpCproGroupByPlanId(Long planId, Integer planType);

    /**
     * Deprecated in favour of findTmpCproGroupByPlanId. The matching count method,
     * countTmpCproGroupByPlanIdIgnoreTmpTmpStatus, is not deprecated, so its results may no longer
     * line up with the list that callers now use.
     */
    @Deprecated
    public List<TmpCproGroup> findTmpCproGroupByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType);

    /**
     * 分页查询推广计划下的全部临时推广组列表
     * 
     * @param planId
     * @param planType
     * @return
     */
    public List<TmpCproGroup> findTmpCproGroupByPlanId(Long planId, Integer planType, int curPage, int pageSize);

    /**
     * 查询推广计划下的全部推广组列表。
     * 
     * @param planId
     * @return
     */
    public List<CproGroup> findCproGroupByPlanId(Integer planId);

    /**
     * 分页查询推广计划下的全部推广组列表
     * 
     * @param planId
     * @return
     */
    public List<CproGroup> findCproGroupByPlanId(Integer planId, int curPage, int pageSize);

    /**
     * 返回推广计划下的推广组总数量
     * 
     * @param planId
     * @return
     */
    public Long countCproGroupByPlanId(Integer planId);

    /**
     * 统计计划计划下的用户推广组总数
     * 
     * @param planId
     * @param groupState
     * @return
     */
    public Long countCproGroupByPlanId(Integer planId, Integer groupState, Integer groupType);

    /**
     * 返回推广计划下的正常推广组总数量
     * 
     * @param planId
     * @return
     */
    public Long countEffectiveCproGroupByPlanId(Integer planId);

    /**
     * 判断这个推广组的名称在一个推广计划下是否有重复。此处只需考虑没删除的推广组
     * 
     * @param planId
     *            推广计划ID
     * @param groupName
     *            推广组名称
     * @return true表示有重复，false表示没有重复
     */
    public boolean hasRepeateName(Integer planId, String groupName);

    /**
     * 设置一个推广组状态为删除状态
     * 
     * @param visitor
     * @param groupIdList
     * @return 0表示修改成功
     */
    public Integer modStatetoDelete(Visitor visitor, List<Integer> groupIdList);

    /**
     * 根据IDs，设置一组推广组设为已暂停
     * 
     * @param visitor
     * @param groupIdList
     * @return 影响的行数
     */
    public Integer modStatetoPause(Visitor visitor, List<Integer> groupIdList);

    /**
     * 继续推广一个推广组 如果推广计划状态为已暂停，则不执行操作。如果推广组状态为已暂停，则将状态改变为有效
     * 
     * @param visitor
     * @param groupIdList
     * @return
     */
    public Integer modStatetoResume(Visitor visitor, List<Integer> groupIdList);

    /**
     * @param groupIdList
     * @return 在开投的group id
     */
    public List<Integer> findOutOfProtection(List<Integer> groupIdList);

    /**
     * 根据推广组ID修改总出价
     * 
     * @return
     */
    public Integer modRegSum(Integer regSum);

    /**
     * 返回指定用户的非全网的推广组数量
     */
    public Long countNonAllSite();

    /**
     * 返回指定用户的非全网的推广组
     */
    public List<CproGroup> findNonAllSite(int curPage, int pageSize);

    /**
     * 分页查询推广计划下的全部推广组列表（查询所有非删除推广组 包含part和pause）
     * 
     * @param planId
     * @return
     */
    public List<CproGroup> findCproGroupByPlanId(Integer planId, Integer state, int curPage, int pageSize);

    /**
     * 根据planId和userId分页查询推广计划下的推广组列表（按状态和计划限定查询条件 推广组如果包含status=2 则一并参与查询）
     * 
     * @param planId
     *            计划id
     * @param groupState
     * @param groupType
     * @param curPage
     * @param pageSize
     * 
     * @return
     */
    public List<CproGroup> findByPlanId(Integer planId, Integer groupState, Integer groupType, int curPage, int pageSize);

    /**
     * 根据一组planIds,查询出相应的groupIds
     * 
     * @param planIds
     * @return
     */
    public List<Integer> findGroupIdsByPlanIds(List<Integer> planIds);

    /**
     * 根据用户id查询groupIds
     * 
     * @param userId
     * @return
     */
    public List<Integer> findGroupIdsByUserId(Integer userId);

    /**
     * 根据用户id查询groupId planIds map
     * 
     * @param userId
     * @return
     */
    public Map<Integer, Integer> findGroupIdPlanIdsByUserId(Integer userId);

    /**
     * 根据性质和状态查找推广组
     * 
     * @param groupIdList
     * @param groupState
     * @return List of Group
     */
    public List<CproGroup> findByGroupIds(List<Integer> groupIdList, int groupState);

    /**
     * 根据推广计划ID和用户ID查找推广组 数量
     * 
     * @param planId
     *            推广计划
     * @param state
     * @return
     */
    public Long countCproGroupByPlanId(Integer planId, Integer state);

    /**
     * 根据一组planIds,计算出相应的groupIds的数量
     * 
     * @param planIds
     * @return
     */
    public Long countCproGroupByPlanIds(List<Integer> planIds);

    /**
     * 统计计划下的临时推广组个数
     * 
     * @param planId
     *            推广计划
     * @param planType
     * @return 数量
     */
    public Long countTmpCproGroupByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType);

    /**
     * 统计计划下的临时推广组个数
     * 
     * @param planId
     *            推广计划
     * @param planType
     * @return 数量
     */
    public Long countTmpCproGroupByPlanId(Long planId, Integer planType);

    /**
     * 分页查询推广计划下带info的推广组
     * 
     * @param planId
     * @param curPage
     * @param pageSize
     * @return
     */
    public List<CproGroup> findWithInfoByPlanId(Integer planId, int curPage, int pageSize);

    /**
     * Single-group form of the with-info queries. It returns one CproGroup, not a list.
     */
    public CproGroup findWithInfoById(Integer groupId);

    /**
     * Batch form of findWithInfoById for many group ids.
     */
    public List<CproGroup> findWithInfoByIds(List<Integer> groupIdList);

    /**
     * Paged with-info query with an extra groupState filter (-1 means no filter). The extra int
     * comes before curPage and pageSize, so the argument order planId, groupState, curPage,
     * pageSize matters.
     */
    public List<CproGroup> findWithInfoByPlanId(Integer planId, int groupState, int curPage, int pageSize);

    /**
     * 获取一个推广组列表的用户ID列表
     * 
     * @param groupIds
     * @return
     */
    public List<Integer> findUserIdByGroupIds(List<Integer> groupIds);

    /**
     * 判断这个推广组的名称在一个推广计划下是否有重复。此处只需考虑没删除的推广组
     * 
     * @param planId
     *            临时推广计划ID
     * @param planType
     * @param groupName
     *            推广组名称
     * @return true表示有重复，false表示没有重复
     */
    public boolean hasRepeateNameinTmpTable(Long planId, Integer planType, String groupName);

    /**
     * 判断编辑推广组的名称在一个推广计划下是否有重复。
     * 
     * @param planId
     *            推广计划ID
     * @param groupId
     *            推广组ID
     * @param groupName
     *            推广组名称
     * @return true表示有重复，false表示没有重复
     */
    public boolean hasRepeateNameExcludeSelf(Integer planId, Integer groupId, String groupName);

    /**
     * Returns a single group. findByPlanIdandName, with lower-case "and", returns a list for the
     * same inputs; the two names differ only in that letter's case.
     */
    public CproGroup findByPlanIdAndName(Integer planId, String groupName);

    /**
     * 判断这个推广组的名称在一个推广计划下是否有重复。此处只需考虑没删除的推广组
     * 
     * @param planId
     *            推广计划ID
     * @param planType
     * @param groupName
     *            推广组名称
     * @return true表示有重复，false表示没有重复
     */
    public boolean hasRepeateNameinTmpTableExcludeSelf(Long planId, Integer planType, Long groupId, String groupName);

    /**
     * @param groupIdList
     * @return
     */
    public Long countEffectiveGroupByIds(List groupIdList);

    /**
     * @param groupIdList
     * @return
     */
    public Long countDeletedGroupByIds(List groupIdList);

    /** **********************************临时推广组 验证*************************************************** */
    /**
     * 验证推广组的名称长度，是否重复
     * 
     * @param visitor
     *            访问用户的信息
     * @param tmpGroupList
     *            临时推广组列表
     * @return 验证结果，搭配 tmpGroupList 的索引位置使用
     */
    @Deprecated
    public List<Boolean> validateUnitNumofGroup(Visitor visitor, TmpCproGroup tmpGroupList);

    /**
     * 验证验证推广组的名称是不是只在一个推广计划下有重复过
     * 
     * @param visitor
     * @param planId
     * @param groupName
     * @return true:唯一 false:已经有重复的了
     */
    public boolean validateOnlyGroupProperty(Visitor visitor, Integer planId, String groupName);

    /** ******************************** 兼容农信接口 ************************************************** */
    /**
     * 根据GroupIds获取一组可用的CproGroup
     */
    public List<CproGroup> findCproGroupByGroupIds(Collection<Integer> ids);

    /**
     * 批量获取推广组以及推广组信息
     * 
     * @param groupIds
     * @return
     */
    public List<Map<String, Object>> findCproGroupInfoByGroupIds(List<Integer> groupIds);

    /**
     * 查找推广组，带上指定的排序.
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
     * 查找推广组，info里包含planId
     * 
     * @param planId
     * @return
     */
    public List<CproGroup> findWithInfoByPlanId(Integer planId, Integer state);

    /**
     * 是否指定推广计划的全部推广组
     * 
     * @param planId
     * @param groupIds
     * @return
     */
    public boolean isAllOfPlan(Integer planId, Set<Integer> groupIds);

    /**
     * 判断推广组列表是否属于某个用户
     * 
     * @param userId
     * @param groupIds
     * @return
     */
    public boolean isBelongToUser(Integer userId, List<Integer> groupIds);

    /**
     * 根据某个推广计划的ID和某个推广组名称的前缀，查询以该前缀开头的推广组名称
     * 
     * @param planId
     *            推广计划ID
     * @param prefix
     * @return 推广组名称
     */
    public List<String> getGroupNamesByPrefix(Integer planId, String prefix);

    /**
     * 根据某个推广计划的ID和某个临时推广组名称的前缀，查询以该前缀开头的临时推广组名称
     * 
     * @param tmpPlanId
     *            推广计划ID
     * @param planType
     * @param prefix
     * @return 临时推广组名称
     */
    public List<String> getTmpGroupNamesByPrefix(Long tmpPlanId, Integer planType, String prefix);

    /**
     * 修改推广组名称
     */
    public CproGroup updateGroupName(Integer groupId, String newName, Visitor visitor);

    /**
     * 调整推广组出价
     */
    public CproGroup updateGroupPrice(Integer groupId, Integer newPrice, Visitor visitor);

    /**
     * 修改推广组类型
     * 
     * @param groupId
     * @param targetType
     * @param visitor
     * @return
     */
    public CproGroup updateGroupTargetType(Integer groupId, Integer targetType, Visitor visitor);

    /**
     * 批量调整推广组出价，只调整status为有效的推广组
     */
    public List<CproGroup> updateGroupsPrice(List<Integer> groupIds, Integer newPrice, Visitor visitor);

    /**
     * 批量调整推广组地域
     * 
     * @param isAllRegion
     */
    public List<CproGroup> updateGroupsRegion(List<Integer> groupIds, Integer isAllRegion, String regList,
            String sysRegList, Integer regSum, Visitor visitor);

    /**
     * 批量调整推广组网站
     * 
     * @param isAllSite
     * @param cmpLevel
     */
    public List<CproGroup> updateGroupsSite(List<Integer> groupIds, Integer isAllSite, String siteList, String siteTradeList,
            Integer siteSum, Integer cmpLevel, Visitor visitor);

    /**
     * 验证新增推广组时是否达到了推广组数量上限
     * 
     * @param visitor
     * @return String 超过上限返回的信息，未超过上限返回null
     */
    public String validateNewGroup(Visitor visitor, Integer planId);

    /**
     * 调用推广组价格计算时传入正常推广组
     * 
     * @return
     */
    public List<CproGroup> findEffectiveByPlanId(Integer planId);

    /**
     * 给报表模块提供服务,根据groupids返回给group名称
     * 
     * @param groupids
     * @return 可能返回null,Map<groupId,groupName>
     */
    public Map<Integer,String> findGroupNameByGroupIds(Collection<Integer> groupids);

    /**
     * 根据groupid返回userid
     * 
     * @param groupids
     * @return map<groupid,userid>
     */
    public Map<Integer,Integer> findUserIdsByGroupIds(Collection<Integer> groupids);
    
 
    /**
     * 获取推荐计划下所有推广组中的最大点击价格
     * @param planId
     * @return
     */
    public Integer getMaxClickPriceByPlan(Integer planId);

    /**
     * 获取临时推荐计划下所有推广组中的最大点击价格
     * @param tmpPlanId
     * @return
     */
    public Integer getMaxClickPriceByTmpPlan(Long tmpPlanId);

     /**
     * 获取相似推广组信息
     * 
     * @param userId
     * @param title
     * @param groupState
     * @param groupType
     * @param curPage
     * @param pageSize
     * @return 相似推广组信息
     */
    public List<Map<String, Object>> getSimilarGroupInfo(Integer userId, String title, Integer groupState, Integer groupType,
            int curPage, int pageSize);

    /**
     * 获取相似推广组信息总数
     * 
     * @param userId
     * @param title
     * @param groupState
     * @param groupType
     * @return 相似推广组信息总数
     */
    public Long countSimilarGroupInfo(Integer userId, String title, Integer groupState, Integer groupType);

    /**
     * 获取相似推广组组id列表
     * 
     * @param userId
     * @param title
     * @param groupState
     * @param groupType
     * @param planId
     * @return 相似推广组组id列表
     */
    public List<Integer> getSimilarGroupId(Integer userId, String title, Integer groupState, Integer groupType,
            List<Integer> planId);

    /**
     * Takes groupState as a plain filter string ("non-delete", "available" or "hang"; null or any
     * other value means no filtering), while findGroupByStates takes a state array and a flag.
     */
    public List<CproGroup> findFilteredGroupListByPlanId(Integer planId, String groupState);

    /**
     * 根据计划ID、推广组删选情况，返回特定AjaxTree的内容 不显示计划中全定向的推广组列表
     */
    public List<CproGroup> findNonAllsiteGroupListByPlanId(Integer planId);

    /**
     * 根据计划ID、推广组删选情况，返回特定AjaxTree的内容
     */
    public List<AjaxTreeFilterView> findGroupByStates(Integer userId, Integer[] State, boolean isStateInclude,
            String keyword);

    /**
     * 根据推广计划ID加载所有涉下的删选结果推广组列表，
     * 
     * @param planId
     * @param searchWord
     * @return
     */
    public List<CproGroup> findCproGroupListByPlanIdWithOrder(Integer planId, String searchWord);

    /**
     * 取得临时组的全部网站列表
     * @param tmpGroupId
     * @return
     */
    public List<Integer> findTmpGroupSite(Long tmpGroupId);

    /**
     * 把一个网站列表写入临时组网站定向表 先清空 再插入所有
     * @param tmpGroupId
     * @param userid 临时组所属ID
     * @param siteIdList 需要设置的投放版块
     */
    public void setSiteListForTmpGroup(Long tmpGroupId, Integer userid, List<Integer> siteIdList);

    /**
     * 取得组的全部网站列表
     * @param groupId
     * @return
     */
    public List<Integer> findGroupSite(Integer groupId);
    /**
     * 清理一个临时组的网站信息
     * @param tmpGroupId
     */
    public void clearTmpSite(Long tmpGroupId);

    /**
     * 一个计划下面是否有行业定向模式的推广组
     * @desc tmp group里没有此状态
     * @param userId
     * @param planId
     * @param groupId groupId也可以为空
     * @return
     */
    public boolean hasItGroup(Integer userId, Integer planId, Integer groupId);

    /**
     * 一个计划下面是否有关键词定向模式的推广组
     * @desc tmp group里没有此状态
     * @param userId
     * @param planId
     * @param groupId groupId也可以为空
     * @return
     */
    public boolean hasKtGroup(Integer userId, Integer planId, Integer groupId);

    /**
     * 一个计划下面是否有【智能】关键词定向模式的推广组
     * @desc tmp group里没有此状态
     * @param userId
     * @param planId
     * @param groupId
     * @return
     */
    public boolean hasSmartKtGroup(Integer userId, Integer planId, Integer groupId);

    /**
     * @desc tmp group里没有此状态
     * @param userId
     * @param planId
     * @param groupId groupId也可以为空
     * @return
     */
    public boolean hasPackGroup(Integer userId, Integer planId, Integer groupId);

    /**
     * 获取推广计划中指定推广状态的推广组
     * @param planId
     * @param stateArr
     * @return
     */
    public List<CproGroup> getGroupByPlanIdAndGroupState(Integer planId, Integer[] stateArr);

    /**
     * 根据userId以及指定推广组定向范围，返回有效的推广组ID列表
     * 
     * @param userId
     * @param targetType
     * @return
     */
    public List<Integer> findEffectiveGroupIdsByUserIdAndTargettype(Integer userId, Integer targetType);

    /**
     * 根据userId返回推广组列表
     * 
     * @param userId
     * @return
     */
    public List<CproGroup> findCproGroupByUserId(int userId);
    
    /**
     * 按推广组ID列表批量取得推广组key信息
     * @param groupIds
     * @return
     */
    public List<CproGroupInfo> findCproGroupInfoByKeys(List<Integer> groupIds,Integer userId);
    
    /**
     * 根据计划ID设置推广组分组map，key为targetType
     * 
     * @param userId
     * @param excludeState
     * @return
     */
    public Map<Integer, List<CproGroup>> findGroupMap(Integer userId, Integer excludeState);

    /**
     * 返回未删除推广组ID列表
     * 
     * @param userId
     * @return
     */
    public List<Integer> findNonDeletedGroupIdsByUserId(Integer userId);

    /**
     * 根据推广组ID返回所属的计划ID
     * 
     * @param groupId
     * @return
     */
    public Integer findPlanIdByGroupId(Integer groupId);

    /**
     * 返回组的网站、行业和key中最高的出价 如果只有1个直接返回；如果组上没有网站和行业设置，不管有没有简单智能设置都只返回关键词设置； 如果组上有网站或行业但关键词没有简单智能，返回网站和行业中出价最高的；
     * 否则将网站、行业与关键词中的出价比较之后返回。
     * 
     * @param groupId
     *            推广组ID
     * @return 网站、行业、key中最高的一价
     */
    public Integer getMaxClickPriceFromSiteAndTradeAndSelfByGroup(Integer groupId);

    /**
     * 根据推广计划ID和用户ID获得本推广计划下非删除状态的推广组ID的List. 如果推广计划非属于当前访问用户, 返回null; 没有组时, 返回长度0 的list; 删除的组不会被返回.
     */
    public List<Integer> findNonDeletedGroupIdsByPlanIds(Integer userId, List<Integer> planIds);

    /**
     * 取组行业，压制和推荐之后的出价，
     * 
     * @param groupId
     * @return
     */
    public Integer getMaxClickPriceFromTradeAndSelfByGroup(Integer groupId);

    /**
     * 得到未删除推广组ID和PromotionType的Map映射
     * 
     * @param userId
     * @param groupIds
     * @return Map
     */
    public Map<Integer, Integer> getGroupPromotionTypeMapping(Integer userId, List<Integer> groupIds);

    /**
     * 批量获取临时未删除推广组ID和PromotionType的Map
     * 
     * @param userId
     * @param groupIds
     * @return Map
     */
    public Map<Long, Integer> getTmpGroupPromotionTypeMapping(Integer userId, List<Long> groupIds);
    
    /**
     * 获取根据planId和推广组名找到推广组.
     * 
     * @param planId
     *            计划Id
     * @param groupName
     *            组名
     * @return - CproGroup 返回的实体
     */
    public List<CproGroup> findByPlanIdandName(Integer planId, String groupName);
    
    /**
     * 返回计划下所有推广组ID和status，如果userId提供，则加list分片
     * 
     * @param userId
     * @param planId
     * @param targetType 0-取出所有推广组 1-取出未删除推广组 2-取出删除推广组
     * @return
     */
    public List<Integer> findXtGroupByPlanId(Integer userId, Integer planId, Integer targetType);
    
    /**
     * 根据groupid获取groupname,planname,planid
     *
     * @param userId
     * @param groupids
     * @return
     */
    public List<GroupPlanInfo> findPlanNameByGroupids(Integer userId, List<Integer> groupids);
    
    /**
     * 获取非删除计划下的非删除推广组列表，带上key屏蔽/压制类型。
     * @param userId
     * @return
     */
    public List<CproGroup> findKtGroupByPlanId(Integer userId, Integer planId);

    /**
     * Counts by plan only, with no userId, and returns Long like the other count methods.
     */
    public Long countSmartGroupByPlanId(Integer planId);
    
    /**
     * Checks a single group id and answers with a boolean.
     */
    public boolean testGroupIsDeleted(Integer groupId);

    /**
     * Sets similarFlag to destSimilarFlag on the groups in groupIdList whose flag is still
     * srcSimilarFlag. Returns the number of rows changed.
     */
    public Integer modSimilarFlag(Visitor visitor, List<Integer> groupIdList, int srcSimilarFlag, int destSimilarFlag);
    
    /**
     * Like modSimilarFlag, for ktaFlag (srcKtaFlag to destKtaFlag); it also writes ktaBidRatio on
     * the changed rows. The argument order is groupIdList, srcKtaFlag, destKtaFlag, ktaBidRatio.
     */
    public Integer modKtaFlag(Visitor visitor, List<Integer> groupIdList, int srcKtaFlag, int destKtaFlag, int ktaBidRatio);
    
    /**
     * Here the userId comes first, before the group id list.
     */
    public List<CproGroupPlan> findGroupInfoJoinPlan(Integer userId, List<Integer> groupIds);
    
    /**
     * 查询推广组信息，返回map
     * @param groupIdList
     * @return
     */
    public Map<Integer, CproGroup> findGroupMapByGroupIds(List<Integer> groupIdList, int groupState);
}
