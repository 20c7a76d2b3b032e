/*
 * Reads, counts and deletes site filter rows of the beidou.groupsitefilter table by group, plan or
 * user id, using the generic DAO's HQL and SQL helpers. Count and list methods return 0 or an
 * empty list for a null id before any query runs. Non-blank search text adds a site LIKE condition
 * whose pattern comes from likePattern. Paged listings use one of two row mappers: one copies plan
 * and group names onto each filter, the other keeps them in a per-call map so the page can be
 * sorted in memory by those names. Delete methods issue raw SQL with the same optional site
 * condition.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.GroupSiteFilter;
import com.baidu.beidou.cprogroup.dao.GroupSiteFilterDao;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

/**
 * Binds GroupSiteFilter entities with Long ids to the generic DAO; every query here goes through
 * the inherited countByCondition, findByHql, findBySql or executeBySql.
 */
public class GroupSiteFilterDaoImpl extends GenericDaoImpl<GroupSiteFilter, Long> implements GroupSiteFilterDao {


    @Override
    public int countByGroupId(Integer groupid) {
        // A null id returns zero without touching the database.
        if(groupid==null){
            return 0;
        }
        Long n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.groupid=?", groupid);
        // countByCondition may yield null, so it is mapped to 0 before narrowing to int.
        if(n==null){
            n=0L;
        }
        return n.intValue();
    }

    @Override
    public int countSiteFilterByGroupId(Integer groupid, String query) {
        if(groupid == null){
           return 0;
        }
        Long n;
        // Only text with visible characters filters by site; null, empty or all-blank text such as
        // "  " counts every filter of the group. The positional parameters follow the
        // placeholders: id first, then the LIKE pattern.
        if(query != null && !query.trim().equals("")){
            n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.groupid=? and site like ? ", groupid, likePattern(query));
        } else {
            n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.groupid=?", groupid);
        }
        if(n == null){
            n=0L;
        }
        return n.intValue();
    }
    
    @Override
    public int countSiteFilterByPlanId(Integer planid, String query) {
        if(planid == null){
           return 0;
        }
        Long n;
        // Same rule as the group count: blank text drops the site condition, so the count covers
        // the whole plan.
        if(query != null && !query.trim().equals("")){
            n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.planid=? and site like ? ", planid, likePattern(query));
        } else {
            n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.planid=?", planid);
        }
        if(n == null){
            n=0L;
        }
        return n.intValue();
    }
    
    @Override
    public int countSiteFilterByUserId(Integer userId, String query) {
        if(userId == null){
           return 0;
        }
        Long n;
        // With text such as " abc ", the bound pattern wraps the trimmed, converted text in % on
        // both sides; blank text counts all of the user's filters.
        if(query != null && !query.trim().equals("")){
            n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.userid=? and site like ? ", userId, likePattern(query));
        } else {
            n = super.countByCondition(
                "SELECT COUNT(a) FROM GroupSiteFilter a where a.userid=?", userId);
        }
        if(n == null){
            n=0L;
        }
        return n.intValue();
    }

    @Override
    public List<GroupSiteFilter> findByIds(List<Long> ids) {
        // Returns early on null or empty input, because the ids are spliced into the HQL text and
        // an empty list would leave "in ()".
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<GroupSiteFilter>(0);
        }

        String hql = "select t from GroupSiteFilter t where t.id in (";
        // The ids are written into the statement as text by makeStrCollection rather than bound as
        // parameters.
        hql += StringUtils.makeStrCollection(ids);
        hql += ")";

        return super.findByHql(GroupSiteFilter.class, hql);
    }

    @Override
    public List<GroupSiteFilter> findByUserId(Integer userId) {
        if (userId == null) {
            return new ArrayList<GroupSiteFilter>(0);
        }
        // Unpaged HQL lookup; the result carries only mapped entity fields, with no plan or group
        // names filled in by this class.
        String hql = "select t from GroupSiteFilter t where t.userid=?";
        return super.findByHql(GroupSiteFilter.class, hql, userId);
    }

    @Override
    public List<GroupSiteFilter> findByGroupId(Integer groupid) {
        if(groupid==null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String hql = "select t from GroupSiteFilter t where t.groupid=?";
        return super.findByHql(GroupSiteFilter.class, hql, groupid);
    }

    @Override
    public List<GroupSiteFilter> findByGroupId(Integer groupid, int curPage, int pageSize) {
        if(groupid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        // The joins fetch plan and group names as columns 6 and 7, but the five-argument helper
        // passes needSort false, so those columns are not read and the rows keep whatever order
        // the database returns, since this statement has no ORDER BY.
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site," +
            "p.planname,g.groupname from beidou.groupsitefilter f join " +
            "beidou.cprogroup g on f.groupid=g.groupid join beidou.cproplan p " +
            "on f.planid=p.planid where f.groupid=?";
        return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, new Object[]{groupid}, new int[]{Types.INTEGER}, curPage, pageSize);
    }
    
    @Override
    public List<GroupSiteFilter> findByGroupId(Integer groupid, int curPage, int pageSize, String query) {
        if(groupid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String qrySql = "";
        Object[] params = new Object[]{groupid};
        int[] paramTypes = new int[]{Types.INTEGER};
        // A LIKE condition is appended only for non-blank text; params and paramTypes are replaced
        // together so their lengths and order match the two placeholders.
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{groupid, likePattern(query)};
            paramTypes = new int[]{Types.INTEGER, Types.VARCHAR};
        }
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site," +
            "p.planname,g.groupname from beidou.groupsitefilter f join " +
            "beidou.cprogroup g on f.groupid=g.groupid join beidou.cproplan p " +
            "on f.planid=p.planid where f.groupid=? " + qrySql;
        return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize);
    }
    
    /**
     * 将数据按规定的顺序排列
     * @param orderMap
     * @param list
     */
    private void sortGroupSiteFilterList(final Map<Long,PlanAndGroupNameOrderEntity> orderMap, List<GroupSiteFilter> list){
        // Each filter id is looked up in orderMap, so every list element needs an entry; the row
        // mapper of the same call fills the map when needSort is true, which is the only case that
        // reaches this sort. The resulting order is whatever PlanAndGroupNameOrderEntity.compareTo
        // defines.
        Collections.sort(list, new Comparator<GroupSiteFilter>() {
            @Override
            public int compare(GroupSiteFilter o1, GroupSiteFilter o2) {
                PlanAndGroupNameOrderEntity entity1 = orderMap.get(o1.getId());
                PlanAndGroupNameOrderEntity entity2 = orderMap.get(o2.getId());
                return entity1.compareTo(entity2);
            }
        });
    }

    private List<GroupSiteFilter> findGroupSiteFilterListAndSortByPlanNameAndGroupName(String sql,
                                                                                Object[] params, int[] paramTypes, int curPage, int pageSize) {
            // Delegates with needSort false: no names are collected and no in-memory sort runs, so
            // the list keeps the SQL order.
            return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize, false);
    }

    private List<GroupSiteFilter> findGroupSiteFilterListAndSortByPlanNameAndGroupName(String sql,
                                                                                Object[] params, int[] paramTypes, int curPage, int pageSize, final boolean needSort) {

        // Per-call map from filter id to its plan and group names, shared by the anonymous row
        // mapper that fills it and the comparator that reads it; it is never kept beyond this
        // call.
        final Map<Long, PlanAndGroupNameOrderEntity> orderMap = new HashMap<Long, PlanAndGroupNameOrderEntity>();
        List<GroupSiteFilter> list = super.findBySql(new GenericRowMapping<GroupSiteFilter>() {
            @Override
            public GroupSiteFilter mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupSiteFilter filter = new GroupSiteFilter();
                filter.setId(rs.getLong(1));
                filter.setUserid(rs.getInt(2));
                filter.setPlanid(rs.getInt(3));
                filter.setGroupid(rs.getInt(4));
                filter.setSite(rs.getString(5));
                // Columns 6 and 7 are read only when sorting, which is why a five-column statement
                // works as long as needSort is false, as in the user-id listings.
                if(needSort){
                    PlanAndGroupNameOrderEntity entity = new PlanAndGroupNameOrderEntity(rs.getString(6),rs.getString(7));
                    orderMap.put(filter.getId(),entity);
                }
                return filter;
            }
        }, sql, params, paramTypes, curPage, pageSize);
        // The sort runs on the list findBySql returned for the given curPage and pageSize, so it
        // orders rows within that result only, not across all matching rows.
        if(needSort){
            sortGroupSiteFilterList(orderMap, list);
        }
        return list;
    }
    
    /**
     * Maps the same seven columns as the sorting helper, but stores plan and group names directly
     * on each filter and applies no sort, leaving order to the SQL statement.
     */
    private List<GroupSiteFilter> findGroupSiteFilterListAndJoinPlanNameAndGroupName(String sql,
        Object[] params, int[] paramTypes, int curPage, int pageSize){
        List<GroupSiteFilter> list = super.findBySql(new GenericRowMapping<GroupSiteFilter>() {
            @Override
            public GroupSiteFilter mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupSiteFilter filter = new GroupSiteFilter();
                filter.setId(rs.getLong(1));
                filter.setUserid(rs.getInt(2));
                filter.setPlanid(rs.getInt(3));
                filter.setGroupid(rs.getInt(4));
                filter.setSite(rs.getString(5));
                filter.setPlanName(rs.getString(6));   // 添加 planName
                filter.setGroupName(rs.getString(7));
                return filter;
            }
        }, sql, params, paramTypes, curPage, pageSize);
        return list;
    }
    
    @Override
    public List<GroupSiteFilter> findByGroupIdOrderById(Integer groupid, int curPage, int pageSize, String query) {
        if(groupid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String qrySql = "";
        Object[] params = new Object[]{groupid};
        int[] paramTypes = new int[]{Types.INTEGER};
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{groupid, likePattern(query)};
            paramTypes = new int[]{Types.INTEGER, Types.VARCHAR};
        }
        // Ordering comes from the SQL ORDER BY on descending id; the joined names are copied onto
        // each filter by the mapper.
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site, p.planname, g.groupname " + 
                "from beidou.groupsitefilter f " + 
                "join beidou.cprogroup g on f.groupid=g.groupid " + 
                "join beidou.cproplan p on f.planid=p.planid " + 
                "where f.groupid=? " + qrySql + " order by f.id desc";
        return this.findGroupSiteFilterListAndJoinPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize);
    }

    @Override
    public List<GroupSiteFilter> findByUserId(Integer userid, int curPage, int pageSize) {
        if(userid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }

        // Selects only five columns and no joins, ordering by plan id then group id in SQL;
        // because needSort is false, the absent name columns are never read.
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site from " +
                "beidou.groupsitefilter f where f.userid=? order by f.planid, f.groupid";
        return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, new Object[]{userid}, new int[]{Types.INTEGER}, curPage, pageSize);
    }
    
    @Override
    public List<GroupSiteFilter> findByUserId(Integer userid, int curPage, int pageSize, String query){
        if(userid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String qrySql = "";
        Object[] params = new Object[]{userid};
        int[] paramTypes = new int[]{Types.INTEGER};
        if(query != null && !query.trim().equals("")){
            // The condition names f.site explicitly; this statement has a single table, so it
            // selects the same rows as the unqualified form used elsewhere.
            qrySql = " and f.site like ? ";
            params = new Object[]{userid, likePattern(query)};
            paramTypes = new int[]{Types.INTEGER, Types.VARCHAR};
        }
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site from " +
                "beidou.groupsitefilter f where f.userid=? " + qrySql + " order by f.planid, f.groupid";
        return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize);
    }
    
    @Override
    public List<GroupSiteFilter> findByUserIdOrderById(Integer userid, int curPage, int pageSize, String query){
        if(userid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String qrySql = "";
        Object[] params = new Object[]{userid};
        int[] paramTypes = new int[]{Types.INTEGER};
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{userid, likePattern(query)};
            paramTypes = new int[]{Types.INTEGER, Types.VARCHAR};
        }
        // Same statement shape as the group variant, filtered by user id, with names joined from
        // cprogroup and cproplan and order set by descending id.
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site, p.planname, g.groupname " + 
                "from beidou.groupsitefilter f " + 
                "join beidou.cprogroup g on f.groupid=g.groupid " + 
                "join beidou.cproplan p on f.planid=p.planid " + 
                "where f.userid=? " + qrySql + " order by f.id desc";
        return this.findGroupSiteFilterListAndJoinPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize);
    }
    
    @Override
    public List<GroupSiteFilter> findByPlanId(Integer planId) {
        if(planId == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String hql = "select t from GroupSiteFilter t where t.planid=?";
        return super.findByHql(GroupSiteFilter.class, hql, planId);
    }

    @Override
    public List<GroupSiteFilter> findByPlanId(Integer planid, int curPage, int pageSize) {
        if(planid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site," +
            "p.planname,g.groupname from beidou.groupsitefilter f join " +
            "beidou.cprogroup g on f.groupid=g.groupid join beidou.cproplan p " +
            "on f.planid=p.planid where f.planid=?";
        // Passes needSort true: names from columns 6 and 7 go into orderMap, and the returned page
        // is reordered in memory by plan and group name rather than by SQL.
        return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, new Object[]{planid}, new int[]{Types.INTEGER}, curPage, pageSize, true);
    }
    
    @Override
    public List<GroupSiteFilter> findByPlanId(Integer planid, int curPage, int pageSize, String query){
        if(planid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String qrySql = "";
        Object[] params = new Object[]{planid};
        int[] paramTypes = new int[]{Types.INTEGER};
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{planid, likePattern(query)};
            paramTypes = new int[]{Types.INTEGER, Types.VARCHAR};
        }
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site," +
            "p.planname,g.groupname from beidou.groupsitefilter f join " +
            "beidou.cprogroup g on f.groupid=g.groupid join beidou.cproplan p " +
            "on f.planid=p.planid where f.planid=? " + qrySql;
        // Same in-memory name sort as the unfiltered plan listing, applied after the optional site
        // condition narrows the rows.
        return this.findGroupSiteFilterListAndSortByPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize, true);
    }
    
    @Override
    public List<GroupSiteFilter> findByPlanIdOrderById(Integer planid, int curPage, int pageSize, String query){
        if(planid == null){
            return new ArrayList<GroupSiteFilter>(0);
        }
        String qrySql = "";
        Object[] params = new Object[]{planid};
        int[] paramTypes = new int[]{Types.INTEGER};
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{planid, likePattern(query)};
            paramTypes = new int[]{Types.INTEGER, Types.VARCHAR};
        }
        String sql = "select f.id, f.userid, f.planid, f.groupid, f.site, p.planname, g.groupname " + 
                "from beidou.groupsitefilter f " + 
                "join beidou.cprogroup g on f.groupid=g.groupid " + 
                "join beidou.cproplan p on f.planid=p.planid " + 
                "where f.planid=? " + qrySql + " order by f.id desc";
        // Names come straight from the joined columns, so no in-memory sort runs and the
        // descending id order from SQL is kept.
        return this.findGroupSiteFilterListAndJoinPlanNameAndGroupName(sql, params, paramTypes, curPage, pageSize);
    }
    
    @Override
    public void deleteSiteFilterByGroupId(Integer groupId, String query){
        String qrySql = "";
        Object[] params = new Object[]{groupId};
        // Blank text deletes every filter of the group; otherwise only filters whose site matches
        // the pattern are removed.
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{groupId, likePattern(query)};
        }
        String sql = "delete from beidou.groupsitefilter where groupid=?" + qrySql;
        super.executeBySql(sql, params);
    }
    
    @Override
    public void deleteSiteFilterByPlanId(Integer planId, String query){
        String qrySql = "";
        Object[] params = new Object[]{planId};
        // Same rule as the group delete: without search text, every filter under the plan id is
        // removed.
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{planId, likePattern(query)};
        }
        String sql = "delete from beidou.groupsitefilter where planid=?" + qrySql;
        super.executeBySql(sql, params);
    }
    
    @Override
    public void deleteSiteFilterByUserId(Integer userId, String query){
        String qrySql = "";
        Object[] params = new Object[]{userId};
        // Same rule for a user id: blank text removes all of that user's filters, which can span
        // many plans and groups.
        if(query != null && !query.trim().equals("")){
            qrySql = " and site like ? ";
            params = new Object[]{userId, likePattern(query)};
        }
        String sql = "delete from beidou.groupsitefilter where userid=?" + qrySql;
        super.executeBySql(sql, params);
    }

    /**
     * Trims the text, passes it through FilterUtils.transferSpecialInSql and wraps the result in %
     * on both ends so LIKE matches it anywhere in the site. Every caller checks first that query
     * is non-null and non-blank, because trim would fail on null.
     */
    private static String likePattern(String query) {
        return "%" + FilterUtils.transferSpecialInSql(query.trim()) + "%";
    }
}
