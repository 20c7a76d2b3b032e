/*
 * Decides whether a user's keyword count blocks an add or update action, using a UserKeywordLimit
 * row from UserKeywordLimitDao. getInterfaceFeature first turns an action name into an interface
 * feature through the injected actionNameMap. isUserNeedForbidden returns true to block, false to
 * allow, and null when the feature is not ADD or UPDATE.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.user.bo.UserKeywordLimit;
import com.baidu.beidou.user.dao.UserKeywordLimitDao;
import com.baidu.beidou.user.service.UserKeywordLimitMgr;

import java.util.Map;

/**
 * user_keyword_limit表查询信息manager implement
 */

public class UserKeywordLimitMgrImpl implements UserKeywordLimitMgr {
    
    /**
     * 用户未设置关键词数量上限时使用的默认上限
     */
    private final int DEFAULT_USER_KEYWORD_LIMIT = 5000000;

    private UserKeywordLimitDao userKeywordLimitDao;
    /**
     * Must be set before getInterfaceFeature is called, which reads it directly.
     */
    private Map<String, String> actionNameMap;
    
    /**
     * 通过用户Id查询限制条件
     * 
     * @param userId
     * @return UserKeywordLimit 查询的结果对象
     */
    public UserKeywordLimit findByUserId(Integer userId) {
        return userKeywordLimitDao.findByUserId(userId);
    }

    /**
     * @param userId
     * @param interfaceFeature
     * @return 控制接口对该用户是否可用<br>
     *         true，接口不可用<br>
     */
    @Override
    public Boolean isUserNeedForbidden(Integer userId, String interfaceFeature) {
        // Feature matching ignores case, so "add" and "Update" are both accepted.
        if (userId == null || interfaceFeature == null
                || (!interfaceFeature.equalsIgnoreCase("ADD") && !interfaceFeature.equalsIgnoreCase("UPDATE"))) {
            return null;
        }

        UserKeywordLimit userKeywordLimit = userKeywordLimitDao.findByUserId(userId);
        // 对于没有查到的用户，是可以继续添加关键词的。
        if (userKeywordLimit == null) {
            return false;
        }

        int numNow = userKeywordLimit.getKeywordNum();
        int numLimit = 0;
        // A null or non-positive limit falls back to DEFAULT_USER_KEYWORD_LIMIT, so a row with
        // numLimit 0 is capped at 5000000.
        if (userKeywordLimit.getNumLimit() != null && userKeywordLimit.getNumLimit() > 0) {
            numLimit = userKeywordLimit.getNumLimit();
        } else {
            numLimit = DEFAULT_USER_KEYWORD_LIMIT;
        }

        if (numNow < numLimit) {
            return false;
        } else {
            // 这里接口如果是更新行为的话，状态正常方可更新。非正常状态下是无法对关键词进行更新操作的。
            if (userKeywordLimit.getUserState() != null && userKeywordLimit.getUserState() != 0
                    || !interfaceFeature.equalsIgnoreCase("UPDATE")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 返回每个action对应的接口类型，如果没有找到对应的interfaceFeature则返回null
     * 
     * @param actionName
     * @return interfaceFeature
     */
    @Override
    public String getInterfaceFeature(String actionName) {
        String interfaceFeature = actionNameMap.get(actionName);
        return interfaceFeature;
    }

    public UserKeywordLimitDao getUserKeywordLimitDao() {
        return userKeywordLimitDao;
    }

    public void setUserKeywordLimitDao(UserKeywordLimitDao userKeywordLimitDao) {
        this.userKeywordLimitDao = userKeywordLimitDao;
    }
    
    public Map<String, String> getActionNameMap() {
        return actionNameMap;
    }

    public void setActionNameMap(Map<String, String> actionNameMap) {
        this.actionNameMap = actionNameMap;
    }
}
