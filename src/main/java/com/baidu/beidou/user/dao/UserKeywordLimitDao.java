/*
 * Declares per-user keyword limit lookups by one id or many, creation of a limit record, and a
 * change to a user's keyword count.
 */
package com.baidu.beidou.user.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.user.bo.UserKeywordLimit;

import java.util.List;

public interface UserKeywordLimitDao extends BaseDao<Integer, UserKeywordLimit> {

    UserKeywordLimit findByUserId(Integer userId);

    List<UserKeywordLimit> findByUserIds(List<Integer> userIds);

    UserKeywordLimit add(UserKeywordLimit userKeywordLimit);

    int modKeywordNum(Integer userId, Integer addNum);

}
