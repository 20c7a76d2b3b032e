package com.baidu.beidou.tool.service;

import com.baidu.beidou.tool.driver.exception.HolmesServiceException;

import java.util.List;

/**
 * Group maintenance in the Holmes service, addressed by siteId and hpid. Expiration is always in
 * minutes. addHolmesPeople declares no exception here, yet its implementation declares
 * HolmesServiceException. That compiles only because HolmesServiceException is unchecked, so
 * callers are not forced to handle it.
 */
public interface HolmesPeopleMgr {
    /**
     * 在群盾新建分组（保存分组）
     * @param siteId
     * @param peopleName 分组名称
     * @param expiration 分组有效时间，单位：分钟
     * @param urlList 网址信息
     * @return groupId 分组ID
     */
    Integer addHolmesPeople(Integer siteId, String peopleName, Integer expiration,
            List<String> urlList, Integer userId);
    
    /**
     * 修改群盾分组名称
     * @param siteId
     * @param hpid
     * @param peopleName
     * @param userId
     * @throws HolmesServiceException
     */
    void updateHolmesPeopleName(Integer siteId, Integer hpid, String peopleName,
            Integer userId) throws HolmesServiceException;
    
    /**
     * 修改群盾分组有效期
     * @param siteId
     * @param hpid
     * @param expiration 分组有效时间，单位：分钟
     * @param userId
     * @throws HolmesServiceException
     */
    void updateHolmesPeopleExpiration(Integer siteId, Integer hpid, Integer expiration, Integer userId)
            throws HolmesServiceException;
    
    /**
     * 修改群盾分组url
     * @param siteId
     * @param hpid
     * @param urlList 网址信息
     * @param userId
     * @throws HolmesServiceException
     */
    void updateHolmesPeopleUrlList(Integer siteId, Integer hpid, List<String> urlList,
            Integer userId) throws HolmesServiceException;
    
    /**
     * 修改群盾分组信息
     * @param siteId
     * @param hpid
     * @param peopleName
     * @param expiration 分组有效时间，单位：分钟
     * @param urlList 网址信息
     * @param userId
     * @throws HolmesServiceException
     */
    void updateHolmesPeople(Integer siteId, Integer hpid, String peopleName, Integer expiration,
            List<String> urlList, Integer userId) throws HolmesServiceException;
    
    /**
     * 删除分组
     * @param siteId
     * @param hpid
     * @param userId
     * @throws HolmesServiceException
     */
    void deleteHolmesPeople(Integer siteId, Integer hpid, Integer userId)
            throws HolmesServiceException;
    
    /**
     * 解除分组关联
     * @param siteId
     * @param hpid
     * @throws HolmesServiceException
     */
    void breakHolmesPeopleRelation(Integer siteId, Integer hpid)
            throws HolmesServiceException;
    
    /**
     * 从霍尔姆斯获取新的群组ID
     * @return
     * @throws HolmesServiceException
     */
    long getNextDmpGroupId() throws HolmesServiceException;
}
