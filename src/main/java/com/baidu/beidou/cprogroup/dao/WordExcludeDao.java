package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.WordExclude;

import java.util.List;

public interface WordExcludeDao extends BaseDao<Long, WordExclude> {
    /**
     * The query and group id list are both scoped by user.
     */
    public List<WordExclude> findWordExcludes(Integer userId, List<Integer> groupIds, String query);
    public int countWordExcludes(Integer userId, List<Integer> groupIds, String query);
    public int delWordExcludes(Integer userId, List<Integer> groupIds, String query);
    /**
     * Overload without groupIds, which deletes by user and query alone.
     */
    public int delWordExcludes(Integer userId, String query); 
}
