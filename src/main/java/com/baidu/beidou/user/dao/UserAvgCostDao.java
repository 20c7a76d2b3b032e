package com.baidu.beidou.user.dao;

/**
 * 用户近一周平均消费
 */
public interface UserAvgCostDao {

    /**
     * 获取用户近一周平均消费
     * 
     * @param userId
     * @return double
     */
    double getWeekAvgCost(Integer userId);
}
