package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroupVT;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.cprogroup.vo.VtPeopleExcludeMapperVo;
import com.baidu.beidou.pack.vo.PackRelationVo;
import com.baidu.beidou.user.bo.Visitor;

import java.util.List;
import java.util.Map;

/**
 * Targeting and exclusion are passed as separate lists. Temporary group ids are Long in most
 * methods, but addTmpVTRelations takes Integer ids, so callers must convert.
 */
public interface CproGroupVTMgr {

    /**
     * The count map documented on findVTRelationTypesByGroup uses keys ending in _before. Sharing
     * the constant keeps callers and implementations spelling it the same way.
     */
    public static final String VALUE_BEFORE = "before";

    /**
     * Counterpart of VALUE_BEFORE for the after-change side.
     */
    public static final String VALUE_AFTER = "after";

    /**
     * 向推广组添加人群定向和人群排除
     * 
     * @param vtList
     *            人群定向列表
     * @param vtExcludeList
     *            人群排除列表
     * @param userId
     *            用户ID
     * @param planId
     *            计划ID
     * @param groupId
     *            推广组ID
     * @param visitor
     *            访问者
     */
    public void addVTRelations(List<CproGroupVTVo> vtList, List<CproGroupVTVo> vtExcludeList, Integer userId,
            Integer planId, Integer groupId, Visitor visitor);

    /**
     * 向推广组临时表添加人群定向和人群排除
     * 
     * @param vtList
     *            人群定向列表
     * @param vtExcludeList
     *            人群排除列表
     * @param userId
     *            用户ID
     * @param tmpPlanId
     *            计划ID
     * @param tmpGroupId
     *            推广组ID
     * @param visitor
     *            访问者
     */
    public void addTmpVTRelations(List<CproGroupVTVo> vtList, List<CproGroupVTVo> vtExcludeList, Integer userId,
            Integer tmpPlanId, Integer tmpGroupId, Visitor visitor);

    /**
     * 复制时
     * 向指定推广组添加一个人群
     * 
     * @param cproGroupVT
     * @param newGroupId
     * @param visitor
     * @return
     */
    public CproGroupVT addVTRelationForCopy(CproGroupVT cproGroupVT, Integer newGroupId, Visitor visitor);

    /**
     * 将人群定向和人群排除参数合并
     * 
     * @param tmpVtList
     *            人群定向
     * @param tmpVtExcludeList
     *            人群排除
     * @param targetType
     *            人群定向的类型
     */
    public List<CproGroupVTVo> combineVT(List<CproGroupVTVo> tmpVtList, List<CproGroupVTVo> tmpVtExcludeList,
            Integer targetType);

    /**
     * 添加或 删除推广组人群
     */
    public void commitVT(Long tmpGroupId, Integer userId, Integer planId, Integer groupId, Visitor visitor);

    
    /**
     * 根据推广组ID 和 targetType来查询对应的数据
     * 
     * @param groupId
     * @param targetType
     * @return List<CproGroupVTVo>
     */
    public List<CproGroupVTVo> findVTRelationByGroup(Integer groupId, Integer targetType);
    
    /**
     * 根据推广组ID，查询其人群定向与排除（当targetType>0时查询出来的)
     * @param groupId
     * @param groupStatus
     * @return
     */
    public List<CproGroupVTVo> findVTRelationByGroupNotSpecifyTargettype(Integer groupId, Integer groupStatus);

    /**
     * 根据推广组ID，查询有效人群
     * 
     * @param groupId
     * @param status
     * @return
     */
    public List<CproGroupVT> findCompleteVTRelationByGroup(Integer groupId, Integer status);

    /**
     * 查询临时推广表中的人群定向列表
     * 
     * @param tmpGroupId
     * @return
     */
    public List<CproGroupVTVo> findTmpVTRelationByGroup(Long tmpGroupId, Integer userId);

    /**
     * 查询推广组人群个数
     * 
     * @param groupId
     * @param userId
     * @return Map <vt_type_before, N> <vt_topic_before, M>
     */
    public Map<String, Integer> findVTRelationTypesByGroup(Integer groupId, Integer userId);

    /**
     * 查询 临时推广组人群个数(不在推广组列表页显示) <vt_type_before, N> <vt_topic_before, M>
     * 
     * @param tmpGroupId
     * @return
     */
    public Map<String, Integer> findTmpVTRelationTypesByGroup(Long tmpGroupId);

    /**
     * 修改推广组投放范围
     * 
     * @param targetType
     * @param vtList
     * @param vtExcludeList
     * @param groupId
     */
    public void modTargetTypeToVT(int targetType, List<CproGroupVTVo> vtList, List<CproGroupVTVo> vtExcludeList,
            Integer groupId, Visitor visitor);

    /**
     * Same as the five-argument form but with an explicit status. Callers of the shorter form get
     * whatever status the implementation picks.
     */
    public void modTargetTypeToVT(int targetType, List<CproGroupVTVo> vtList, List<CproGroupVTVo> vtExcludeList,
            Integer groupId, Visitor visitor, int status);
    /**
     * 判断临时推广组是否有人群关联
     * 
     * @param tmpGroupId
     * @param userId
     * @return
     */
    public boolean isRelateToGroup(Long tmpGroupId, Integer userId);

    /**
     * 分析所有VTVo
     * 
     * @param vtList
     * @return
     */
    public Map<Long, CproGroupVTVo> makeVTMap(List<CproGroupVTVo> vtList, Integer userId);

    /**
     * 根据tmpGroupId删除
     * 
     * @param tmpGroupId
     * @param userId
     */
    public void deleteTmpVTRelationByGroup(Long tmpGroupId, Integer userId);

    /**
     * 查询某一个包与推广组的对应关系
     * @param packId
     * @return
     */
    public List<PackRelationVo> queryRelatedGroupsByPid(Long packId,Integer userId);

    /**
     * Use the same userId, groupIds and keyword as countPeopleExclude so the list and its total
     * agree.
     */
    public List<VtPeopleExcludeMapperVo> findPeopleExcludeByCondition(Integer userId, List<Integer> groupIds,
                                                                     String keyword);

    /**
     * 根据查询条件统计总数
     */
    public int countPeopleExclude(Integer userId, List<Integer> groupIds, String keyword);

    /**
     * 添加人群排除
     */
    public void addPeopleExclude(Integer userId, Integer planId, Integer groupId, Integer targetType, List<Long> vtIds)
            throws ExcludeException;

    /**
     * 根据id获取人群排除
     */
    public List<CproGroupVT> findByIds(Integer userId, List<Long> list);

    /**
     * 删除人群排除根据id
     */
    public int delByIds(Integer userId, List<Long> ids);

    /**
     * 根据包id删除排除
     */
    public int delByPids(Integer userId, List<Long> packIds);

    /**
     * 删除包某包下的排除
     */
    public int delByPidsAndGroupId(Integer userId, List<Long> packIds, Integer groupId);

    /**
     * 按ids补全名称标签
     */
    public void initVtPeopleName(List<CproGroupVTVo> cproVTList, Integer userId, Integer groupId);
    
    /**
     * 获取添加和删除的定向和排除人群的名称列表
     * @param oldVTList
     * @param newVTList
     * @param userId
     * @param groupId
     * @return
     */
    public Map<String, List<String>> getChangedPeopleNameMap(List<CproGroupVTVo> oldVTList, List<CproGroupVTVo> newVTList, Integer userId, Integer groupId);
}
