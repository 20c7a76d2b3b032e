/*
 * Reads, counts, deletes and updates keyword rows for ad groups, mostly by passing column/value
 * pairs built with pair() to the inherited find, count, page, delete and update helpers. A private
 * nested DAO reads the same rows as the lighter KeywordInfoLite type, and setJdbcTemplate hands
 * one JdbcTemplate to both, so that call must come before either is used. The join, level and name
 * queries build SQL by hand, taking the keyword table name from getTableName(userid) and binding
 * the values as positional parameters. The create and update hooks stamp times and the acting user
 * taken from the thread-bound session visitor.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.CproKeyword;
import com.baidu.beidou.cprogroup.dao.CproKeywordDao;
import com.baidu.beidou.cprogroup.util.TargettypeUtil;
import com.baidu.beidou.cprogroup.vo.KeywordInfoLite;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * @desc CproKeywordDao的实现
 * 
 */
public class CproKeywordDaoImpl extends BeidouGenericDao<Long, CproKeyword> implements CproKeywordDao {

    /**
     * 内部使用dao，用于查询KeywordInfoLite
     */
    private class KeywordLiteDao extends BeidouGenericDao<Long, KeywordInfoLite> implements
            BaseDao<Long, KeywordInfoLite> {
    }

    /**
     * 内部使用dao，用于查询KeywordInfoLite
     */
    private KeywordLiteDao keywordLiteDao = new KeywordLiteDao();

    /**
     * 分表数量
     */
    private static final int shardCount = 64;

    /**
     * 覆盖父类的set方法，额外set一个KeywordLiteDao
     * 
     */
    @Override
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        // The nested DAO gets the template first so both DAOs read through the same connection
        // source; keywordLiteDao is created when the field is initialised, so it is never null
        // here.
        keywordLiteDao.setJdbcTemplate(jdbcTemplate);

        this.jdbcTemplate = jdbcTemplate;
    }

    @Override
    public Long countByGroupId(Integer groupId, Integer userid) {
        // count returns an int, which is widened to the Long that the interface declares.
        return (long) super.count(pair("groupid", groupId));
    }

    @Override
    public Long countByGroupIdState(Integer groupId, Integer state, Integer userid) {
        return (long) super.count(pair("groupid", groupId), pair("state", state));
    }

    @Override
    public List<CproKeyword> findByWordIds(List<Long> wordIdList, Integer groupId, Integer userId) {
        // An empty id list or a missing group returns an empty mutable list without issuing a
        // query.
        if (CollectionUtils.isEmpty(wordIdList) || groupId == null) {
            return new ArrayList<CproKeyword>(0);
        }
        return super.find(pair("wordid", wordIdList), pair("groupid", groupId));
    }

    @Override
    public List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId) {
        if (CollectionUtils.isEmpty(wordIdList) || groupId == null) {
            return new ArrayList<KeywordInfoLite>(0);
        }
        // Same guard and filters as findByWordIds, but the rows come back as KeywordInfoLite
        // through the nested DAO.
        return keywordLiteDao.find(pair("wordid", wordIdList), pair("groupid", groupId));
    }

    @Override
    public List<KeywordInfoLite> findKeywordLiteByWordIds(List<Long> wordIdList, int userId) {
        if (CollectionUtils.isEmpty(wordIdList)) {
            return new ArrayList<KeywordInfoLite>(0);
        }
        // Only the wordid pair is given, so rows from any group match; userId takes no part in the
        // filter.
        return keywordLiteDao.find(pair("wordid", wordIdList));
    }

    @Override
    public List<CproKeyword> findByGroupIdsAndwordIds(List<Integer> groupIds, List<Integer> wordIds, int userid) {
        // Either list being null or empty returns an empty list without a query.
        if (CollectionUtils.isEmpty(wordIds) || CollectionUtils.isEmpty(groupIds)) {
            return new ArrayList<CproKeyword>(0);
        }
        return super.find(pair("groupid", groupIds), pair("wordid", wordIds));
    }

    @Override
    public Integer delKeywordsByGroupId(Integer groupId, Integer userid) {
        // A null group reports 0 deleted rows instead of running a delete.
        if (groupId == null) {
            return 0;
        }
        return super.delete("groupid", groupId);
    }

    @Override
    public int deleteCproKeywords(List<Integer> groupIds, List<Integer> wordIds, Integer userid) {
        // If either list is empty nothing is deleted and 0 is returned.
        if (CollectionUtils.isEmpty(groupIds) || CollectionUtils.isEmpty(wordIds)) {
            return 0;
        }
        return delete(pair("groupid", groupIds), pair("wordid", wordIds));
    }

    @Override
    public List<CproKeyword> getCproKeywordsByGroup(Integer groupId, Integer userId, int curPage, int pageSize) {
        // Unlike the state variant below, a null userId also yields an empty list here.
        if (groupId == null || userId == null) {
            return new ArrayList<CproKeyword>(0);
        }
        return page(toQuery(pair("groupid", groupId)), toOrder(keyColumnName, Boolean.FALSE), curPage, pageSize);
    }

    @Override
    public List<CproKeyword> getCproKeywordsByGroupAndState(Integer groupId, Integer userId, int curPage, int pageSize,
            Integer... state) {
        // state is varargs, so a call with no states, or with a null array, returns an empty list.
        if (groupId == null || ArrayUtils.isEmpty(state)) {
            return new ArrayList<CproKeyword>(0);
        }
        return page(toQuery(pair("groupid", groupId), pair("state", state)), toOrder("keywordid", false), curPage,
                pageSize);
    }

    @Override
    public List<CproKeyword> getCproKeywordsByUser(User user, int curPage, int pageSize) {
        if (user == null || user.getUserid() == null) {
            // Returns null, not an empty list, when the user or its id is missing, so callers must
            // check for null.
            return null;
        }

        return page(toQuery(pair("userid", user.getUserid())), toOrder("keywordid", false), curPage, pageSize);
    }

    @Override
    public Long countCproKeywordsByUser(User user) {
        if (user == null || user.getUserid() == null) {
            return null;
        }
        // The int count is boxed into a Long; a missing user gives null instead of 0.
        int result = super.count("userid", user.getUserid());
        return new Long(result);
    }

    @Override
    public List<CproKeyword> findByPlanNamePartial(User user, String planName, int curPage, int pageSize) {
        // A null planName returns null rather than matching every plan.
        if (user == null || user.getUserid() == null || planName == null) {
            return null;
        }

        // select k.* from <关键词分表> k inner join beidou.cproplan p
        // on k.planid=p.planid where p.userid = ? and lower(p.planname) like ? limit ?,?
        StringBuilder sql = new StringBuilder();
        sql.append("select k.* from ");
        // The keyword table name comes from the user id, while the plan table name is fixed; the
        // join links the two on planid.
        sql.append(this.getTableName(user.getUserid())).append(" k ");
        sql.append(" inner join beidou.cproplan p on k.planid=p.planid");
        sql.append(" where p.userid = ? and lower(p.planname) like ? limit ?,?");

        List<Object> params = new ArrayList<Object>(4);
        params.add(user.getUserid());
        // The name is trimmed, lower-cased to match lower(p.planname) and wrapped in % for a
        // contains match, so " Spring " becomes "%spring%"; any % or _ in the name acts as a LIKE
        // wildcard.
        params.add("%" + planName.trim().toLowerCase() + "%");
        // The offset makes curPage zero-based for limit ?,?: curPage 2 with pageSize 20 gives
        // offset 40, that is rows 41 to 60.
        params.add(curPage * pageSize);
        params.add(pageSize);
        return super.findBySQL(sql.toString(), params);
    }

    @Override
    public List<CproKeyword> findByGroupNamePartial(User user, String groupName, int curPage, int pageSize) {
        if (user == null || user.getUserid() == null || groupName == null) {
            return null;
        }

        // select k.* from <关键词分表> k inner join beidou.cprogroup g
        // on k.groupid=g.groupid where g.userid=? and lower(g.groupname) like ? limit
        // ?,?
        StringBuilder sql = new StringBuilder();
        sql.append("select k.* from ");
        // Same table choice as findByPlanNamePartial, joined to the group table on groupid instead
        // of to the plan table.
        sql.append(this.getTableName(user.getUserid())).append(" k ");
        sql.append(" inner join beidou.cprogroup g on k.groupid=g.groupid");

        sql.append(" where g.userid=? and lower(g.groupname) like ? limit ?,?");

        List<Object> params = new ArrayList<Object>(4);
        params.add(user.getUserid());
        // Trimmed, lower-cased and wrapped in %, so " Shoes" is matched as "%shoes%" against
        // lower(g.groupname).
        params.add("%" + groupName.trim().toLowerCase() + "%");
        // Zero-based paging as in findByPlanNamePartial: curPage 0 with pageSize 50 reads rows 1
        // to 50.
        params.add(curPage * pageSize);
        params.add(pageSize);
        return super.findBySQL(sql.toString(), params);
    }

    @Override
    public List<CproKeyword> findByGroupId(Integer groupId, Integer userid) {
        return super.find(pair("groupid", groupId));
    }

    @Override
    public List<CproKeyword> findByWordNamePartial(User user, String wordName, int curPage, int pageSize) {
        if (user == null || user.getUserid() == null || wordName == null) {
            return null;
        }
        // The trimmed, lower-cased name is compared with lower(keyword) through the like helper
        // and limited to the user's rows; the empty map passes no ordering to page.
        return page(
                toQuery(pair("lower(keyword)", like(wordName.trim().toLowerCase())), pair("userid", user.getUserid())),
                new HashMap<String, Object>(), curPage, pageSize);
    }

    @Override
    public List<CproKeyword> findByLevelId(Integer groupId, Integer planId, User user) {

        // A null user gives an empty list here, whereas the name searches above return null.
        if (user == null) {
            return new ArrayList<CproKeyword>(0);
        }
        StringBuffer sb = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        // Only these six columns are read, and groupid, planid and userid carry the a. prefix
        // because groupid exists in both joined tables.
        sb.append("select keywordid, keyword, wordid, a.planid planid, a.groupid groupid, a.userid userid from ");
        sb.append(this.getTableName(user.getUserid()));
        sb.append(" a, beidou.cprogroup b");
        sb.append(" where a.groupid=b.groupid and a.userid=?");

        params.add(user.getUserid());

        // A group id takes precedence: planId is applied only when groupId is null, and with both
        // null the query covers every keyword of the user.
        if (groupId != null) {
            sb.append(" AND a.groupid=?");
            params.add(groupId);
        } else if (planId != null) {
            sb.append(" AND a.planid=?");
            params.add(planId);
        }
        // Keeps only rows whose group's targetType shares at least one bit with the mask from
        // TargettypeUtil.getKtMask().
        sb.append(" AND b.targetType & ? >0 ");
        params.add(TargettypeUtil.getKtMask());
        return findBySQL(sb.toString(), params, defaultMapper);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.beidou.cprogroup.dao.CproKeywordDao#countKeywordByLevelId(java
     * .lang.Integer, java.lang.Integer, java.lang.Integer)
     */
    @Override
    public Long countKeywordByLevelId(Integer groupId, Integer planId, Integer userId) {
        if (userId == null) {
            return 0L;
        }
        StringBuffer sb = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        sb.append("select count(*) from ");
        sb.append(this.getTableName(userId));
        sb.append(" a, beidou.cprogroup b");
        // The FROM, join and filters are built the same way as in findByLevelId, so this count
        // matches the size of that list for the same arguments.
        sb.append(" where a.groupid=b.groupid and a.userid=?");

        params.add(userId);

        if (groupId != null) {
            sb.append(" AND a.groupid=?");
            params.add(groupId);
        } else if (planId != null) {
            sb.append(" AND a.planid=?");
            params.add(planId);
        }

        sb.append(" AND b.targetType & ? >0 ");
        params.add(TargettypeUtil.getKtMask());
        int count = super.countBySQL(sb.toString(), params);
        return (long) count;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.baidu.beidou.cprogroup.dao.CproKeywordDao#
     * deleteCproKeywordByLevelId(java.lang.Integer, java.lang.Integer,
     * com.baidu.beidou.user.bo.User)
     */
    @Override
    public Integer deleteCproKeywordByLevelId(Integer groupId, Integer planId, User user) {
        if (user == null) {
            // A null user returns -1, which callers can tell apart from a result of 0 deleted
            // rows.
            return -1;
        }
        // The delete scope narrows in order: the group if given, else the plan, else every keyword
        // of the user; no targetType filter applies, unlike the level queries.
        if (groupId != null) {
            return delete("groupid", groupId);
        }
        if (planId != null) {
            return delete("planid", planId);
        }
        return delete("userid", user.getUserid());

    }

    @Override
    public List<Integer> findUserIdByKeywordIds(List<Long> keywordIds, User user) {
        // user is only checked for null; its id is not added to the filter.
        if (CollectionUtils.isEmpty(keywordIds) || user == null) {
            return new ArrayList<Integer>(0);
        }
        // Returns each distinct userid owning any of the given keyword ids.
        return this.findDistinctColumn("userid", Integer.class, pair("keywordid", keywordIds));
    }

    @Override
    public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, User user) {
        if (CollectionUtils.isEmpty(wordIds) || user == null) {
            return new ArrayList<Integer>(0);
        }
        // Returns the distinct userid values of rows in groupId whose word id is in the list.
        return this.findDistinctColumn("userid", Integer.class, pair("groupid", groupId), pair("wordid", wordIds));
    }

    @Override
    public List<CproKeyword> findByGroupIds(List<Integer> groupIds, Integer userId) {
        return this.find(pair("groupid", groupIds));
    }

    @Override
    public int deleteByGroupIds(List<Integer> groupIds, Integer userId) {
        return this.delete(pair("groupid", groupIds));
    }

    @Override
    public void doBeforeCreate(CproKeyword entity) {

        // A single Date is used so addTime and modTime are equal when the row is created.
        Date now = new Date();
        entity.setAddTime(now);
        entity.setModTime(now);

        Visitor visitor = ThreadContext.getSessionVisitor();
        // If no visitor is bound to the thread, a placeholder with user id 0 is recorded as both
        // add user and mod user.
        if (visitor == null) {
            visitor = new Visitor();
            visitor.setUserid(0);
        }
        entity.setAddUser(visitor.getUserid());
        entity.setModUserId(visitor.getUserid());
    }

    @Override
    public void doBeforeUpdate(CproKeyword entity) {

        Date now = new Date();
        entity.setModTime(now);

        Visitor visitor = ThreadContext.getSessionVisitor();
        // Only the modification fields change; addTime and addUser keep their values, and a
        // missing visitor records 0 as in doBeforeCreate.
        entity.setModUserId(visitor == null ? 0 : visitor.getUserid());
    }

    /**
     * 根据关键词id得到关键词
     * 
     * @param keywordIds
     *            关键词id列表
     * @return 关键词列表
     */
    @Override
    @Deprecated
    public List<CproKeyword> findByIds(List<Long> keywordIds) {
        if (CollectionUtils.isEmpty(keywordIds)) {
            // An empty or null id list returns null, not an empty list.
            return null;
        }

        List<CproKeyword> res = new ArrayList<CproKeyword>();
        // Each of the 64 tables cprokeyword0 to cprokeyword63 is queried with the same IN clause
        // and the results are appended, so one call runs 64 queries.
        for (int i = 0; i < shardCount; i++) {
            String sql = "select * from beidou.cprokeyword" + i + " where keywordid in " + buildInClause(keywordIds.size());
            List<CproKeyword> cprokeywords = this.findBySQL(sql, keywordIds);
            if (CollectionUtils.isNotEmpty(cprokeywords)) {
                res.addAll(cprokeywords);
            }
        }

        return res;
    }

    /**
     * 根据多个groupId，得到匹配的Keyword数量
     * 
     * @param targetGroupIds
     *            groupId列表
     * @return 匹配的Keyword数量
     */
    @Override
    public int countByGroupIds(List<Integer> targetGroupIds) {
        return super.count(pair("groupid", targetGroupIds));
    }

    /**
     * 更新关键词的State
     * 
     * @param groupId
     *            推广组id
     * @param keywordIds
     *            关键词id列表
     * @param state
     *            状态
     */
    @Override
    public int updateKeywordGradeAndState(Integer groupId, List<Long> keywordIds, int state) {
        // An empty id list updates nothing and returns 0.
        if (CollectionUtils.isEmpty(keywordIds)) {
            return 0;
        }

        // Sets state to the given value on the group's rows whose keyword id is listed.
        return update(pair("state", state), pair("groupid", groupId), pair("keywordid", keywordIds));
    }

    @Override
    public int updateKeywordOnline(Integer groupId, List<Long> keywordIds) {
        // 清除state的最低位
        String sql = "update " + this.getTableName() + " set state = ((state >> 1) << 1) where "
                + "keywordid in " + connect(keywordIds) + " and groupid = ?";

        // Shifting right and then left by one clears bit 0 and keeps the other bits, so state 5
        // (binary 101) becomes 4 and state 4 stays 4; only groupId is bound, while connect places
        // the keyword ids in the SQL text.
        return super.executeSQL(sql, Arrays.asList(groupId));
    }

    @Override
    public int updateKeywordOffline(Integer groupId, List<Long> keywordIds) {
        // 置位state的最低位
        String sql = "update " + this.getTableName() + " set state = ((state >> 1) << 1) + 1 where "
                + "keywordid in " + connect(keywordIds) + " and groupid = ?";

        // Bit 0 is cleared and then set, so state 4 becomes 5 and state 5 stays 5; together with
        // updateKeywordOnline, bit 0 set marks a keyword offline.
        return super.executeSQL(sql, Arrays.asList(groupId));
    }
}
