/*
 * Answers each UserInfoMgr query with DAO lookups and shapes the raw results: right lists become
 * arrays, user-info rows (maps of column name to value) are read by key, and trade records become
 * maps keyed by each record's id. The three trade queries share findTrades, which turns the int
 * array into a boxed list and never hands back null. All three DAOs come in through setters and
 * must be set before any query runs.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.UserTrade;
import com.baidu.beidou.user.dao.UserDao;
import com.baidu.beidou.user.dao.UserInfoDao;
import com.baidu.beidou.user.dao.UserTradeDao;
import com.baidu.beidou.user.service.UserInfoMgr;
import com.baidu.beidou.user.vo.CustomerInfo;
import com.baidu.beidou.user.vo.NameStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User-center data: roles, auths, e-mail, website and manage pairs from the SF_User tables
 * (UserInfoDao), account name and shifen state from beidoucap.useraccount (UserDao), trades from
 * beidou.usertrade (UserTradeDao).
 */
public class UserInfoMgrImpl implements UserInfoMgr {

    private UserInfoDao userInfoDao;
    private UserDao userDao;
    private UserTradeDao userTradeDao;

    @Override
    public String[] getUserAuths(int userId) {
        // A null list from the DAO becomes an empty array, so callers can loop over the result
        // without a null check.
        List<String> auths = userInfoDao.findRights(userId, UserInfoDao.RIGHT_AUTH);
        return auths == null ? new String[0] : auths.toArray(new String[auths.size()]);
    }

    @Override
    public String[] getUserRoles(int userId) {
        // Same null-to-empty rule as getUserAuths, asking for the role kind of right instead.
        List<String> roles = userInfoDao.findRights(userId, UserInfoDao.RIGHT_ROLE);
        return roles == null ? new String[0] : roles.toArray(new String[roles.size()]);
    }

    @Override
    public NameStatusInfo getUserNameAndShifenStatus(int userId) {
        // An unknown user ends the lookup with null before the second query, to the user-info
        // table, runs.
        User user = userDao.findByUserid(userId);
        if (user == null) {
            return null;
        }
        NameStatusInfo info = new NameStatusInfo();
        info.setUserId(userId);
        info.setUserName(user.getUsername());
        // A null shifen state leaves whatever default NameStatusInfo holds, instead of unboxing
        // null.
        if (user.getUshifenstatid() != null) {
            info.setSfStatus(user.getUshifenstatid());
        }
        Map<String, Object> row = userInfoDao.findUserInfo(userId);
        // The level comes from a second source; the Number cast accepts any numeric column type,
        // e.g. a Long 3 becomes 3, and a missing row or null value leaves it unset.
        if (row != null && row.get("ulevelid") != null) {
            info.setUlevelid(((Number) row.get("ulevelid")).intValue());
        }
        return info;
    }

    @Override
    public boolean checkOutuserCanBeManaged(Integer userId, Integer operatorId) {
        // A null id on either side answers false without asking the DAO.
        if (userId == null || operatorId == null) {
            return false;
        }
        return userInfoDao.isManagedBy(userId, operatorId);
    }

    @Override
    public String getEmailByUserid(int userId) {
        Map<String, Object> row = userInfoDao.findUserInfo(userId);
        return row == null ? null : (String) row.get("email");
    }

    @Override
    public Map<Integer, String> getUserTradeFromDrm(int[] userIds) {
        Map<Integer, String> result = new HashMap<Integer, String>();
        for (UserTrade trade : findTrades(userIds)) {
            // The second-level name wins; a record with only a first-level name maps to that, and
            // one with neither is left out. A repeated id keeps the last record's name.
            String name = trade.getTradeName2() != null ? trade.getTradeName2() : trade.getTradeName1();
            if (name != null) {
                result.put(trade.getId(), name);
            }
        }
        return result;
    }

    @Override
    public Map<Integer, List<Integer>> getUserTradeIdFromDrm(int[] userIds) {
        Map<Integer, List<Integer>> result = new HashMap<Integer, List<Integer>>();
        for (UserTrade trade : findTrades(userIds)) {
            List<Integer> ids = new ArrayList<Integer>(2);
            // Null or non-positive ids are dropped, so a record with first id 12 and second id 0
            // gives [12]; a record with no valid id gets no entry at all.
            if (trade.getFirstTradeId() != null && trade.getFirstTradeId() > 0) {
                ids.add(trade.getFirstTradeId());
            }
            if (trade.getTradeId() != null && trade.getTradeId() > 0) {
                ids.add(trade.getTradeId());
            }
            if (!ids.isEmpty()) {
                result.put(trade.getId(), ids);
            }
        }
        return result;
    }

    @Override
    public Map<Integer, Integer> getSecondTradeIdFromDrm(int[] userIds) {
        Map<Integer, Integer> result = new HashMap<Integer, Integer>();
        for (UserTrade trade : findTrades(userIds)) {
            // Unlike getUserTradeIdFromDrm, only null is skipped here, so a second-level id of 0
            // is kept.
            if (trade.getTradeId() != null) {
                result.put(trade.getId(), trade.getTradeId());
            }
        }
        return result;
    }

    @Override
    public boolean isUserSem(int userId) {
        Map<String, Object> row = userInfoDao.findUserInfo(userId);
        Object sem = row == null ? null : row.get("is_sem");
        // The flag may come back as a Boolean or as a number; only the number 1 counts as true,
        // and any other type, or no row, gives false.
        if (sem instanceof Boolean) {
            return (Boolean) sem;
        }
        return sem instanceof Number && ((Number) sem).intValue() == 1;
    }

    @Override
    public CustomerInfo getCustomerInfo(int userId) {
        Map<String, Object> row = userInfoDao.findUserInfo(userId);
        if (row == null) {
            return null;
        }
        CustomerInfo info = new CustomerInfo();
        // Only the website column is copied; a row without it gives an info whose website is null.
        info.setWebsite((String) row.get("website"));
        return info;
    }

    private List<UserTrade> findTrades(int[] userIds) {
        // Null or empty input returns early, so the DAO is never called with an empty id list.
        if (userIds == null || userIds.length == 0) {
            return new ArrayList<UserTrade>(0);
        }
        List<Integer> ids = new ArrayList<Integer>(userIds.length);
        for (int id : userIds) {
            ids.add(id);
        }
        List<UserTrade> trades = userTradeDao.get(ids);
        // A null DAO answer is replaced by an empty list so the three callers can iterate without
        // checks.
        return trades == null ? new ArrayList<UserTrade>(0) : trades;
    }

    public void setUserInfoDao(UserInfoDao userInfoDao) {
        this.userInfoDao = userInfoDao;
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

    public void setUserTradeDao(UserTradeDao userTradeDao) {
        this.userTradeDao = userTradeDao;
    }
}
