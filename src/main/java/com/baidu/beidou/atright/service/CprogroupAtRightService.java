package com.baidu.beidou.atright.service;

import com.baidu.beidou.atright.bo.CprogroupAtRight;
import com.baidu.beidou.atright.bo.GroupAtRightInfo;

/**
 * 
 * 
 * 推广组级别启目接口
 */
public interface CprogroupAtRightService {

    /**
     * 
     *推广组添加一条启目信息
     * @param groupAt
     * @return
     */
    public CprogroupAtRight addCprogroupAtRight(CprogroupAtRight groupAt);
    
    /**
     * 
     * 获取一个推广组间的所有启目聚类
     * @param groupId 推广组id
     * @return 
     */
    public CprogroupAtRight getCprogroupAtRightByGroupId(Integer groupId);
    
    /**
     * 
     * 修改一个推广组间的启目聚类
     * @param cprogroupAtRight 
     * @return 
     */
    public boolean updateCprogroupAtRight(CprogroupAtRight cprogroupAtRight);
    
    /**
     * 更新启目聚类id
     * @param userId 
     * @param groupId 
     * @param clusterIds 
     * @return
     */
    public int updateAtRightClusterIdByGroupId(Integer userId,Integer groupId,String clusterIds);
    
    
    /**
     * 
     *  推广组添加一条启目资源配置信息
     * @param atRightInfo 启目资源配置信息
     * @return GroupAtRightInfo 添加成功后的启目资源配置信息
     */
    public GroupAtRightInfo addAtRightInfo(GroupAtRightInfo atRightInfo);

    /**
     * 
     *  根据不同的数据值进行更新,更新推广组的启目资源配置信息
     * @param groupId 组id，用于索引
     * @param businessWords 业务词,默认值为空
     * @param referUrl 关联网址，默认值为空
     * @return boolean（更新是否成功）
     */
    public boolean updateAtRightInfo(int groupId, String businessWords, String referUrl);
    
    /**
     * 获取推广组级别参数
     * @param groupId
     * @return GroupInfo 推广组参数
     */
    public GroupAtRightInfo getAtRightInfoByGroupId(int groupId);

}
