package com.baidu.beidou.atleft.service;

import com.baidu.beidou.atleft.bo.CproGroupAtleft;

import java.util.List;

/**
 * atleft人群定向服务接口
 * 
 */
public interface AtLeftGroupService {

    /**
     * 修改组级别对下词的定向<br>
     * 将删除功能与插入功能的业务逻辑分开
     * @param groupId
     *            推广组
     * @param userId
     *            用户id
     * @param toAddList
     *            需要添加的词列表
     * @param toDelList
     *            需要删除的词列表
     */
    void modAtLeftGroupAudience(Integer groupId, Integer userId, List<CproGroupAtleft> toAddList, List<Integer> toDelList);

    /**
     * 根据推广组id进行查询atleft人群表
     * 
     * @param groupId
     *            推广组
     * @param userId
     *            用户id，这个条件是为检查是否有权查看此推广组
     * @return 符合条件的atleft人群
     */
    List<CproGroupAtleft> findAtLeftAudienceByGroup(Integer groupId, Integer userId);

    /**
     * 根据层级id查询atleft人群
     * 
     * @param groupId
     *            推广组id
     * @param planId
     *            推广计划id
     * @param userId
     *            用户id
     * @return 限定推广组下符合条件的atleft人群
     */
    List<CproGroupAtleft> findByLevelId(Integer groupId, Integer planId, Integer userId);

    /**
     * 以id的形式查询atleft人群
     * 
     * @param idList
     *            atleft人群id
     * @return id list 对应的atleft 人群词列表
     */
    List<CproGroupAtleft> findAtLeftAudienceByIdList(List<Long> idList);

    /**
     * 删除关键词列表
     * 
     * @param delList
     */
    void deleteAtLeftWordList(List<CproGroupAtleft> delList);

}
