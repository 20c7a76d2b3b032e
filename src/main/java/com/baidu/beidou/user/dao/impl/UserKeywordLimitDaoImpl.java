/*
 * Stores keyword limit records with BeidouGenericDao. Lookups match on the userid column, and
 * keyword_num in user_keyword_limit is adjusted in place.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.user.bo.UserKeywordLimit;
import com.baidu.beidou.user.dao.UserKeywordLimitDao;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UserKeywordLimitDaoImpl extends BeidouGenericDao<Integer, UserKeywordLimit> implements
        UserKeywordLimitDao {

    /**
     * {@inheritDoc}
     */
    @Override
    public UserKeywordLimit findByUserId(Integer userId) {
        // Returns the one record whose userid column equals the given id, through the inherited
        // findOne.
        return findOne(pair("userid", userId));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<UserKeywordLimit> findByUserIds(List<Integer> userIds) {
        // A null or empty id list returns an empty list without querying.
        if (CollectionUtils.isEmpty(userIds)) {
            return Collections.emptyList();
        }

        return find("userid", userIds);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public UserKeywordLimit add(UserKeywordLimit userKeywordLimit) {
        // A null record is not created, and null is returned.
        if (userKeywordLimit == null) {
            return null;
        }
        return create(userKeywordLimit);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int modKeywordNum(Integer userId, Integer addNum) {
        // Adds addNum to the stored keyword_num inside the database, so a negative addNum lowers
        // it. Both arguments must be non-null because intValue is called on them.
        String sql =
                "update beidoureport.user_keyword_limit set keyword_num = keyword_num " + "+ " + addNum.intValue()
                        + " where userid = " + userId.intValue();
        return this.executeSQL(sql, null);
    }

}
