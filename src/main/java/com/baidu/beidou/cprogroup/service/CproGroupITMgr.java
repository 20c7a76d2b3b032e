package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.CproGroupIT;
import com.baidu.beidou.cprogroup.bo.CproGroupITExclude;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupIT;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupITExclude;
import com.baidu.beidou.cprogroup.vo.GroupVo4It;

import java.util.List;

/**
 * 行业兴趣定向service
 */
public interface CproGroupITMgr {
    
    /**
     * 查询相关推广组Id，把推广组ID根据plat和extra分类，再按plat传入ir
     * @param cid
     * @return List<GroupVo4It>
     */
    List<GroupVo4It> queryRelatedGroupsByCustomInterestId(int cid);
    
    /**
     * 删除自定义兴趣包的时候，删除所有与该包Id相关的定向记录
     * @param cid
     */
    void deleteByCustomInterestId(int cid);
    
    /**
     * 根据推广组临时表查询行业兴趣定向包列表
     * @param tmpGroupId 推广组Id
     * @return 行业兴趣定向包列表
     */
    List<TmpCproGroupIT> findTmpGroupITList(int tmpGroupId);
    
    /**
     * 根据推广组临时表查询行业兴趣定向排除列表
     * @param tmpGroupId 推广组Id
     * @return 行业兴趣定向排除列表
     */
    List<TmpCproGroupITExclude> findTmpGroupITExcludeList(int tmpGroupId);
    
    /**
     * 查询行业兴趣定向包列表
     * @param groupId 推广组Id
     * @return 行业兴趣定向包列表
     */
    List<CproGroupIT> findGroupITList(int groupId);

    /**
     * 查询行业兴趣排除列表
     * @param groupId 推广组Id
     * @return 行业兴趣排除列表
     */
    List<CproGroupITExclude> findGroupITExcludeList(int groupId);

    /**
     * 查询行业兴趣排除列表（只查询排除单个行业）
     * @param groupId 推广组Id
     * @return 行业兴趣排除列表/null
     */
    List<CproGroupITExclude> findGroupITExcludeInterestList(int groupId);

    /**
     * 查询行业兴趣排除列表（只查询排除的包）
     * @param groupId 推广组Id
     * @return 行业兴趣排除列表
     */
    List<CproGroupITExclude> findGroupITExcludePackList(int groupId);
    
    /**
     * 保存行业兴趣定向Id列表到临时表
     * @param tmpGroupId
     * @param interestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void saveTmpGroupIT(int tmpGroupId,List<Integer> interestIds,int planId,int userId,int addUser);
    
    /**
     * 保存行业兴趣定向排除列表到临时表
     * @param tmpGroupId
     * @param excludeInterestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void saveTmpGroupITExclude(int tmpGroupId,List<Integer> excludeInterestIds,int planId,int userId,int addUser);
    
    /**
     * 添加行业兴趣定向信息
     * @param groupId
     * @param interestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void addGroupIT(int groupId,List<Integer> interestIds,int planId,int userId,int addUser);

    /**
     * 保存行业兴趣定向信息
     * @param groupId
     * @param interestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void saveGroupIT(int groupId,List<Integer> interestIds,int planId,int userId,int addUser);

    /**
     * 添加行业兴趣定向排除信息
     * @param groupId
     * @param excludeInterestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void addGroupITExclude(int groupId,List<Integer> excludeInterestIds,int planId,int userId,int addUser);
    
    /**
     * 保存行业兴趣定向排除信息
     * @param groupId
     * @param excludeInterestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void saveGroupITExclude(int groupId,List<Integer> excludeInterestIds,int planId,int userId,int addUser);

    /**
     * 根据树节点保存行业兴趣定向排除信息
     * @param groupId
     * @param excludeInterestIds
     * @param planId
     * @param userId
     * @param addUser
     */
    void saveGroupITPackExclude(int groupId,List<Integer> excludeInterestIds,int planId,int userId,int addUser);
    
    /**
     * Batch form of findGroupITList that takes many group ids instead of a single int id.
     */
    List<CproGroupIT> findGroupITList(List<Integer> groupIds);

    /**
     * Removes the targeting rows of every listed group. Compare deleteByCproGroupItByKeys, which
     * deletes by row key.
     */
    void deleteCproGroupItByGroupIds(List<Integer> groupIds);

    /**
     * Keys are Long row ids, not group ids. Passing group ids here would target the wrong rows.
     */
    void deleteByCproGroupItByKeys(List<Long> itids);
    
    /**
     * Works on the temporary group id. Despite the parameter name groupId, it is not a formal
     * group id.
     */
    void deleteAllGroupItByTmpGroupId(int groupId);
    
    /**
     * Batch form of findGroupITExcludeList for many groups at once.
     */
    List<CproGroupITExclude> findGroupITExcludeList(List<Integer> groupIds);

    /**
     * Exclusion counterpart of deleteCproGroupItByGroupIds; it removes exclusion rows for all
     * listed groups.
     */
    void deleteCproGroupItExcludeByGroupIds(List<Integer> groupIds);

    /**
     * Keys are Long exclusion row ids, kept apart from group ids as in deleteByCproGroupItByKeys.
     */
    void deleteByCproGroupItExcludeByKeys(List<Long> itids);
}
