package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.AttachInfo;

import java.util.List;
import java.util.Map;

/**
 * attachInfo相关操作
 * 
 */
public interface AttachInfoMgr {

    /**
     * 获取某一级别的attachInfo
     * 
     * @param userId
     *            用户ID
     * @param planId
     *            推广计划ID（某些情况不知道计划ID，传参数时可以传null）
     * @param groupId
     *            推广组ID（某些情况不知道推广组ID，传参数时可以传null）
     * @param level
     *            Info的级别，极用户级、计划级、推广组级
     * @return
     */
    public List<AttachInfo> getAttachInfoByLevel(Integer userId, Integer planId, Integer groupId, Integer level);

    /**
     * 根据推广组中创意类型获取当前推广组的鼠标悬停信息需要设置的attachType的mask值。
     * 
     * @param groupId
     * @return
     */
    public int getAttachMask(Integer groupId);

    /**
     * 根据推广组ID获取推广组上的鼠标悬停信息
     * 
     * @param groupId
     * @return
     */
    public List<AttachInfo> getAttachInfoByGroupId(Integer groupId);

    /**
     * 批量根据推广组ID获取推广组鼠标悬停信息
     * 
     * @param groupIds
     * @return
     */
    public List<AttachInfo> getAttachInfoByGroupIds(List<Integer> groupIds);

    /**
     * 添加相应的信息到推广组级
     * 
     * @param list
     */
    public void addList(List<AttachInfo> list);

    /**
     * 根据attachType 和推广组id获取审核结果
     * 
     * @param groupIds
     * @param attachType
     * @return
     */
    public Map<Integer, Integer> getStatusByGroupIdsAndAttachType(List<Integer> groupIds, int attachType);
}
