package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.GroupInterestPrice;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Interest bid prices for each group. getPriceByGroupIdAndIId takes a Map keyed by groupId, so one
 * call can ask for at most one interest id per group. delPriceByGroupIdAndIId takes a list per
 * group, so it can remove several in one call.
 */
public interface GroupITPriceMgr {

    /**根据主键获取
     * @param id
     * @return 
     */
    GroupInterestPrice getInterestPriceById(Long id);

    /**批量获取groupId下面所有的兴趣定向出价对象
     * @param groupId
     * @return 
     */
    List<GroupInterestPrice> findInterestPriceByGroupId(Integer groupId);

    /**批量获取groupIds下面所有的兴趣定向出价对象
     * @param groupIds
     * @return 
     */
    List<GroupInterestPrice> findITPriceByGroupIds(List<Integer> groupIds);

    /**批量获取
     * @param groupIdToInterestId key为groupId
     * @return 
     */
    List<GroupInterestPrice> getPriceByGroupIdAndIId(Map<Integer, Integer> groupIdToInterestId);

    /**批量插入
     * @param gips
     * @return 
     */
    int insertGroupITPrice(List<GroupInterestPrice> gips);

    /**批量更新
     * @param gips
     * @return 
     */
    int updateGroupITPrice(List<GroupInterestPrice> gips);

    /**通过单元存储的行业，删除一些兴趣价格
     * @param delIds key--groupIds          value-- itIds
     * @return 
     */
    int delPriceByGroupIdAndIId(Map<Integer, List<Integer>> delIds);

    /**根据当前单元所有的兴趣id，以及数据库中的id，删除多余的价格数据
     * @param groupId
     * @param validIds
     */
    void deletePriceOutofInterestIds(Integer groupId, Collection<Integer> validIds);

}
