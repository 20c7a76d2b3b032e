package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.user.bo.UserTrade;
import com.baidu.beidou.user.dao.UserTradeDao;

/**
 * beidou.usertrade: one row per user.
 */
public class UserTradeDaoImpl extends BeidouGenericDao<Integer, UserTrade> implements UserTradeDao {

    /**
     * @return the user's trade id (column tradeid), -1 when the user has no row or no trade
     */
    @Override
    public Integer getUserTradeId(int userId) {
        UserTrade userTrade = get(userId);
        if (userTrade == null || userTrade.getTradeId() == null) {
            return -1;
        }
        return userTrade.getTradeId();
    }
}
