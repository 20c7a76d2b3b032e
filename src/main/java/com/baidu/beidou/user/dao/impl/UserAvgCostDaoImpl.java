/*
 * Looks up a user's average cost in the week_avg_cost table, using the first matching row, and
 * otherwise returns zero.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.user.bo.UserAvgCost;
import com.baidu.beidou.user.dao.UserAvgCostDao;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 获取用户近一周平均消费
 */
public class UserAvgCostDaoImpl extends BeidouGenericDao<Integer, UserAvgCost> implements UserAvgCostDao {

    @Override
    public double getWeekAvgCost(Integer userId) {

        if (null != userId) {
            String sql = "select userid, avgcost from beidouext.week_avg_cost where userid = ?";
            List<UserAvgCost> result = super.findBySQL(sql, Arrays.asList(userId));
            if (!CollectionUtils.isEmpty(result)) {
                return result.get(0).getAvgcost();
            }

        }

        // A null user id and a user with no row both give 0, so neither can be told apart from a
        // real zero average.
        return 0;
    }

}
