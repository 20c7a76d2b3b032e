/*
 * Reads and deletes CproGroupAtleft rows through the generic query helpers of BeidouGenericDao,
 * building filters with pair and toQuery. Each method returns an empty list or zero instead of
 * querying when a required argument is null.
 */
package com.baidu.beidou.atleft.dao.impl;

import com.baidu.beidou.atleft.bo.CproGroupAtleft;
import com.baidu.beidou.atleft.dao.AtleftGroupDao;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 类AtLeftGroupDaoImpl.java的实现描述：该类为推荐词
 */
public class AtLeftGroupDaoImpl extends BeidouGenericDao<Long, CproGroupAtleft> 
    implements AtleftGroupDao{

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.atleft.dao.AtleftGroupDao#getGroupAtLeftWordByGroup(java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<CproGroupAtleft> getGroupAtLeftWordByGroup(Integer groupId, Integer userId) {
        if (null == groupId || null == userId) {
            return new ArrayList<CproGroupAtleft>(0);
        }
        // Although userId must be non-null to get here, the filter itself uses only groupid.
        return this.find(toQuery(pair("groupid", groupId)));
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.atleft.dao.AtleftGroupDao#deleteGroupAtleftWords(java.lang.Integer, java.util.List, java.lang.Integer)
     */
    @Override
    public int deleteGroupAtleftWords(Integer groupId, List<Integer> atWordIdList, Integer userId) {
        // The delete is never called with an empty id list; otherwise the whole list is passed as
        // the atwordid value, scoped to the group.
        if (groupId == null || userId == null || CollectionUtils.isEmpty(atWordIdList)) {
            return 0;
        }
        return delete(pair("groupid", groupId), pair("atwordid", atWordIdList));
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.atleft.dao.AtleftGroupDao#findByLevelId(java.lang.Integer, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public List<CproGroupAtleft> findByLevelId(Integer groupId, Integer planId, Integer userId) {
        // 当前至少要使用userid来进行分库，否则最多可能会把所有的库和表都查一遍
        if (userId == null) {
            return new ArrayList<CproGroupAtleft>(0);
        }
        
        // Filters are chosen by precedence. A groupId alone decides the query even when planId is
        // given; next comes planId together with userId, and last userId alone for all of that
        // user's words.
        if(groupId != null)
        {
            return find(toQuery(
                    pair("groupid", groupId))); 
        }
        
        if(planId != null)
        {
            return find(toQuery(
                    pair("planid", planId),
                    pair("userid", userId))); 
        }
        
            return find(toQuery(
                    pair("userid", userId)));
    }
}
