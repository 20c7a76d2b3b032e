/*
 * Answers keyword-commit blacklist queries by delegating to CommitKeywordBlacklistDao and
 * normalising its answers: the full list never comes back null, and a single lookup becomes a
 * yes/no. The DAO is set through setCommitKeywordBlacklistDao.
 */
package com.baidu.beidou.account.service.impl;

import com.baidu.beidou.account.service.UserCommitKeywordBlacklistMgr;
import com.baidu.beidou.cprogroup.dao.CommitKeywordBlacklistDao;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class UserCommitKeywordBlacklistMgrImpl implements UserCommitKeywordBlacklistMgr {
    
    /**dao*/
    private CommitKeywordBlacklistDao commitKeywordBlacklistDao;

    /* (non-Javadoc)
     * @see com.baidu.beidou.account.service.UserCommitKeywordBlacklistMgr
     * #getAllCommitKeywordBlackList()
     */
    @Override
    public List<Integer> getAllCommitKeywordBlackList() {
        List<Integer> blackUserIdList = commitKeywordBlacklistDao.findAllCommitKeywordBlackList();
        // A null or empty DAO result becomes Collections.emptyList(), which is immutable, so
        // callers can iterate without a null check but must not add to it.
        if (CollectionUtils.isEmpty(blackUserIdList)) {
            return Collections.emptyList();
        }
        return blackUserIdList;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.account.service.UserCommitKeywordBlacklistMgr#isBlackUser(java.lang.Integer)
     */
    @Override
    public boolean isBlackUser(Integer userId) {
        Integer blackUserId = commitKeywordBlacklistDao.findSingleCommitKeywordBlackList(userId);
        // A user counts as blacklisted only when the lookup returns a positive id; null, zero or a
        // negative value means not listed.
        return (blackUserId != null && blackUserId.intValue() > 0);
    }

    /**
     * @param commitKeywordBlacklistDao the commitKeywordBlacklistDao to set
     */
    public void setCommitKeywordBlacklistDao(CommitKeywordBlacklistDao commitKeywordBlacklistDao) {
        this.commitKeywordBlacklistDao = commitKeywordBlacklistDao;
    }
}
