/*
 * Finds, counts and pages GroupMultiChainFilter rows scoped by group, plan or user. Any of these
 * can be narrowed by a content substring and by filter type, where type 0 means no type condition.
 * The find and count methods build lists of column/value Pair conditions for the BeidouGenericDao
 * find and count helpers, using the same conditions for each scope. findPageByQuery builds native
 * SQL instead. It joins group and plan names, picks one scope by precedence, and adds LIMIT
 * paging.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.bo.Pair;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.GroupMultiChainFilter;
import com.baidu.beidou.cprogroup.dao.GroupMultiChainFilterDao;
import com.baidu.beidou.cprogroup.vo.GroupMultiChainFilterVo;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.unbiz.common.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 一链双投IP定向的dao
 * 
 */
public class GroupMultiChainFilterDaoImpl 
            extends BeidouGenericDao<Long, GroupMultiChainFilter> 
            implements GroupMultiChainFilterDao {

    @Override
    public List<GroupMultiChainFilter> findByGroupId(Integer groupId, String query, int type){
        List<Pair> pairList = new ArrayList<Pair>();
        // Conditions are collected in order. The scope column always comes first, followed by the
        // optional content and filter_type conditions.
        pairList.add(pair("groupid", groupId));
        // The content condition is built by the base class's like helper, and it applies only when
        // the query is non-empty.
        if (query != null && StringUtil.isNotEmpty(query)) {
            pairList.add(pair("content", like(query)));
        }
        // A type of 0 means any filter type, so no filter_type condition is added.
        if (type != 0) {
            pairList.add(pair("filter_type", type));
        }
        // The pair list is turned into an array for the varargs find call.
        return find(pairList.toArray(new Pair[0]));
    }

    @Override
    public List<GroupMultiChainFilter> findByPlanId(Integer planId, String query, int type){
        List<Pair> pairList = new ArrayList<Pair>();
        pairList.add(pair("planid", planId));
        if (query != null && StringUtil.isNotEmpty(query)) {
            pairList.add(pair("content", like(query)));
        }
        if (type != 0) {
            pairList.add(pair("filter_type", type));
        }
        return find(pairList.toArray(new Pair[0]));
    }

    @Override
    public List<GroupMultiChainFilter> findByUserId(Integer userId, String query, int type){
        List<Pair> pairList = new ArrayList<Pair>();
        pairList.add(pair("userid", userId));
        if (query != null && StringUtil.isNotEmpty(query)) {
            pairList.add(pair("content", like(query)));
        }
        if (type != 0) {
            pairList.add(pair("filter_type", type));
        }
        return find(pairList.toArray(new Pair[0]));
    }

    @Override
    public List<GroupMultiChainFilterVo> findPageByQuery(Integer userId, Integer groupId,
                                            Integer planId, String query, int curPage, int pageSize, int type){
        // The inner joins to cprogroup and cproplan supply the group and plan names. Filter rows
        // without a matching group or plan are not returned.
        StringBuilder sql = new StringBuilder("select a.id,a.groupid,a.planid,a.filter_type,a.content,")
                                .append("a.userid,b.groupname,c.planname ")
                                .append("from beidou.groupmultichainfilter a,beidou.cprogroup b,beidou.cproplan c ")
                                .append("where a.groupid = b.groupid and a.planid=c.planid");

        List<Object> params = new ArrayList<Object>();
        // Only one scope is applied, checked in the order user, group, plan, and only for a
        // positive id. For example, userId=5 with groupId=7 filters by a.userid=5 alone. If no id
        // is positive, no scope condition is added at all.
        if (userId != null && userId > 0) {
            sql.append(" and a.userid").append(" = ?");
            params.add(userId);
        } else if (groupId != null && groupId > 0) {
            sql.append(" and a.groupid").append(" = ?");
            params.add(groupId);
        }else if (planId != null && planId > 0) {
            sql.append(" and a.planid").append(" = ?");
            params.add(planId);
        }
        if (type != 0) {
            sql.append(" and a.filter_type").append(" = ?");
            params.add(type);
        }

        // The query text is wrapped in % on both sides as given, for a contains match on content.
        if (query != null && StringUtil.isNotEmpty(query)) {
            sql.append(" and a.content").append(" like ?");
            params.add("%" + query + "%");
        }

        sql.append(" order by id desc");

        // curPage is zero-based, so page 2 with size 20 binds offset 40 and limit 20. A negative
        // page or a pageSize of 0 or less adds no LIMIT, and every matching row is returned.
        if (curPage >= 0 && pageSize > 0) {
            int offset = curPage * pageSize;
            int limit = pageSize;
            sql.append(" limit ?,?");
            params.add(offset);
            params.add(limit);
        } 
        // Values are mapped by column position, following the select list. The id is read as a
        // long, and the group, plan and user ids are read as ints.
        return findBySQL(sql.toString(), params, new GenericRowMapping<GroupMultiChainFilterVo>() {
            @Override
            public GroupMultiChainFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupMultiChainFilterVo filter = new GroupMultiChainFilterVo();
                filter.setId(rs.getLong(1));
                filter.setGroupId(rs.getInt(2));
                filter.setPlanId(rs.getInt(3));
                filter.setFilterType(rs.getInt(4));
                filter.setContent(rs.getString(5));
                filter.setUserId(rs.getInt(6));
                filter.setGroupName(rs.getString(7));
                filter.setPlanName(rs.getString(8));
                return filter;
            }

        });
    }

    @Override
    public int countMulitChainFilterByGroupId(Integer groupId, String query, int type) {
        List<Pair> pairList = new ArrayList<Pair>();
        pairList.add(pair("groupid", groupId));
        if (query != null && StringUtil.isNotEmpty(query)) {
            pairList.add(pair("content", like(query)));
        }
        if (type != 0) {
            pairList.add(pair("filter_type", type));
        }
        // The count uses exactly the conditions of findByGroupId, so it matches the size of that
        // list for the same arguments.
        return count(pairList.toArray(new Pair[pairList.size()]));
    }

    @Override
    public int countMulitChainFilterByPlanId(Integer planId, String query, int type) {
        List<Pair> pairList = new ArrayList<Pair>();
        pairList.add(pair("planid", planId));
        if (query != null && StringUtil.isNotEmpty(query)) {
            pairList.add(pair("content", like(query)));
        }
        if (type != 0) {
            pairList.add(pair("filter_type", type));
        }
        return count(pairList.toArray(new Pair[0]));
    }

    @Override
    public int countMulitChainFilterByUserId(Integer userId, String query, int type) {
        List<Pair> pairList = new ArrayList<Pair>();
        pairList.add(pair("userid", userId));
        if (query != null && StringUtil.isNotEmpty(query)) {
            pairList.add(pair("content", like(query)));
        }
        if (type != 0) {
            pairList.add(pair("filter_type", type));
        }
        return count(pairList.toArray(new Pair[0]));
    }

}
