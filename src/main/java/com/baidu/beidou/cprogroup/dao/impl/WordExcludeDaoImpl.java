/*
 * Finds, counts and deletes the excluded-word rows of one user through the inherited Pair-based
 * find, count and delete. Each method builds the same filter list: userid always, groupid only
 * when a group list is given, and a keyword like-match only when the query is non-empty. A user id
 * that is null or below 1 returns an empty list or 0 without calling the database.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.bo.Pair;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.WordExclude;
import com.baidu.beidou.cprogroup.dao.WordExcludeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 排除词 dao 实现
 * @see    com.baidu.beidou.cprogroup.dao.WordExcludeDao
 */
public class WordExcludeDaoImpl extends BeidouGenericDao<Long, WordExclude> implements WordExcludeDao {
    protected final static Log log = LogFactory.getLog(WordExcludeDaoImpl.class);

    @Override
    public List<WordExclude> findWordExcludes(Integer userId, List<Integer> groupIds, String query) {
        if (userId == null || userId < 1) {
            return Collections.emptyList();
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));

        // A null or empty group list adds no group filter, so the call covers all of the user's
        // groups rather than none.
        if (CollectionUtils.isNotEmpty(groupIds)) {
            pairs.add(pair("groupid", groupIds));
        }

        // A null or empty query adds no keyword filter, so every word that passes the other
        // filters matches.
        if (StringUtils.isNotEmpty(query)) {
            pairs.add(pair("keyword", like(query)));
        }

        return find(pairs.toArray(new Pair[pairs.size()]));
    }

    @Override
    public int countWordExcludes(Integer userId, List<Integer> groupIds, String query) {

        if (userId == null || userId < 1) {
            return 0;
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));

        if (CollectionUtils.isNotEmpty(groupIds)) {
            pairs.add(pair("groupid", groupIds));
        }

        if (StringUtils.isNotEmpty(query)) {
            pairs.add(pair("keyword", like(query)));
        }

        return count(pairs.toArray(new Pair[pairs.size()]));

    }

    /**
     * With no groups and no query, only userid is left in the filter, so every excluded word of
     * the user is deleted.
     */
    @Override
    public int delWordExcludes(Integer userId, List<Integer> groupIds, String query) {
        if (userId == null || userId < 1) {
            return 0;
        }
        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));

        if (CollectionUtils.isNotEmpty(groupIds)) {
            pairs.add(pair("groupid", groupIds));
        }

        if (StringUtils.isNotEmpty(query)) {
            pairs.add(pair("keyword", like(query)));
        }
        return delete(pairs.toArray(new Pair[pairs.size()]));
    }

    /**
     * Works like the three-argument delete but never filters by group, so matching words in all of
     * the user's groups are removed.
     */
    @Override
    public int delWordExcludes(Integer userId, String query) {
        if (userId == null || userId < 1) {
            return 0;
        }
        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));

        if (StringUtils.isNotEmpty(query)) {
            pairs.add(pair("keyword", like(query)));
        }

        return delete(pairs.toArray(new Pair[pairs.size()]));
    }
}
