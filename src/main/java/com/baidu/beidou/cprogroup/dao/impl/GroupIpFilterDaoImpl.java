/*
 * Reads, counts and deletes IP filter rows of ad groups. Each operation can be scoped by group id,
 * plan id or user id, and can be narrowed to IPs containing a query string. Counts run HQL over
 * entity names through countByCondition. Paged lists run native SQL that joins cprogroup and
 * cproplan so that each GroupIpFilterVo carries its plan and group names. Deletes run native SQL.
 * Every optional query text goes through ipLikePattern, so a count and a list given the same text
 * build the same LIKE pattern.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.GroupIpFilter;
import com.baidu.beidou.cprogroup.dao.GroupIpFilterDao;
import com.baidu.beidou.cprogroup.vo.GroupIpFilterVo;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class GroupIpFilterDaoImpl extends GenericDaoImpl<GroupIpFilter, Integer> implements GroupIpFilterDao {

    @Override
    public List<GroupIpFilter> findByGroupId(Integer groupid) {
        // A null group id returns an empty, modifiable list and sends no query.
        if (groupid == null) {
            return new ArrayList<GroupIpFilter>(0);
        }
        Criterion criterion = Restrictions.eq("groupid", groupid);
        // The newest filters come first, because the order is descending id.
        return super.findByCriteria(Order.desc("id"), criterion);
    }

    @Override
    public int countIpFilterByGroupId(Integer groupId, String query) {
        if (groupId == null) {
            return 0;
        }
        // An empty qrySql and a one-element params array mean no IP condition. Only a non-blank
        // query adds the LIKE clause and the second bound value.
        String qrySql = "";
        Object[] params = new Object[] { groupId };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            // The bound value is the trimmed query, escaped by FilterUtils and wrapped in % on
            // both sides for a contains match. For example, " 10.1 " is trimmed to "10.1" before
            // escaping and wrapping.
            params = new Object[] { groupId, ipLikePattern(query) };
        }
        // This is HQL, so GroupIpFilter and groupid are the entity and its property, not the table
        // and column names.
        Long result = super.countByCondition("SELECT COUNT(a.id) FROM GroupIpFilter a where a.groupid=?" + qrySql,
                params);
        // A null count is reported as zero. intValue below then narrows the Long to int.
        if (result == null) {
            result = 0L;
        }
        return result.intValue();
    }

    @Override
    public int countIpFilterByPlanId(Integer planId, String query) {
        if (planId == null) {
            return 0;
        }
        String qrySql = "";
        Object[] params = new Object[] { planId };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { planId, ipLikePattern(query) };
        }
        // The plan is reached through the owning CproGroup row. Only filters whose groupid matches
        // a group of that plan are counted.
        Long result = super.countByCondition(
                "SELECT COUNT(a.id) FROM GroupIpFilter a , CproGroup b where a.groupid=b.groupId and b.planId=?"
                        + qrySql, params);
        if (result == null) {
            result = 0L;
        }
        return result.intValue();
    }

    @Override
    public int countIpFilterByUserId(Integer userId, String query) {
        if (userId == null) {
            return 0;
        }
        String qrySql = "";
        Object[] params = new Object[] { userId };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { userId, ipLikePattern(query) };
        }
        // This filters on userid stored on the filter row itself, with no join.
        Long result = super.countByCondition("SELECT COUNT(a.id) FROM GroupIpFilter a where a.userid=?" + qrySql,
                params);
        if (result == null) {
            result = 0L;
        }
        return result.intValue();
    }

    @Override
    public List<GroupIpFilterVo> findIpFilterByGroupId(Integer groupId, final int page, final int pageSize,
            String query) {
        if (groupId == null) {
            return new ArrayList<GroupIpFilterVo>(0);
        }
        String qrySql = "";
        Object[] params = new Object[] { groupId };
        // The types array runs parallel to params and must keep the same length and order. The
        // first entry is the INTEGER id, and the VARCHAR pattern is added only when a query is
        // present.
        int[] types = new int[] { Types.INTEGER };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { groupId, ipLikePattern(query) };
            types = new int[] { Types.INTEGER, Types.VARCHAR };
        }

        // The inner joins drop filter rows that lack a matching group or plan. Sorting on
        // convert(... using gbk) orders plan and then group names by their GBK-encoded form, not
        // by the column's own collation.
        String sql = "select a.id, a.ip, c.planname, b.groupname, a.groupid, a.userid from "
                + "beidou.groupipfilter a, beidou.cprogroup b, beidou.cproplan c " + "where a.groupid=?"
                + " and a.groupid=b.groupid and b.planid=c.planid" + qrySql + " "
                + "order by convert(c.planname using gbk), convert(b.groupname using gbk)";

        // findBySql receives the SQL together with the bound values, their JDBC types, the page
        // number and the page size. The row mapper builds one value object per result row.
        return super.findBySql(new GenericRowMapping<GroupIpFilterVo>() {
            @Override
            public GroupIpFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupIpFilterVo filter = new GroupIpFilterVo();
                // Values are read by column position, 1 to 6, in the order of the select list. If
                // you reorder or insert a selected column, you must update these indexes too.
                filter.setId(rs.getInt(1));
                filter.setIp(rs.getString(2));
                filter.setPlanName(rs.getString(3));
                filter.setGroupName(rs.getString(4));
                filter.setGroupid(rs.getInt(5));
                filter.setUserid(rs.getInt(6));

                return filter;
            }
        }, sql, params, types, page, pageSize);
    }

    @Override
    public List<GroupIpFilterVo> findIpFilterByGroupIdOrderById(Integer groupId, final int page,
            final int pageSize, String query) {
        if (groupId == null) {
            return new ArrayList<GroupIpFilterVo>(0);
        }
        String qrySql = "";
        Object[] params = new Object[] { groupId };
        int[] types = new int[] { Types.INTEGER };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { groupId, ipLikePattern(query) };
            types = new int[] { Types.INTEGER, Types.VARCHAR };
        }

        // This is the same join and filter as findIpFilterByGroupId, but ordered by descending
        // filter id instead of by plan and group name.
        String sql = "select a.id, a.ip, c.planname, b.groupname, a.groupid, a.userid from "
                + "beidou.groupipfilter a, beidou.cprogroup b, beidou.cproplan c " + "where a.groupid=?"
                + " and a.groupid=b.groupid and b.planid=c.planid" + qrySql + " " + "order by a.id desc";

        return super.findBySql(new GenericRowMapping<GroupIpFilterVo>() {
            @Override
            public GroupIpFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupIpFilterVo filter = new GroupIpFilterVo();
                filter.setId(rs.getInt(1));
                filter.setIp(rs.getString(2));
                filter.setPlanName(rs.getString(3));
                filter.setGroupName(rs.getString(4));
                filter.setGroupid(rs.getInt(5));
                filter.setUserid(rs.getInt(6));

                return filter;
            }
        }, sql, params, types, page, pageSize);
    }

    @Override
    public List<GroupIpFilterVo> findIpFilterByPlanId(Integer planId, final int page, final int pageSize,
            String query) {
        if (planId == null) {
            return new ArrayList<GroupIpFilterVo>(0);
        }
        String qrySql = "";
        Object[] params = new Object[] { planId };
        int[] types = new int[] { Types.INTEGER };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { planId, ipLikePattern(query) };
            types = new int[] { Types.INTEGER, Types.VARCHAR };
        }

        // The plan scope is applied to the group's planid column (b.planid). The join to cproplan
        // then supplies the plan name.
        String sql = "select a.id, a.ip, c.planname, b.groupname, a.groupid, a.userid from "
                + "beidou.groupipfilter a, beidou.cprogroup b, beidou.cproplan c " + "where b.planid=?"
                + " and a.groupid=b.groupid and b.planid=c.planid" + qrySql + " "
                + "order by convert(c.planname using gbk), convert(b.groupname using gbk)";

        return super.findBySql(new GenericRowMapping<GroupIpFilterVo>() {
            @Override
            public GroupIpFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupIpFilterVo filter = new GroupIpFilterVo();
                filter.setId(rs.getInt(1));
                filter.setIp(rs.getString(2));
                filter.setPlanName(rs.getString(3));
                filter.setGroupName(rs.getString(4));
                filter.setGroupid(rs.getInt(5));
                filter.setUserid(rs.getInt(6));

                return filter;
            }
        }, sql, params, types, page, pageSize);
    }

    @Override
    public List<GroupIpFilterVo> findIpFilterByPlanIdOrderById(Integer planId, final int page,
            final int pageSize, String query) {
        if (planId == null) {
            return new ArrayList<GroupIpFilterVo>(0);
        }
        String qrySql = "";
        Object[] params = new Object[] { planId };
        int[] types = new int[] { Types.INTEGER };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { planId, ipLikePattern(query) };
            types = new int[] { Types.INTEGER, Types.VARCHAR };
        }

        // This is the plan-scoped query ordered by newest filter id first.
        String sql = "select a.id, a.ip, c.planname, b.groupname, a.groupid, a.userid from "
                + "beidou.groupipfilter a, beidou.cprogroup b, beidou.cproplan c " + "where b.planid=?"
                + " and a.groupid=b.groupid and b.planid=c.planid" + qrySql + " " + "order by a.id desc";

        return super.findBySql(new GenericRowMapping<GroupIpFilterVo>() {
            @Override
            public GroupIpFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupIpFilterVo filter = new GroupIpFilterVo();
                filter.setId(rs.getInt(1));
                filter.setIp(rs.getString(2));
                filter.setPlanName(rs.getString(3));
                filter.setGroupName(rs.getString(4));
                filter.setGroupid(rs.getInt(5));
                filter.setUserid(rs.getInt(6));

                return filter;
            }
        }, sql, params, types, page, pageSize);
    }

    @Override
    public List<GroupIpFilterVo> findIpFilterByUserId(Integer userId, final int page, final int pageSize,
            String query) {
        if (userId == null) {
            return new ArrayList<GroupIpFilterVo>(0);
        }
        String qrySql = "";
        Object[] params = new Object[] { userId };
        int[] types = new int[] { Types.INTEGER };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { userId, ipLikePattern(query) };
            types = new int[] { Types.INTEGER, Types.VARCHAR };
        }

        // The user scope uses the filter row's userid. The group and plan joins still drop rows
        // whose group or plan is missing.
        String sql = "select a.id, a.ip, c.planname, b.groupname, a.groupid ,a.userid from "
                + "beidou.groupipfilter a, beidou.cprogroup b, beidou.cproplan c " + "where a.userid=?"
                + " and a.groupid=b.groupid and b.planid=c.planid" + qrySql + " "
                + "order by convert(c.planname using gbk), convert(b.groupname using gbk)";

        return super.findBySql(new GenericRowMapping<GroupIpFilterVo>() {
            @Override
            public GroupIpFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupIpFilterVo filter = new GroupIpFilterVo();
                filter.setId(rs.getInt(1));
                filter.setIp(rs.getString(2));
                filter.setPlanName(rs.getString(3));
                filter.setGroupName(rs.getString(4));
                filter.setGroupid(rs.getInt(5));
                filter.setUserid(rs.getInt(6));

                return filter;
            }
        }, sql, params, types, page, pageSize);
    }

    @Override
    public List<GroupIpFilterVo> findIpFilterByUserIdOrderById(Integer userId, final int page,
            final int pageSize, String query) {
        if (userId == null) {
            return new ArrayList<GroupIpFilterVo>(0);
        }
        String qrySql = "";
        Object[] params = new Object[] { userId };
        int[] types = new int[] { Types.INTEGER };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and a.ip like ? ";
            params = new Object[] { userId, ipLikePattern(query) };
            types = new int[] { Types.INTEGER, Types.VARCHAR };
        }

        // This is the user-scoped query ordered by descending filter id.
        String sql = "select a.id, a.ip, c.planname, b.groupname, a.groupid, a.userid from "
                + "beidou.groupipfilter a, beidou.cprogroup b, beidou.cproplan c " + "where a.userid=?"
                + " and a.groupid=b.groupid and b.planid=c.planid" + qrySql + " " + "order by a.id desc";

        return super.findBySql(new GenericRowMapping<GroupIpFilterVo>() {
            @Override
            public GroupIpFilterVo mapRow(ResultSet rs, int rowNum) throws SQLException {
                GroupIpFilterVo filter = new GroupIpFilterVo();
                filter.setId(rs.getInt(1));
                filter.setIp(rs.getString(2));
                filter.setPlanName(rs.getString(3));
                filter.setGroupName(rs.getString(4));
                filter.setGroupid(rs.getInt(5));
                filter.setUserid(rs.getInt(6));

                return filter;
            }
        }, sql, params, types, page, pageSize);
    }

    @Override
    public void deleteIpFilterByGroupId(Integer groupId, String query) {
        // With no usable query, the statement deletes every filter row of the group. With a query,
        // it deletes only the rows whose ip contains the pattern.
        String qrySql = "";
        Object[] params = new Object[] { groupId };
        if (query != null && !query.trim().equals("")) {
            // The columns are unqualified because this delete reads a single table with no alias.
            qrySql = " and ip like ? ";
            params = new Object[] { groupId, ipLikePattern(query) };
        }

        String sql = "delete from beidou.groupipfilter where groupid=?" + qrySql;

        super.executeBySql(sql, params);
    }

    @Override
    public void deleteIpFilterByPlanId(Integer planId, String query) {
        String qrySql = "";
        Object[] params = new Object[] { planId };
        if (query != null && !query.trim().equals("")) {
            // The ip column carries the alias a because the delete joins groupipfilter with
            // cprogroup.
            qrySql = " and a.ip like ? ";
            params = new Object[] { planId, ipLikePattern(query) };
        }

        // multi-table delete: only rows of groupipfilter (alias a) are removed
        String sql = "delete a from beidou.groupipfilter a, beidou.cprogroup b where "
                + "b.planid=?" + " and a.groupid=b.groupid" + qrySql;

        // executeBySql returns nothing here, so the caller gets no count of deleted rows.
        super.executeBySql(sql, params);
    }

    @Override
    public void deleteIpFilterByUserId(Integer userId, String query) {
        String qrySql = "";
        Object[] params = new Object[] { userId };
        if (query != null && !query.trim().equals("")) {
            qrySql = " and ip like ? ";
            params = new Object[] { userId, ipLikePattern(query) };
        }

        // This removes a user's filters across all of that user's groups in one statement,
        // optionally limited to IPs that match the query.
        String sql = "delete from beidou.groupipfilter where userid=?" + qrySql;

        super.executeBySql(sql, params);
    }

    /**
     * The helper trims the query, escapes it with FilterUtils.transferSpecialInSql and wraps the
     * result in %. Every caller checks first that the query is non-null and not blank, and a null
     * query would throw on trim.
     */
    private static String ipLikePattern(String query) {
        return "%" + FilterUtils.transferSpecialInSql(query.trim()) + "%";
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.GroupIpFilterDao#findByIds(java.util.List)
     */
    @Override
    public List<GroupIpFilter> findByIds(List<Integer> ipFilterId) {
        // A null or empty id list returns an empty list without running HQL.
        if (CollectionUtils.isEmpty(ipFilterId)) return new ArrayList<GroupIpFilter>(0);

        String hql = "select t from GroupIpFilter t where t.id in (";
        // The ids are rendered into the IN clause text by StringUtils.makeStrCollection, not bound
        // as parameters.
        hql += StringUtils.makeStrCollection(ipFilterId);
        hql += ")";
        return super.findByHql(GroupIpFilter.class, hql);
    }

}
