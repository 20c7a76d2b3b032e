/*
 * Reads, counts and deletes smart-idea keyword rows for a group, plan or user, each combined with
 * a word type. The simple lookups pass column/value pairs to the inherited generic DAO methods.
 * The level-based find and count build parameterized SQL by hand, and a group id takes precedence
 * over a plan id. A private nested DAO typed for the lite keyword entity reads lite rows.
 * setJdbcTemplate gives that nested DAO the same JdbcTemplate, so lite lookups depend on that
 * setter having run.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeyword;
import com.baidu.beidou.cprogroup.bo.SmartIdeaKeywordLite;
import com.baidu.beidou.cprogroup.dao.SmartIdeaKeywordDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.JdbcTemplate;

public class SmartIdeaKeywordDaoImpl extends BeidouGenericDao<Long, SmartIdeaKeyword> implements SmartIdeaKeywordDao {

    /**
     * Passes group, word type and user as three conditions to the inherited count.
     */
    public Integer countByGroupIdType(Integer groupId, Integer type, Integer userId) {
        return super.count(pair("groupid", groupId), pair("word_type", type), pair("userid", userId));
    }

    public List<SmartIdeaKeyword> findByGroupIdType(Integer groupId, Integer type, Integer userId) {
        return super.find(pair("groupid", groupId), pair("word_type", type), pair("userid", userId));
    }

    /**
     * Same conditions as findByGroupIdType, except that the whole group id list is passed as the
     * groupid value.
     */
    public List<SmartIdeaKeyword> findByGroupIdsType(List<Integer> groupIds, Integer type, Integer userId) {
        return super.find(pair("groupid", groupIds), pair("word_type", type), pair("userid", userId));
    }

    /**
     * A null user id returns an empty list without touching the database. Otherwise userid is
     * always the first condition in the where clause.
     */
    public List<SmartIdeaKeyword> findByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId) {

        if (userId == null) {
            return new ArrayList<SmartIdeaKeyword>(0);
        }

        List<Object> params = new ArrayList<Object>();
        params.add(userId);

        StringBuffer sqlBuilder = new StringBuffer();
        sqlBuilder.append("select keywordid, keyword, wordid, planid, groupid, userid from ");
        sqlBuilder.append(this.getTableName());
        sqlBuilder.append(" where userid = ?");

        // Group wins over plan. With groupId 5 and planId 9 the clause is "userid = ? and groupid
        // = ?" and the params are [userId, 5]. With neither id the query filters only by user and
        // type.
        if (groupId != null) {
            sqlBuilder.append(" and groupid = ?");
            params.add(groupId);
        } else if (planId != null) {
                sqlBuilder.append(" and planid = ?");
                params.add(planId);
            }

        // word_type is always the last placeholder. The params list must keep the order userId,
        // optional level id, type to line up with the SQL.
        sqlBuilder.append(" and word_type = ?");

        params.add(type);

        return findBySQL(sqlBuilder.toString(), params, defaultMapper);
    }

    /**
     * Builds the same where clause as findByLevelIdType so that counts and lists agree. A null
     * user id returns 0 without a query.
     */
    public Integer countByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId) {

        if (userId == null) {
            return 0;
        }

        List<Object> params = new ArrayList<Object>();
        params.add(userId);

        StringBuffer sqlBuilder = new StringBuffer();
        sqlBuilder.append("select count(*) from ");
        sqlBuilder.append(this.getTableName());
        sqlBuilder.append(" where userid = ?");

        if (groupId != null) {
            sqlBuilder.append(" and groupid = ?");
            params.add(groupId);
        } else if (planId != null) {
            sqlBuilder.append(" and planid = ?");
            params.add(planId);
        }

        sqlBuilder.append(" and word_type = ?");

        params.add(type);

        return countBySQL(sqlBuilder.toString(), params);

    }

    /*
     * (non Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.SmartIdeaKeywordDao#deleteByLevelIdType(java.lang.Integer, java.lang.Integer,
     * java.lang.Integer, java.lang.Integer)
     */
    public Integer deleteByLevelIdType(Integer groupId, Integer type, Integer planId, Integer userId) {

        // Deletes at the narrowest level given: group first, then plan, then user. Each is
        // combined with the word type, and userid is a condition only when both group and plan ids
        // are null.
        if (null != groupId) {
            return delete(pair("groupid", groupId), pair("word_type", type));

        } else if (null != planId) {
            return delete(pair("planid", planId), pair("word_type", type));
			}

        return delete(pair("userid", userId), pair("word_type", type));
    }

    /**
     * Combines the group id list, the user and the word type as delete conditions.
     */
    public Integer deleteByGroupIds(List<Integer> groupIds, Integer type, Integer userId) {
        return delete(pair("groupid", groupIds), pair("userid", userId), pair("word_type", type));
    }

    /**
     * Gives the lite keyword entity its own generic DAO, so lite rows are read through the same
     * inherited machinery.
     */
    private class SmartIdeaKeywordLiteDao extends BeidouGenericDao<Long, SmartIdeaKeywordLite> implements BaseDao<Long,
            SmartIdeaKeywordLite> {
    }

    /**
     * Created together with this DAO but has no JdbcTemplate until setJdbcTemplate is called.
     */
    private SmartIdeaKeywordLiteDao keywordLiteDao = new SmartIdeaKeywordLiteDao();

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.common.dao.impl.BeidouGenericDao#setJdbcTemplate(org.springframework.jdbc.core.JdbcTemplate)
     */
    @Override
    public void setJdbcTemplate(JdbcTemplate jt) {
        // The nested lite DAO must get the template too, or findKeywordLiteByWordIds would run
        // without one. This DAO's own template field is then assigned directly.
        this.keywordLiteDao.setJdbcTemplate(jt);
        this.jdbcTemplate = jt;
    }

    @Override
    public List<SmartIdeaKeywordLite> findKeywordLiteByWordIds(List<Long> wordIdList, Integer groupId, int userId) {
        // An empty or null word id list, or a null group, returns an empty list without a query.
        // userId plays no part in the lite filter.
        if (!CollectionUtils.isEmpty(wordIdList) && groupId != null) {
            return this.keywordLiteDao.find(pair("wordid", wordIdList), pair("groupid", groupId));
        } else {
            return new ArrayList<SmartIdeaKeywordLite>(0);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.cprogroup.dao.SmartIdeaKeywordDao#findUserIdByWordIds(java.util.List, java.lang.Integer,
     * java.lang.Integer)
     */
    @Override
    public List<Integer> findUserIdByWordIds(List<Long> wordIds, Integer groupId, Integer userId) {

        // Returns the distinct userid values among rows that match the group and word ids. userId
        // only decides whether the query runs at all.
        if (!CollectionUtils.isEmpty(wordIds) && userId != null) {
            return this
                    .findDistinctColumn("userid", Integer.class, pair("groupid", groupId), pair("wordid", wordIds));
        } else {
            return new ArrayList<Integer>(0);
        }
    }
}
