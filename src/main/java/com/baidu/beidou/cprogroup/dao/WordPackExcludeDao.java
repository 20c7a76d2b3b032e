/*
 * Declares finds, a count and deletes of WordPackExclude rows keyed by Long, most taking a user
 * id, with overloads that also take group ids, pack ids or both.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.WordPackExclude;

import java.util.List;

public interface WordPackExcludeDao extends BaseDao<Long, WordPackExclude> {
    /**
     * find all the word pack exclude word list for user
     * @param userId
     * @return
     */
    public List<WordPackExclude> findByUserId(Integer userId);
    
    public List<WordPackExclude> findByGroupIds(Integer userId, List<Integer> groupIds);
    
    public List<WordPackExclude> findWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds);

    /**
     * Overload without groupIds, taking only user and pack ids; delWordPackExcludes has the same
     * pair of overloads.
     */
    public List<WordPackExclude> findWordPackExcludes(Integer userId, List<Integer> packIds);

    public int countWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds);

    public int delWordPackExcludes(Integer userId, List<Integer> groupIds, List<Integer> packIds);

    public int delWordPackExcludes(Integer userId, List<Integer> packIds); 
    /**
     * Unlike the other deletes, takes no userId, only Integer pack ids.
     */
    public int deleteByWordPackIds(List<Integer> wordPackIds);

    /**
     * Takes a group id alone, with no userId, while findByPackId takes both.
     */
    public List<WordPackExclude> findByGroupId(Integer groupId);

    public List<WordPackExclude> findByPackId(Integer packId, Integer userId);
}
