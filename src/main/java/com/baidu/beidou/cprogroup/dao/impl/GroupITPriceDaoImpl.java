/*
 * Reads, inserts, updates and deletes the price rows that link ad groups to interests, through the
 * inherited generic DAO helpers, filtering on the group, plan, user or interest id columns.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.GroupInterestPrice;
import com.baidu.beidou.cprogroup.dao.GroupITPriceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 推广组的兴趣点 的价格dao
 * 
 */
public class GroupITPriceDaoImpl extends BeidouGenericDao<Long, GroupInterestPrice> implements GroupITPriceDao {

    @Override
    public List<GroupInterestPrice> findInterestPriceByGroupId(Integer groupId) {
        return find("groupid", groupId);
    }

    @Override
    public List<GroupInterestPrice> findInterestPriceByPlanId(Integer planId) {
        return find("planid", planId);
    }

    @Override
    public List<GroupInterestPrice> findInterestPriceByUserId(Integer userId) {
        return find("userid", userId);
    }

    @Override
    public int insertInterestPrices(List<GroupInterestPrice> interestPriceList) {
        // Inserts the whole list and returns the count reported by create.
        return this.create(interestPriceList);
    }

    @Override
    public boolean updateInterestPrices(GroupInterestPrice groupInterestPrice) {
        return this.update(groupInterestPrice);
    }

    /**
     * 根据推广组id和兴趣点id获取关联信息
     * 
     * @param groupId 推广组id
     * @param interestId 兴趣点id
     * 
     */
    @Override
    public List<GroupInterestPrice> findByGroupIdAndIId(Integer groupId, Integer interestId) {
        // Non-positive ids count as invalid just like null: groupId 0 or interestId -1 returns an
        // empty list without a query.
        if (groupId == null || groupId <= 0 || interestId == null || interestId <= 0) {
            return new ArrayList<GroupInterestPrice>();
        }
        return find(pair("groupid", groupId), pair("iid", interestId));
    }

    /**
     * 根据推广组id删除关联的兴趣点
     * 
     * @param groupId 推广组id
     * @param interestIdList 要删除的兴趣点列表
     */
    @Override
    public int deleteByGroupIdAndIId(Integer groupId, List<Integer> interestIdList) {
        // An invalid group or an empty interest list deletes nothing and returns 0.
        if (groupId == null || groupId <= 0 || CollectionUtils.isEmpty(interestIdList)) {
            return 0;
        }

        return delete(pair("groupid", groupId), pair("iid", interestIdList));
    }

    /**
     * 根据groupId列表获取特定组的兴趣点列表
     * 
     * @param groupIdList 组Id列表
     * @return 组兴趣列表
     */
    @Override
    public List<GroupInterestPrice> findITPriceByGroupIds(List<Integer> groupIdList) {
        if (CollectionUtils.isEmpty(groupIdList)) {
            // Collections.emptyList is immutable, unlike the ArrayList that findByGroupIdAndIId
            // returns, so callers must not add to the result.
            return Collections.emptyList();
        }
        return find("groupid", groupIdList);
    }
}
