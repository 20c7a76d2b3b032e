/*
 * Implements the group-level operations by delegating to two DAOs: cprogroupAtRightDao for cluster
 * records and cprogroupAtRightInfoDao for resource-configuration records. Both DAOs are injected
 * through setters and must be set before use, since every delegating call dereferences them.
 * Several methods screen out null, non-positive or blank arguments and return null, 0 or false
 * instead of reaching a DAO.
 */
package com.baidu.beidou.atright.service.impl;

import com.baidu.beidou.atright.bo.CprogroupAtRight;
import com.baidu.beidou.atright.bo.GroupAtRightInfo;
import com.baidu.beidou.atright.dao.CprogroupAtRightDao;
import com.baidu.beidou.atright.dao.GroupAtRightInfoDao;
import com.baidu.beidou.atright.service.CprogroupAtRightService;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 推广组级别 启目后台实现
 */
public class CprogroupAtRightServiceImpl implements CprogroupAtRightService {
    
    private CprogroupAtRightDao  cprogroupAtRightDao  ; //dao
    
    private GroupAtRightInfoDao cprogroupAtRightInfoDao;
    
    
    /**
     * 
     * 保存一条启目聚类信息
     * @param groupAt 启目聚类信息
     * @return
     */
    public CprogroupAtRight addCprogroupAtRight(CprogroupAtRight groupAt){
        if(groupAt == null){
            return null ;
        }
        return cprogroupAtRightDao.create(groupAt);
    }
    
    /**
     * 
     * 获取一个推广组间的所有启目聚类
     * @param groupId 推广组id
     * @return 
     */
    public CprogroupAtRight getCprogroupAtRightByGroupId(Integer groupId){
        if(groupId == null ){
            return null ;
        }
        // The DAO returns a list for one group, but only its first element is returned, and a null
        // or empty list gives null.
        List<CprogroupAtRight> atgrouplist = cprogroupAtRightDao.getCprogroupAtRightByGroupId(groupId);
        if(CollectionUtils.isEmpty(atgrouplist)){
            return null ;
        }
        return atgrouplist.get(0);
    }
    
    /**
     * 
     * 修改一个推广组间的启目聚类
     * @param cprogroupAtRight 
     * @return 
     */
    public boolean updateCprogroupAtRight(CprogroupAtRight cprogroupAtRight){
        return cprogroupAtRightDao.update(cprogroupAtRight);
    }
    
    /**
     * 更新启目聚类id
     * @param userId 
     * @param groupId 
     * @param clusterIds 
     * @return
     */
    public int updateAtRightClusterIdByGroupId(Integer userId,Integer groupId,String clusterIds){
        // Each guard returns 0 without calling the DAO: for a null or non-positive user or group
        // id, or for a cluster id string that is blank after trimming, such as "  ".
        if(userId == null || userId <= 0){
            return 0 ;
        }
        if(groupId ==null || groupId <= 0){
            return 0 ;
        }
        if(clusterIds == null || clusterIds.trim().equals("")){
            return 0 ;
        }
        return cprogroupAtRightDao.updateAtRightClusterIdByGroupId(userId, groupId, clusterIds);
    }
    
    /**
     * 
     * <p>
     *  推广组添加一条启目资源配置信息
     * </p>
     * @param atRightInfo 启目资源配置信息
     * @return GroupAtRightInfo 添加成功后的启目资源配置信息
     */
    public GroupAtRightInfo addAtRightInfo(GroupAtRightInfo atRightInfo){
        return cprogroupAtRightInfoDao.create(atRightInfo);
    }
    
    /**
     * Chooses which columns to update: businessWords counts only when non-empty, while referUrl
     * counts whenever it is non-null, so an empty referUrl is still written. For example, ("", "")
     * updates only the refer URL, and (null, null) returns false without touching the DAO.
     */
    public boolean updateAtRightInfo(int groupId,String businessWords,String referUrl){
        if(StringUtils.isNotEmpty(businessWords) && referUrl!=null){
            return cprogroupAtRightInfoDao.updateBusinessAndReferUrl(groupId, businessWords,referUrl);
        }else if(StringUtils.isNotEmpty(businessWords)){
            return cprogroupAtRightInfoDao.updateBusiness(groupId, businessWords);
        }else if(referUrl!=null){
            return cprogroupAtRightInfoDao.updateReferUrl(groupId, referUrl);
        }else{
            return false;
        }
    }
    
    /**
     * 获取推广组级别参数
     * @param groupId
     * @return GroupInfo 推广组参数
     */
    public GroupAtRightInfo getAtRightInfoByGroupId(int groupId){
        // The int id is boxed to an Integer key for the DAO lookup.
        return cprogroupAtRightInfoDao.get(Integer.valueOf(groupId));
    }
    
    public CprogroupAtRightDao getCprogroupAtRightDao() {
        return cprogroupAtRightDao;
    }

    public void setCprogroupAtRightDao(CprogroupAtRightDao cprogroupAtRightDao) {
        this.cprogroupAtRightDao = cprogroupAtRightDao;
    }

    public void setCprogroupAtRightInfoDao(
            GroupAtRightInfoDao cprogroupAtRightInfoDao) {
        this.cprogroupAtRightInfoDao = cprogroupAtRightInfoDao;
    }
}
