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
     * @param groupIdList
     * @return 
     */
    List<GroupInterestPrice> findITPriceByGroupIds(List<Integer> groupIdList);

    /**批量获取
     * @param groupidInterestidMap
     * @return 
     */
    List<GroupInterestPrice> getPriceByGroupIdAndIId(Map<Integer, Integer> groupidInterestidMap);

    /**批量插入
     * @param groupITPriceList
     * @return 
     */
    int insertGroupITPrice(List<GroupInterestPrice> groupITPriceList);

    /**批量更新
     * @param groupITPriceList
     * @return 
     */
    int updateGroupITPrice(List<GroupInterestPrice> groupITPriceList);

    /**通过单元存储的行业，删除一些兴趣价格
     * @param groupidInterestidMap
     * @return 
     */
    int delPriceByGroupIdAndIId(Map<Integer, List<Integer>> groupidInterestidMap);

    /**根据当前单元所有的兴趣id，以及数据库中的id，删除多余的价格数据
     * @param groupId
     * @param interestIds
     */
    void deletePriceOutofInterestIds(Integer groupId, Collection<Integer> interestIds);

}
