/*
 * Adds to the BaseDao operations on UserTrade a lookup of one user's trade id.
 */
package com.baidu.beidou.user.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.user.bo.UserTrade;

public interface UserTradeDao extends BaseDao<Integer, UserTrade> {
    Integer getUserTradeId(int userId);
}
