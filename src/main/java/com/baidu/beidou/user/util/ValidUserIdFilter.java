/*
 * Keeps only the entries of a list whose user id the user table knows, and records the ids of the
 * others. One filter call looks up all distinct ids in a single UserDao query; callers then read
 * getInvalidUserIdList for the ids that were dropped.
 */
package com.baidu.beidou.user.util;

import com.baidu.beidou.common.bo.UserIdAware;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.dao.UserDao;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 对于传入的collection集合，针对其中属性userId进行过滤，取出只包含在用户表中的userId
 * 
 */
public class ValidUserIdFilter<E extends UserIdAware> {
    private static final Log LOG = LogFactory.getLog(ValidUserIdFilter.class);

    private UserDao userDao;

    /**
     * Appended to by each filter call and never cleared, so reusing one instance accumulates ids.
     */
    private List<Integer> invalidUserIdList;

    public ValidUserIdFilter(UserDao userDao) {
        this.userDao = userDao;
        invalidUserIdList = Lists.newArrayList();
    }

    /**
     * 过滤传入list中，不符合条件的元素
     * 
     * @param userIdAwares 传入待过滤的list
     * @return 经过滤后结果list
     */
    public List<E> filter(List<E> userIdAwares) {
        // Works on a copy so the caller's list is not changed; every null entry is removed without
        // being recorded as invalid.
        List<E> userIdAwaresCopy = Lists.newLinkedList(userIdAwares);
        userIdAwaresCopy.removeAll(Collections.singleton(null));

        Set<Integer> userIdSet = Sets.newHashSet();
        for (E userIdAware : userIdAwaresCopy) {
            userIdSet.add(userIdAware.getUserId());
        }
        List<User> validUsers = userDao.findUsersByIds(Lists.newArrayList(userIdSet));
        // If as many users come back as there are distinct ids, the null-free copy is returned as
        // is. Example: entries for ids 1, 2, 1 give the set {1, 2}; if only user 1 is found, both
        // id-1 entries are kept and 2 is recorded.
        if (validUsers.size() < userIdSet.size()) {
            Set<Integer> validUserIdSet = Sets.newHashSetWithExpectedSize(validUsers.size());
            for (User user : validUsers) {
                validUserIdSet.add(user.getUserid());
            }

            List<E> validUserIdAwares = Lists.newArrayListWithExpectedSize(userIdAwaresCopy.size() - validUsers.size());
            for (E e : userIdAwaresCopy) {
                if (!validUserIdSet.contains(e.getUserId())) {
                    // An id is added once per entry carrying it, so duplicate entries repeat it.
                    invalidUserIdList.add(e.getUserId());
                } else {
                    validUserIdAwares.add(e);
                }
            }
            LOG.info("filter invalid userids:" + Arrays.toString(invalidUserIdList.toArray()));

            return validUserIdAwares;
        } else {
            return userIdAwaresCopy;
        }
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

    public List<Integer> getInvalidUserIdList() {
        return invalidUserIdList;
    }
}
