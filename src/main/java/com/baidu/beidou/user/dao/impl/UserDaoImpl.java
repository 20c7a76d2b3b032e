/*
 * Reads and updates user account records, partly through Hibernate criteria and HQL on the mapped
 * User entity and partly through native SQL on the beidoucap.useraccount table. Most native
 * queries are built the same way. They begin with a WHERE clause, then add one "!= ?" condition
 * for each excluded ustate value and then for each excluded ushifenstatid value, filling parallel
 * value and JDBC-type arrays in that same order. Id lists are written into the SQL text as IN or
 * NOT IN clauses, while username filters are bound as contains-style LIKE patterns. Rows are
 * mapped to SalerCustInfo, to column maps, or to plain ids. The methods share no state beyond the
 * inherited base DAO and can be called in any order.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.salemanager.dao.SalerCustInfoRowMapping;
import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.dao.UserDao;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Restrictions;

/**
 * DAO for User entities keyed by Integer. Entity lookups go through the inherited findByCriteria,
 * findByHql and countByCondition helpers, and table queries and updates go through the inherited
 * findBySql, countBySql and executeBySql helpers.
 */
public class UserDaoImpl extends GenericDaoImpl<User, Integer> implements UserDao {

    protected static final Log LOG = LogFactory.getLog(UserDaoImpl.class);

    /**
     * 根据用户名查找所匹配的用户信息
     *
     * @param name
     * @return List<User>
     */
    @Override
    public List<User> findByName(String name) {
        // Matches the username property exactly and returns every matching User, so a caller
        // expecting a single user must pick from the list.
        return super.findByCriteria(null, Restrictions.eq("username", name));
    }

    /**
     * Pages over all accounts that are in none of the excluded states, ordered by userid. The
     * constant columns ct, sm and offtime are selected as 0, so every row carries zeros under
     * those aliases. Both arrays must be non-null because their lengths are read directly.
     */
    @Override
    public List<SalerCustInfo> findCustInfoList(int curPage
            , int pageSize
            , int[] excludeUstate
            , int[] excludeShifenState
            , boolean isAsc) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate, 0 ct, 0 sm, 0 offtime ");
        sql.append(" FROM beidoucap.useraccount ua ");
        // WHERE 1=1 lets every filter below be appended as " AND ..." without checking whether it
        // is the first condition.
        sql.append(" WHERE 1=1 ");

        // param and paramType are parallel arrays with exactly one slot per placeholder. index
        // advances in the same order the ? marks are appended, so entry i binds the i-th ?. For
        // example, excludeUstate {1,2} and excludeShifenState {5} give " AND ua.ustate != ? AND
        // ua.ustate != ? AND ua.ushifenstatid != ?", with param [1,2,5] and three INTEGER types.
        int paramLength = excludeShifenState.length + excludeUstate.length;
        int[] paramType = new int[paramLength];
        Object[] param = new Object[paramLength];
        int index = 0;

        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        // Only the literal asc or desc is spliced in, chosen from the boolean, so the ORDER BY
        // text never contains caller-supplied strings.
        sql.append(" order by userid ").append(
                isAsc ? "asc" : "desc");

        // curPage and pageSize are passed to the inherited findBySql together with the finished
        // SQL, the bound values and their JDBC types.
        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param,
                paramType, curPage, pageSize);
        return result;
    }

    /**
     * Description: 分页查询承包客户信息，username非空时按用户名模糊匹配
     *
     * @param username
     * @param curPage
     * @param pageSize
     * @param excludeUstate
     * @param excludeShifenState
     * @param isAsc
     * @return List<SalerCustInfo>
     */
    @Override
    public List<SalerCustInfo> findCustInfoListOrderBudget(String username, int curPage
            , int pageSize
            , int[] excludeUstate
            , int[] excludeShifenState
            , boolean isAsc) {

        String tableStr = " beidoucap.useraccount ";
        String usernameLike = null;
        // A null, empty or whitespace-only name skips name filtering entirely. Otherwise the
        // trimmed name becomes a contains pattern: "  abc " is trimmed to "abc", passed through
        // transferSpecialInSql, and wrapped as "%" + result + "%".
        if (username != null && !username.trim().equals("")) {
            // The LIKE filter sits inside a derived table aliased ua. The outer WHERE and ORDER BY
            // therefore refer to ua columns the same way whether or not a name was given.
            tableStr = " (select * from beidoucap.useraccount where username like ?) ";
            usernameLike = "%" + FilterUtils.transferSpecialInSql(username.trim()) + "%";
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate");
        // Only offtime is selected as a constant 0 here; the ct and sm columns of findCustInfoList
        // are not part of this SELECT.
        sql.append(", 0 offtime FROM ").append(tableStr);
        sql.append(" ua ");
        sql.append(" WHERE 1=1 ");

        // The extra slot exists only when a name pattern exists. For example, a name plus two
        // ustate exclusions and no shifen exclusions gives paramLength 3, with the VARCHAR pattern
        // at index 0 and the two INTEGER values at 1 and 2.
        int paramLength = (usernameLike == null ? 0 : 1) + excludeShifenState.length + excludeUstate.length;
        int[] paramType = new int[paramLength];
        Object[] param = new Object[paramLength];
        int index = 0;

        // the username placeholder sits in the subquery, before the state conditions
        if (usernameLike != null) {
            param[index] = usernameLike;
            paramType[index] = Types.VARCHAR;
            index++;
        }
        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        sql.append(" order by ua.userid ").append(isAsc ? "asc" : "desc");

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param,
                paramType, curPage, pageSize);
        return result;
    }

    /**
     * Description: 分页查找用户id在指定列表中的承包客户信息
     *
     * @param userIds
     * @param curPage
     * @param pageSize
     * @param excludeUstate
     * @param excludeShifenState
     * @param isAsc
     * @return List<SalerCustInfo>
     */
    @Override
    public List<SalerCustInfo> findCustInfoListOrderBudgetInIds(List<Integer> userIds, int curPage, int pageSize,
                                                                int[] excludeUstate, int[] excludeShifenState, boolean isAsc) {
        // A null or empty id list returns a new empty list without running any query.
        if (CollectionUtils.isEmpty(userIds)) {
            return new ArrayList<>();
        }

        // makeStrCollection writes the ids into the SQL text instead of binding them, so they add
        // no entries to param or paramType. The state filters that follow then apply only to this
        // id-restricted derived table.
        String tableStr = " (select * from beidoucap.useraccount where userid in(" + StringUtils.makeStrCollection(userIds)
                + ")) ";

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate ");
        sql.append(", 0 offtime FROM ").append(tableStr).append(" ua ");
        sql.append(" WHERE 1=1 ");

        int paramLength = excludeShifenState.length + excludeUstate.length;
        int[] paramType = new int[paramLength];
        Object[] param = new Object[paramLength];
        int index = 0;

        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        sql.append(" order by ua.userid ").append(isAsc ? "asc" : "desc");

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param,
                paramType, curPage, pageSize);
        return result;
    }


    /**
     * Description: 查找用户名包含username且userid不属于excludeUserIds的用户
     *
     * @param username
     * @param excludeUserIds
     * @param curPage
     * @param pageSize
     * @param excludeUstate
     * @param excludeShifenState
     * @param isAsc
     * @return List<SalerCustInfo>
     */
    @Override
    public List<SalerCustInfo> findCustInfoListExcludeIds(String username, List<Integer> excludeUserIds,
                                                          int curPage, int pageSize, int[] excludeUstate, int[] excludeShifenState, boolean isAsc) {
        StringBuilder sql = new StringBuilder();
        // This variant selects null for offtime, where findCustInfoList selects 0.
        sql.append("select ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate, 0 ct, 0 sm, null offtime ");
        sql.append(" from beidoucap.useraccount ua ");
        sql.append(" WHERE 1=1 ");

        // hasUsername decides both the array size and whether the LIKE clause is appended, which
        // keeps the two in step. A whitespace-only name counts as absent.
        boolean hasUsername = username != null && !username.trim().equals("");
        int paramLength = excludeShifenState.length + excludeUstate.length + (hasUsername ? 1 : 0);
        int[] paramType = new int[paramLength];
        Object[] param = new Object[paramLength];
        int index = 0;

        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        // The id list goes into a NOT IN clause as text and adds no placeholder. That is why the
        // username pattern, appended after it, still binds at the last index after all state
        // values.
        if (!CollectionUtils.isEmpty(excludeUserIds)) {
            sql.append(" AND userid not in (").append(StringUtils.makeStrCollection(excludeUserIds)).append(") ");
        }
        if (hasUsername) {
            sql.append(" AND username like ? ");
            param[index] = "%" + FilterUtils.transferSpecialInSql(username.trim()) + "%";
            paramType[index] = Types.VARCHAR;
            index++;
        }

        sql.append(" order by ua.userid asc");

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param,
                paramType, curPage, pageSize);
        return result;
    }

    /**
     * Description: 查询不属于excludeUserIds的用户，并与excludeUserIds中的用户合并，
     * isOfftimeAhead决定excludeUserIds中的用户排在前面还是后面
     *
     * @param username
     * @param excludeUserIds
     * @param curPage
     * @param pageSize
     * @param excludeUstate
     * @param excludeShifenState
     * @param isAsc
     * @param isOfftimeAhead
     * @return List<SalerCustInfo>
     */
    @Override
    public List<SalerCustInfo> findCustInfoListUnionOfftimeIds(
            String username, List<Integer> excludeUserIds, int curPage, int pageSize, int[] excludeUstate,
            int[] excludeShifenState, boolean isAsc, boolean isOfftimeAhead) {
        // offtimeSql selects exactly the rows whose ids are in excludeUserIds, using the same
        // column list as the main query, which UNION ALL requires. It applies no state or username
        // filter, has no placeholders, and stays empty when the list is null or empty.
        StringBuilder offtimeSql = new StringBuilder();
        if (!CollectionUtils.isEmpty(excludeUserIds)) {
            offtimeSql
                    .append("select ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate, 0 ct, 0 sm, null offtime ");
            offtimeSql.append(" from beidoucap.useraccount ua where userid in (").append(
                    StringUtils.makeStrCollection(excludeUserIds)).append(") ");
        }

        // The main query is built the same way as in findCustInfoListExcludeIds. It returns
        // accounts outside excludeUserIds that pass the state and name filters.
        StringBuilder sql = new StringBuilder();
        sql.append("select ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate, 0 ct, 0 sm, null offtime ");
        sql.append(" from beidoucap.useraccount ua ");
        sql.append(" WHERE 1=1 ");

        boolean hasUsername = username != null && !username.trim().equals("");
        int paramLength = excludeShifenState.length + excludeUstate.length + (hasUsername ? 1 : 0);
        int[] paramType = new int[paramLength];
        Object[] param = new Object[paramLength];
        int index = 0;

        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        if (!CollectionUtils.isEmpty(excludeUserIds)) {
            sql.append(" AND userid not in (").append(StringUtils.makeStrCollection(excludeUserIds)).append(") ");
        }
        if (hasUsername) {
            sql.append(" AND username like ? ");
            param[index] = "%" + FilterUtils.transferSpecialInSql(username.trim()) + "%";
            paramType[index] = Types.VARCHAR;
            index++;
        }

        // sfid is this SELECT's alias for ua.userid.
        sql.append(" order by sfid asc");

        // Because the main query drops the listed ids with NOT IN, the two halves share no userid
        // and UNION ALL adds no duplicates. isOfftimeAhead only chooses which half is written
        // first as t1. offtimeSql holds no ? marks, so param binds in the same order either way.
        // For example, ids [7,9] with isOfftimeAhead true puts the select for 7 and 9 before the
        // filtered accounts.
        StringBuilder finalSql = new StringBuilder();
        if (offtimeSql.length() > 0) {
            if (isOfftimeAhead) {
                finalSql.append("select * from (").append(offtimeSql).append(") t1 union all select * from (")
                        .append(sql).append(") t2");
            } else {
                finalSql.append("select * from (").append(sql).append(") t1 union all select * from (")
                        .append(offtimeSql).append(") t2");
            }

        } else {
            // With no id list there is nothing to merge, so the main query runs on its own.
            finalSql.append(sql);
        }

        // curPage and pageSize are passed with the combined statement, not with either half
        // separately.
        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), finalSql.toString(), param,
                paramType, curPage, pageSize);
        return result;
    }

    @Override
    public User findByUserid(Integer userid) {
        // userid must be non-null because intValue() is called on it. Only the first element of
        // the result list is kept, and null is returned when nothing matches.
        List<User> list = super.findByCriteria(null, Restrictions.eq("userid", Integer.valueOf(userid.intValue())));
        if (list == null || list.size() < 1) {
            return null;
        }
        return list.get(0);
    }

    /**
     * find user when state not in excludeState
     */
    @Override
    public List<User> findUserByState(int[] excludeState, int[] excludeShifenState) {
        // Here a null array returns an empty list, whereas several SQL methods below treat a null
        // array as "no exclusions".
        if (excludeShifenState == null || excludeState == null) {
            return new ArrayList<User>();
        }

        List<Integer> param = new ArrayList<Integer>(excludeState.length + excludeShifenState.length);
        StringBuilder hql = new StringBuilder();
        // This is HQL over the User entity, so ustate and ushifenstatid are entity properties. The
        // values are collected in a list in the same order as the positional ? marks.
        hql.append("SELECT u FROM User u WHERE 1=1 ");

        for (int state : excludeState) {
            hql.append(" AND u.ustate!=? ");
            param.add(state);
        }
        for (int state : excludeShifenState) {
            hql.append(" AND u.ushifenstatid!=? ");
            param.add(state);
        }

        return super.findByHql(User.class, hql.toString(), param.toArray());
    }

    /**
     * 计算有效用户的数量
     *
     * @return the count of effective user
     */
    @Override
    public int countEffectiveUser() {

        // Counts users matching one fixed combination: ustate equals the first value,
        // ushifenstatid equals any of the next three, and sfstattransfer equals the last.
        final String hql = "SELECT count(u.id) "
                + "FROM User u "
                + "WHERE u.ustate=? "
                + "AND (u.ushifenstatid=? OR u.ushifenstatid=? OR u.ushifenstatid=?) "
                + "AND u.sfstattransfer=?";

        // The five values bind positionally to the five ? marks, in order. findEffectiveUser and
        // findAllEffectiveUserid repeat the same query and list, so the count matches their
        // results only while all three are edited together.
        List<Integer> param = new ArrayList<Integer>(5);
        param.add(0);
        param.add(2);
        param.add(3);
        param.add(6);
        param.add(0);

        long count = super.countByCondition(hql, param.toArray());
        // The long count is narrowed to int.
        return (int) count;
    }

    /**
     * 获取有效用户列表,返回结果从from开始，表示从第几条开始（从0开始），perpage表示一共返回几条
     */
    @Override
    public List<User> findEffectiveUser(int from, int perPage) {
        final String hql = "SELECT u "
                + "FROM User u "
                + "WHERE u.ustate=? "
                + "AND (u.ushifenstatid=? OR u.ushifenstatid=? OR u.ushifenstatid=?) "
                + "AND u.sfstattransfer=?";
        List<Integer> param = new ArrayList<Integer>(5);
        param.add(0);
        param.add(2);
        param.add(3);
        param.add(6);
        param.add(0);

        // Uses the same filter as countEffectiveUser, so that method's count is the total
        // available for paging through these results with findByHqlLimit.
        return super.findByHqlLimit(User.class, from, perPage, hql, param.toArray());
    }

    /**
     * 获取所有有效用户的userid
     *
     * @return List<Integer>
     */
    @Override
    public List<Integer> findAllEffectiveUserid() {
        final String hql = "SELECT u.userid "
                + "FROM User u "
                + "WHERE u.ustate=? "
                + "AND (u.ushifenstatid=? OR u.ushifenstatid=? OR u.ushifenstatid=?) "
                + "AND u.sfstattransfer=?";
        List<Integer> param = new ArrayList<Integer>(5);
        param.add(0);
        param.add(2);
        param.add(3);
        param.add(6);
        param.add(0);

        // Only the userid property is selected, so findByHql is given Integer as the element type.
        return super.findByHql(Integer.class, hql, param.toArray());
    }


    @Override
    public int countCustInfoList(int[] excludeUstate, int[] excludeShifenState) {
        // Null exclusion arrays are replaced by empty ones, and the count then covers every row of
        // the table.
        if (excludeUstate == null) {
            excludeUstate = new int[0];
        }
        if (excludeShifenState == null) {
            excludeShifenState = new int[0];
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT count(ua.userid) ");
        sql.append(" FROM beidoucap.useraccount ua ");
        sql.append(" WHERE 1=1 ");

        int[] paramType;
        Object[] param;
        int index = 0;
        paramType = new int[excludeShifenState.length + excludeUstate.length];
        param = new Object[excludeShifenState.length + excludeUstate.length];

        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        // countBySql returns a Long, which intValue() narrows to int.
        Long result = super.countBySql(sql.toString(), param, paramType);
        return result.intValue();
    }

    @Override
    public int countCustInfoListByUsername(String username
            , int[] excludeUstate
            , int[] excludeShifenState) {
        // A null name becomes the empty string, so the LIKE placeholder always exists at index 0.
        // Unlike findCustInfoListOrderBudget, the name filter is never dropped here.
        if (username == null) {
            username = "";
        }
        if (excludeUstate == null) {
            excludeUstate = new int[0];
        }
        if (excludeShifenState == null) {
            excludeShifenState = new int[0];
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT count(ua.userid) ");
        sql.append(" FROM beidoucap.useraccount ua");
        sql.append(" WHERE ua.username like ? ");

        int[] paramType = new int[1 + excludeUstate.length + excludeShifenState.length];
        Object[] param = new Object[1 + excludeUstate.length + excludeShifenState.length];
        param[0] = "%" + FilterUtils.transferSpecialInSql(username) + "%";
        // The name pattern is bound as CHAR at index 0. State values start at index 1, matching
        // the ? marks that follow "WHERE ua.username like ?".
        paramType[0] = Types.CHAR;

        int index = 1;
        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        Long result = super.countBySql(sql.toString(), param, paramType);
        return result.intValue();
    }

    /**
     * Pages over the accounts with this exact userid that also pass the state exclusions. userid
     * must be non-null, and null exclusion arrays are treated as empty.
     */
    @Override
    public List<SalerCustInfo> findCustInfoById(Integer userid
            , int curPage
            , int pageSize
            , int[] excludeUstate
            , int[] excludeShifenState
            , boolean isAsc) {
        if (excludeUstate == null) {
            excludeUstate = new int[0];
        }
        if (excludeShifenState == null) {
            excludeShifenState = new int[0];
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, 0 ct, 0 sm, ua.ushifenstatid sfstate, 0 offtime ");
        sql.append(" FROM beidoucap.useraccount ua ");
        sql.append(" WHERE ua.userid= ? ");

        int[] paramType = new int[1 + excludeShifenState.length + excludeUstate.length];
        Object[] param = new Object[1 + excludeShifenState.length + excludeUstate.length];
        // The id takes slot 0 because its ? comes first in the WHERE clause, so the exclusions
        // start at index 1.
        param[0] = userid.intValue();
        paramType[0] = Types.INTEGER;

        int index = 1;
        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        sql.append(" order BY ua.userid ").append(isAsc ? "asc" : "desc");

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param,
                paramType, curPage, pageSize);
        return result;
    }

    /**
     * 根据用户名模糊匹配分页查找客户信息
     */
    @Override
    public List<SalerCustInfo> findCustInfoListByUsername(String username
            , int curPage
            , int pageSize
            , int[] excludeUstate
            , int[] excludeShifenState
            , boolean isAsc) {
        // Only username gets a null default here. Both exclusion arrays must be non-null because
        // their lengths are read directly below.
        if (username == null) {
            username = "";
        }
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, 0 ct, 0 sm, ua.ushifenstatid sfstate, 0 offtime ");
        sql.append(" FROM beidoucap.useraccount ua ");
        sql.append(" WHERE ua.username like ? ");

        int[] paramType = new int[1 + excludeShifenState.length + excludeUstate.length];
        Object[] param = new Object[1 + excludeShifenState.length + excludeUstate.length];
        // Unlike findCustInfoListOrderBudget, the name is not trimmed before it becomes the
        // pattern.
        param[0] = "%" + FilterUtils.transferSpecialInSql(username) + "%";
        paramType[0] = Types.CHAR;

        int index = 1;
        for (int state : excludeUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : excludeShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        sql.append(" order by userid ").append(
                isAsc ? "asc" : "desc");

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param, paramType,
                curPage, pageSize);
        return result;
    }

    /**
     * 更新新手帮助信息
     */
    @Override
    public void updateUserHelpStatus(Integer userid, int helpStatus) {
        // A null userid makes this a no-op, so no update is issued.
        if (userid == null) {
            return;
        }
        String sql = "update beidoucap.useraccount set helpstatus = ? where userid= ?";

        // Values bind in ? order: helpStatus to the helpstatus column, then userid to the WHERE
        // clause.
        super.executeBySql(sql, new Object[]{helpStatus, userid}, new int[]{Types.INTEGER, Types.INTEGER});
    }

    @Override
    public List<Integer> findUsersInList(List<Integer> userIds, int[] excludeUstate, int[] excludeShifenState) {
        // With no ids, no query runs and a new empty list is returned.
        if (CollectionUtils.isEmpty(userIds)) {
            return new ArrayList<Integer>(0);
        }

        // Null exclusion arrays are replaced by empty ones in local variables. The caller's
        // arguments are left as they were.
        int[] exUstate = null;
        int[] exShifenState = null;
        if (excludeUstate == null) {
            exUstate = new int[0];
        } else {
            exUstate = excludeUstate;
        }
        if (excludeShifenState == null) {
            exShifenState = new int[0];
        } else {
            exShifenState = excludeShifenState;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid userid FROM beidoucap.useraccount ua WHERE ua.userid in(");
        // The ids are written into the text with makeStrCollection, so only the state exclusions
        // produce placeholders.
        sql.append(StringUtils.makeStrCollection(userIds)).append(')');
        int[] paramType = new int[ exShifenState.length + exUstate.length];
        Object[] param = new Object[exShifenState.length + exUstate.length];
        int index = 0;

        for (int state : exUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : exShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        // The "userid" key read below matches the alias given in the SELECT, so renaming that
        // alias would break the lookup.
        List<Map<String, Object>> list = super.findBySql(sql.toString(), param, paramType);

        // The result holds only those requested ids that exist and pass the state filters, in the
        // order the query returns them.
        List<Integer> result = new ArrayList<Integer>(list.size());
        for (Map<String, Object> value : list) {
            result.add((Integer) value.get("userid"));
        }

        return result;
    }

    /**
     * 根据用户名获取userid
     */
    @Override
    public List<Integer> findUserIdByUsername(String username, int[] excludeUstate, int[] excludeShifenState) {
        int[] exUstate = null;
        int[] exShifenState = null;
        if (excludeUstate == null) {
            exUstate = new int[0];
        } else {
            exUstate = excludeUstate;
        }
        if (excludeShifenState == null) {
            exShifenState = new int[0];
        } else {
            exShifenState = excludeShifenState;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid userid FROM beidoucap.useraccount ua WHERE 1=1 ");
        // One extra slot is reserved at the end for the username pattern. Its clause is appended
        // after all state conditions, so it binds last.
        int[] paramType = new int[exShifenState.length + exUstate.length + 1];
        Object[] param = new Object[exShifenState.length + exUstate.length + 1];
        int index = 0;

        for (int state : exUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : exShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        sql.append(" AND ua.username like ?");
        // Unlike the paging methods, the name here is neither trimmed nor checked for null before
        // it is filtered and wrapped in % wildcards.
        param[index] = "%" + FilterUtils.transferSpecialInSql(username) + "%";
        paramType[index] = Types.VARCHAR;

        List<Map<String, Object>> list = super.findBySql(sql.toString(), param, paramType);

        // 获取结果
        List<Integer> result = new ArrayList<Integer>(list.size());
        for (Map<String, Object> value : list) {
            result.add((Integer) value.get("userid"));
        }

        return result;
    }

    @Override
    public List<Integer> findAllUserId(int[] excludeUstate, int[] excludeShifenState) {
        int[] exUstate = null;
        int[] exShifenState = null;
        // Null exclusion arrays are treated as empty, in which case every userid in the table is
        // returned.
        if (excludeUstate == null) {
            exUstate = new int[0];
        } else {
            exUstate = excludeUstate;
        }
        if (excludeShifenState == null) {
            exShifenState = new int[0];
        } else {
            exShifenState = excludeShifenState;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid userid FROM beidoucap.useraccount ua WHERE 1=1 ");
        int[] paramType = new int[exShifenState.length + exUstate.length];
        Object[] param = new Object[exShifenState.length + exUstate.length];

        int index = 0;
        for (int state : exUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : exShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        List<Map<String, Object>> list = super.findBySql(sql.toString(), param, paramType);

        // 获取结果
        List<Integer> result = new ArrayList<Integer>(list.size());

        for (Map<String, Object> value : list) {
            result.add((Integer) value.get("userid"));
        }
        return result;
    }

    /**
     * Description: 分页查找userid在指定列表中的客户信息
     *
     * @param userIds
     * @param curPage
     * @param pageSize
     * @param isAsc
     * @return List<SalerCustInfo>
     */
    @Override
    public List<SalerCustInfo> findCustInfoInIds(List<Integer> userIds, int curPage, int pageSize, boolean isAsc) {
        // A null or empty list returns early without querying. Since there are no placeholders,
        // empty value and type arrays are passed below.
        if (CollectionUtils.isEmpty(userIds)) {
            return new ArrayList<SalerCustInfo>(0);
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate, 0 offtime ");
        sql.append(" FROM beidoucap.useraccount ua ");
        sql.append(" WHERE ua.userid in(");
        sql.append(StringUtils.makeStrCollection(userIds)).append(')');

        sql.append(" ORDER BY ua.userid ").append(isAsc ? "asc" : "desc");

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), new Object[0],
                new int[0], curPage, pageSize);
        return result;
    }

    @Override
    public List<SalerCustInfo> findCustInfoById(Integer userid, int[] excludeUstate, int[] excludeShifenState) {
        // Returns the same rows as the paging overload of findCustInfoById, but without paging,
        // through the four-argument findBySql. userid must be non-null, since intValue() is called
        // on it.
        int[] exUstate = null;
        int[] exShifenState = null;
        if (excludeUstate == null) {
            exUstate = new int[0];
        } else {
            exUstate = excludeUstate;
        }
        if (excludeShifenState == null) {
            exShifenState = new int[0];
        } else {
            exShifenState = excludeShifenState;
        }

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ua.userid sfid, ua.username name, ua.ustate state, ua.ushifenstatid sfstate, 0 offtime");
        sql.append(" FROM beidoucap.useraccount ua ");
        sql.append(" where ua.userid=? ");

        int[] paramType = new int[1 + exShifenState.length + exUstate.length];
        Object[] param = new Object[1 + exShifenState.length + exUstate.length];

        param[0] = userid.intValue();
        paramType[0] = Types.INTEGER;

        int index = 1;
        for (int state : exUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : exShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        List<SalerCustInfo> result = super.findBySql(new SalerCustInfoRowMapping(), sql.toString(), param, paramType);
        return result;
    }

    /**
     * Description: 更新用户的余额状态
     *
     * @param userid
     * @param balanceStat
     * @return void
     */
    @Override
    public void updateUserBalanceStat(Integer userid, Integer balanceStat) {
        // Both values bind as INTEGER: balanceStat to balancestat, then userid to the WHERE
        // clause.
        String sql = "update beidoucap.useraccount set balancestat = ? where userid= ?";
        super.executeBySql(sql, new Object[]{balanceStat, userid}, new int[]{Types.INTEGER, Types.INTEGER});
    }

    @Override
    public List<User> findUsersByIds(List<Integer> userIds) {
        if (CollectionUtils.isEmpty(userIds)) {
            return new ArrayList<User>();
        }
        // Restrictions.in builds an IN over the userid property. The empty check above keeps an
        // empty list from reaching it.
        return super.findByCriteria(null, Restrictions.in("userid", userIds));
    }

    /**
     * 更新用户的分成状态
     */
    @Override
    public void updateUserSFStatus(Integer userid, Integer sfStatus, Integer sfTransferStatus) {
        // Both status columns are written in one statement, so they change together for the row.
        String sql = "update beidoucap.useraccount set ushifenstatid=?, sfstattransfer=? where userid= ?";
        super.executeBySql(sql, new Object[]{sfStatus, sfTransferStatus, userid}, new int[]{Types.INTEGER,
                Types.INTEGER, Types.INTEGER});
    }

    @Override
    public List<Map<String, Object>> findAllUserIdContainSFState(int[] excludeUstate, int[] excludeShifenState) {
        int[] exUstate = null;
        int[] exShifenState = null;
        if (excludeUstate == null) {
            exUstate = new int[0];
        } else {
            exUstate = excludeUstate;
        }
        if (excludeShifenState == null) {
            exShifenState = new int[0];
        } else {
            exShifenState = excludeShifenState;
        }

        StringBuilder sql = new StringBuilder();
        // Each returned map carries the two aliases userid and sfstate, and the maps are returned
        // as they come from findBySql.
        sql.append("SELECT ua.userid userid, ua.ushifenstatid sfstate FROM beidoucap.useraccount ua WHERE 1=1 ");
        int[] paramType = new int[exShifenState.length + exUstate.length];
        Object[] param = new Object[exShifenState.length + exUstate.length];

        int index = 0;
        for (int state : exUstate) {
            sql.append(" AND ua.ustate != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }
        for (int state : exShifenState) {
            sql.append(" AND ua.ushifenstatid != ? ");
            param[index] = state;
            paramType[index] = Types.INTEGER;
            index++;
        }

        return super.findBySql(sql.toString(), param, paramType);
    }

    @Override
    public void updateUserBdClassify(int userId, int bdClassify) {
        // bdClassify is written to is_bd_classify for the matching userid, both bound as INTEGER.
        String sql = "update beidoucap.useraccount set is_bd_classify = ? where userid= ?";
        super.executeBySql(sql, new Object[]{bdClassify, userId}, new int[]{Types.INTEGER, Types.INTEGER});
    }

    /**
     * 根据userid号查询userdomain表中的域名信息
     *
     * @param userid
     * @return user's domain list
     */
    @Override
    public List<String> findUserDomain(int userid) {

        // Reads from SF_User.userdomain rather than useraccount. Every matching row yields one
        // string, so a user can have several domains.
        String sql = "SELECT domain FROM SF_User.userdomain WHERE userid = ?";

        List<String> result = super.findBySql(new GenericRowMapping<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum)
                    throws SQLException {
                // The anonymous mapper takes the first column of each row, domain, as a String.
                return rs.getString(1);
            }
        }, sql, new Object[]{userid}, new int[]{Types.INTEGER});

        return result;
    }
}
