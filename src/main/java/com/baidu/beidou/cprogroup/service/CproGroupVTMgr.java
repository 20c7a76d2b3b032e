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
     * @param newVTRelationList
     *            人群定向列表
     * @param oldVTRelationList
     * @param groupId
     * @param planId
     *            计划ID
     * @param userId
     * @param visitor
     *            访问者
     */
    public void addVTRelations(List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList, Integer groupId,
            Integer planId, Integer userId, Visitor visitor);

    /**
     * 向推广组临时表添加人群定向和人群排除
     * 
     * @param newVTRelationList
     *            人群定向列表
     * @param oldVTRelationList
     * @param tmpGroupId
     * @param planId
     *            计划ID
     * @param userId
     * @param visitor
     *            访问者
     */
    public void addTmpVTRelations(List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList, Integer tmpGroupId,
            Integer planId, Integer userId, Visitor visitor);

    /**
     * 复制时
     * 向指定推广组添加一个人群
     * 
     * @param vt
     * @param userId
     * @param visitor
     * @return
     */
    public CproGroupVT addVTRelationForCopy(CproGroupVT vt, Integer userId, Visitor visitor);

    /**
     * 将人群定向和人群排除参数合并
     * 
     * @param groupVtList
     * @param peopleVtList
     * @param groupId
     */
    public List<CproGroupVTVo> combineVT(List<CproGroupVTVo> groupVtList, List<CproGroupVTVo> peopleVtList,
            Integer groupId);

    /**
     * 添加或 删除推广组人群
     */
    public void commitVT(Long tmpGroupId, Integer groupId, Integer planId, Integer userId, Visitor visitor);

    
    /**
     * 根据推广组ID 和 targetType来查询对应的数据
     * 
     * @param groupId
     * @param userId
     * @return List<CproGroupVTVo>
     */
    public List<CproGroupVTVo> findVTRelationByGroup(Integer groupId, Integer userId);
    
    /**
     * 根据推广组ID，查询其人群定向与排除（当targetType>0时查询出来的)
     * @param groupId
     * @param userId
     * @return
     */
    public List<CproGroupVTVo> findVTRelationByGroupNotSpecifyTargettype(Integer groupId, Integer userId);

    /**
     * 根据推广组ID，查询有效人群
     * 
     * @param groupId
     * @param userId
     * @return
     */
    public List<CproGroupVT> findCompleteVTRelationByGroup(Integer groupId, Integer userId);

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
     * @param newVTRelationList
     * @param oldVTRelationList
     * @param groupId
     */
    public void modTargetTypeToVT(int targetType, List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList,
            Integer groupId, Visitor visitor);

    /**
     * Same as the five-argument form but with an explicit similarFlag (1 also creates the
     * similar-people record). The shorter form passes similarFlag 0.
     */
    public void modTargetTypeToVT(int targetType, List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList,
            Integer groupId, Visitor visitor, int similarFlag);
    /**
     * 判断临时推广组是否有人群关联
     * 
     * @param pid
     * @param userId
     * @return
     */
    public boolean isRelateToGroup(Long pid, Integer userId);

    /**
     * 分析所有VTVo
     * 
     * @param sourceVTList
     * @return
     */
    public Map<Long, CproGroupVTVo> makeVTMap(List<CproGroupVTVo> sourceVTList, Integer groupId);

    /**
     * 根据tmpGroupId删除
     * 
     * @param tmpGroupId
     * @param userId
     */
    public void deleteTmpVTRelationByGroup(Long tmpGroupId, Integer userId);

    /**
     * 查询某一个包与推广组的对应关系
     * @param pId
     * @return
     */
    public List<PackRelationVo> queryRelatedGroupsByPid(Long pId,Integer userId);

    /**
     * Use the same userId, groupIds and query as countPeopleExclude so the list and its total
     * agree.
     */
    public List<VtPeopleExcludeMapperVo> findPeopleExcludeByCondition(Integer userId, List<Integer> groupIds,
                                                                     String query);

    /**
     * 根据查询条件统计总数
     */
    public int countPeopleExclude(Integer userId, List<Integer> groupIds, String query);

    /**
     * 添加人群排除
     */
    public void addPeopleExclude(Integer userId, Integer opUserId, Integer planId, Integer groupId, List<Long> pIds)
            throws ExcludeException;

    /**
     * 根据id获取人群排除
     */
    public List<CproGroupVT> findByIds(Integer userId, List<Long> vtIds);

    /**
     * 删除人群排除根据id
     */
    public int delByIds(Integer userId, List<Long> ids);

    /**
     * 根据包id删除排除
     */
    public int delByPids(Integer userId, List<Long> pIds);

    /**
     * 删除包某包下的排除
     */
    public int delByPidsAndGroupId(Integer userId, List<Long> pIds, Integer groupId);

    /**
     * 按ids补全名称标签
     */
    public void initVtPeopleName(List<CproGroupVTVo> vTRelationList, Integer userId, Integer groupId);
    
    /**
     * 获取添加和删除的定向和排除人群的名称列表
     * @param newVTRelationList
     * @param oldVTRelationList
     * @param groupId
     * @param relateType
     * @return
     */
    public Map<String, List<String>> getChangedPeopleNameMap(List<CproGroupVTVo> newVTRelationList, List<CproGroupVTVo> oldVTRelationList, Integer groupId, Integer relateType);
}
