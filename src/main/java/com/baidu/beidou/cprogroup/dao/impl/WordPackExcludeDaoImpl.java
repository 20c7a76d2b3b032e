/*
 * Reads, counts and deletes WordPackExclude records through the inherited generic DAO. Each method
 * builds a list of column-value pairs on "userid", "groupid" and "pack_id" and passes it as an
 * array to the inherited find, count or delete. Most methods are scoped to one user and return an
 * empty list or 0 before querying when the user id is null or below 1. Some methods require their
 * id lists, but the optional ones add a filter only when the list is non-empty, so a null or empty
 * list widens the query. deleteByWordPackIds and findByGroupId pass their argument straight
 * through with no user check.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.bo.Pair;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;
import com.baidu.beidou.cprogroup.dao.WordPackExcludeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class WordPackExcludeDao的实现类
 */
public class WordPackExcludeDaoImpl extends  
        BeidouGenericDao<Long, WordPackExclude> implements WordPackExcludeDao {
    protected static final Log LOG = LogFactory.getLog(WordPackExcludeDaoImpl.class);

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#findByUserId(Integer userId)
     */
    @Override
    public List<WordPackExclude> findByUserId(Integer userId) {
        // A null, zero or negative user id returns the immutable shared empty list, so no query
        // runs and callers must not add to the result.
        if (null == userId || 1 > userId) {
            return Collections.emptyList();
        }

        // Pairs are gathered in a list first so the same pattern works when filters are added
        // conditionally; the list is then turned into the array the inherited find takes.
        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        return find(pairs.toArray(new Pair[pairs.size()]));
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#findByGroupIds(Integer userId, List<Integer> groupIds)
     */
    @Override
    public List<WordPackExclude> findByGroupIds(Integer userId, List<Integer> groupIds) {
        // The group list is required here: an empty or null groupIds returns an empty list rather
        // than every exclude of the user.
        if (null == userId || 1 > userId || CollectionUtils.isEmpty(groupIds)) {
            return Collections.emptyList();
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        pairs.add(pair("groupid", groupIds));
        return find(pairs.toArray(new Pair[pairs.size()]));
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#findWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds)
     */
    @Override
    public List<WordPackExclude> findWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds) {
        // The user id and both lists are all required; if any is missing or empty, nothing is
        // queried and the result is empty.
        if (null == userId || 1 > userId || CollectionUtils.isEmpty(groupIds) || CollectionUtils.isEmpty(packIds)) {
            return Collections.emptyList();
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        pairs.add(pair("groupid", groupIds));
        pairs.add(pair("pack_id", packIds));
        return find(pairs.toArray(new Pair[pairs.size()]));
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#findWordPackExcludes(Integer userId, List<Integer> packIds)
     */
    @Override
    public List<WordPackExclude> findWordPackExcludes(Integer userId, List<Integer> packIds) {
        // packIds is optional here: for userId 5 with packIds null, only the userid pair is sent,
        // so every exclude record of user 5 comes back.
        if (null == userId || 1 > userId) {
            return Collections.emptyList();
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        if (CollectionUtils.isNotEmpty(packIds)) {
            pairs.add(pair("pack_id", packIds));
        }
        return find(pairs.toArray(new Pair[pairs.size()]));
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#countWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds)
     */
    @Override
    public int countWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds) {
        // Only the user id is required; each list adds its filter only when non-empty. For userId
        // 5, groupIds empty and packIds [7], the count uses userid and pack_id and ignores the
        // group.
        if (null == userId || 1 > userId) {
            return 0;
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        if (CollectionUtils.isNotEmpty(groupIds)) {
            pairs.add(pair("groupid", groupIds));
        }
        if (CollectionUtils.isNotEmpty(packIds)) {
            pairs.add(pair("pack_id", packIds));
        }
        return count(pairs.toArray(new Pair[pairs.size()]));
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#delWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds)
     */
    @Override
    public int delWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds) {
        // As in the count, an empty list drops its filter instead of matching nothing, so userId 5
        // with both lists empty deletes every exclude record of user 5.
        if (null == userId || 1 > userId) {
            return 0;
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        if (CollectionUtils.isNotEmpty(groupIds)) {
            pairs.add(pair("groupid", groupIds));
        }
        if (CollectionUtils.isNotEmpty(packIds)) {
            pairs.add(pair("pack_id", packIds));
        }
        return delete(pairs.toArray(new Pair[pairs.size()]));
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#delWordPackExcludes(Integer userId, List<Integer> packIds)
     */
    @Override
    public int delWordPackExcludes(Integer userId, List<Integer> packIds) {
        // With packIds null or empty this deletes all of the user's exclude records, because only
        // the userid pair is passed.
        if (null == userId || 1 > userId) {
            return 0;
        }

        List<Pair> pairs = new ArrayList<Pair>();
        pairs.add(pair("userid", userId));
        if (CollectionUtils.isNotEmpty(packIds)) {
            pairs.add(pair("pack_id", packIds));
        }
        return delete(pairs.toArray(new Pair[pairs.size()]));
    }

	/** 
	 * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#deleteByWordPackIds(java.util.List)
	 */
	@Override
	public int deleteByWordPackIds(List<Integer> wordPackIds) {
		// No user scope and no empty or null check here; the list goes straight to the inherited
		// single-column delete.
		return delete("pack_id", wordPackIds);
	}

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#findByGroupId(Integer groupId)
     */
    @Override
    public List<WordPackExclude> findByGroupId(Integer groupId) {
        // Not scoped by user and groupId is not checked; the value goes straight to the
        // single-column find.
        return find("groupid", groupId);
    }

    /** 
     * @see com.baidu.beidou.cprogroup.dao.WordPackExcludeDao#findByPackId(Integer wordPackId,Integer userId)
     */
    @Override
    public List<WordPackExclude> findByPackId(Integer wordPackId,Integer userId) {
        // Only the user id is validated; wordPackId is passed on as given, even when it is null.
        if (null == userId || 1 > userId) {
       		return Collections.emptyList();
        } else {    	
        	return find(pair("userid", userId), pair("pack_id", wordPackId));
        }
    }

	
}
