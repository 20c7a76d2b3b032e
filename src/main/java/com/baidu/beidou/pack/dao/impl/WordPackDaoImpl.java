/*
 * Reads a user's word packs from the pack table, mixing hand-built SQL run on jdbcTemplate with
 * the generic find, count and findOneColumn helpers of BeidouGenericDao. A row whose pack_id
 * equals its ref_pack_id is an unoptimized pack; rows where the two differ were created by
 * optimized promotion and point back to their original through ref_pack_id. list, listForQuery,
 * count, getByName and unOptQtList keep only unoptimized rows, while listAllIncludeOptmzed, qtList
 * and the lookups through the generic helpers apply no such filter. The jdbcTemplate queries log
 * their SQL and parameters at debug level before running.
 */
package com.baidu.beidou.pack.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.pack.bo.WordPack;
import com.baidu.beidou.pack.constant.PackTypeConstant;
import com.baidu.beidou.pack.dao.WordPackDao;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapper;

public class WordPackDaoImpl extends BeidouGenericDao<Integer, WordPack> implements WordPackDao {

    /**
     * Shared by all instances; each query checks isDebugEnabled first, so the SQL and parameters
     * are concatenated only when debug output is on.
     */
    private static final Log _log = LogFactory.getLog(WordPackDaoImpl.class);

    @Override
    public List<WordPack> list(Integer userid) {
        String table = super.getTableName();

        // The pack_id = ref_pack_id condition keeps only unoptimized packs, so packs created by
        // optimized promotion are left out.
        String sql = new StringBuilder()
                .append("select wp.pack_id, wp.ref_pack_id, wp.name, ")
                .append(" wp.userid, wp.targettype, wp.alivedays, wp.addtime, wp.adduser, ")
                .append(" wp.modtime, wp.moduser from ")
                .append(table)
                .append(" wp where wp.pack_id = wp.ref_pack_id and wp.userid = ? ")
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + userid);
        }

        List<WordPack> wps = jdbcTemplate.query(sql, new Object[]{userid}, defaultMapper);
        return wps;
    }

    @Override
    public List<WordPack> listForQuery(Integer userid, String wordPackName) {
        String table = super.getTableName();

        String sql = new StringBuilder()
                .append("select wp.pack_id, wp.ref_pack_id, wp.name, ")
                .append(" wp.userid, wp.targettype, wp.alivedays, wp.addtime, wp.adduser, ")
                .append(" wp.modtime, wp.moduser from ")
                .append(table)
                .append(" wp where wp.pack_id = wp.ref_pack_id and wp.userid = ? and wp.name like ?")
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + userid + "," + wordPackName);
        }

        // The name is wrapped in % on both sides for a contains match, e.g. "sale" becomes
        // "%sale%"; a null name becomes "%null%" through string concatenation.
        List<WordPack> wps = jdbcTemplate.query(sql, new Object[]{userid, "%" + wordPackName + "%"}, defaultMapper);
        return wps;
    }


    @Override
    public List<WordPack> listAllIncludeOptmzed(Integer userid) {
        String table = super.getTableName();

        // There is no ref_pack_id condition here, so optimized packs are returned alongside the
        // packs they were derived from.
        String sql = new StringBuilder()
                .append("select wp.pack_id, wp.ref_pack_id, wp.name, ")
                .append(" wp.userid, wp.targettype, wp.alivedays, wp.addtime, wp.adduser, ")
                .append(" wp.modtime, wp.moduser from ")
                .append(table)
                .append(" wp where wp.userid = ? ")
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + userid);
        }

        List<WordPack> wps = jdbcTemplate.query(sql, new Object[]{userid}, defaultMapper);

        return wps;
    }

    @Override
    public List<WordPack> findWordPackListByPackIds(List<Integer> packIds) {
        // Null or empty input returns a new, mutable empty list without running a query.
        if (packIds == null || packIds.size() == 0) {
            return new ArrayList<WordPack>();
        }
        return find("pack_id", packIds);
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.pack.dao.WordPackDao#listWordPackIdByUser(java.lang.Integer)
     */
    @Override
    public List<Integer> listWordPackIdByUser(Integer userId) {
        // Filters only on userid, so the ids of optimized packs are included too.
        return findOneColumn("pack_id", Integer.class, pair("userid", userId));
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.pack.dao.WordPackDao#listWordPackByIdWithoutKeyword(java.util.List)
     */
    @Override
    public List<WordPack> listWordPackByIdWithoutKeyword(List<Integer> packIds) {
        // Unlike findWordPackListByPackIds, the ids go to find without a null or empty check.
        return find("pack_id", packIds);
    }

    @Override
    public int count(Integer userid) {
        String table = super.getTableName();

        String sql = new StringBuilder()
                .append("select count(wp.pack_id) ")
                .append(" from ")
                .append(table)
                .append(" wp ")
                .append(" where wp.pack_id = wp.ref_pack_id and wp.userid = ? ")
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", param: " + userid);
        }

        // Counts with the same unoptimized-only filter as list, so for the same data the result
        // equals list(userid).size().
        int rownum = jdbcTemplate.queryForInt(sql, new Object[]{userid});
        return rownum;
    }

    @Override
    public List<WordPack> qtList(Integer userid) {
        // QT 包的定向类型
        final List<Integer> qtTypes = Arrays.asList(2, 3, 6, 7);
        // The type list and userid go into one query map for the generic find; no ref_pack_id
        // condition is added, so optimized QT packs are returned too.
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("targettype", qtTypes);
        query.put("userid", userid);
        return find(query);
    }

    @Override
    public List<WordPack> unOptQtList(Integer userId) {
        // QT 包的定向类型
        final List<Integer> qtTypes = Arrays.asList(2, 3, 6, 7);

        // join turns [2, 3, 6, 7] into "2,3,6,7", which is written straight into the in clause,
        // leaving userId as the only bound parameter.
        String qtTypesStr =  StringUtils.join(qtTypes, ',');
        String table = super.getTableName();
        String sql = "select wp.pack_id, wp.ref_pack_id, wp.name, "
                + " wp.userid, wp.targettype, wp.alivedays, wp.addtime, wp.adduser, "
                + " wp.modtime, wp.moduser from "
                + table + " wp where wp.pack_id = wp.ref_pack_id and wp.userid = ? and "
                + "wp.targettype in (" + qtTypesStr + ")";

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + userId);
        }

        List<WordPack> wps = this.jdbcTemplate.query(sql, new Object[]{userId}, this.defaultMapper);

        return wps;
    }

    @Override
    public boolean isRelative2Group(Integer wordPackId) {
        // The inner select stops at the first row, so count is 0 or 1. A pack counts as used when
        // a group references it directly, or when it is a sub-pack of an advanced pack that a
        // group references.
        String sql = "select count(*) from ("
                + "select 1 from beidou.group_pack gp where gp.pack_id=? "
                + "or gp.pack_id in (select pack_id from beidou.advanced_pack_relation "
                + "where sub_pack_id=? and sub_pack_type=?) limit 1) tresult";
        // wordPackId is bound twice, once for each placeholder; TYPE_KEYWORD_PACK (3) fills the
        // sub_pack_type placeholder.
        int count = super.countBySQL(sql, Arrays.asList(wordPackId, wordPackId, PackTypeConstant.TYPE_KEYWORD_PACK));
        return count > 0;
    }

    @Override
    public List<Integer> filterOptmzed(List<Integer> packIds) {
        String table = super.getTableName();
        // The pack_id != ref_pack_id condition keeps only optimized packs, so the result is the
        // subset of packIds that came from optimized promotion; packIds must not be null because
        // its size is read first.
        String sql = new StringBuilder()
                .append("select wp.pack_id from ")
                .append(table)
                .append(" wp where wp.pack_id != wp.ref_pack_id and wp.pack_id in ")
                .append(buildInClause(packIds.size()))
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + StringUtils.join(packIds, ","));
        }

        // packIds.toArray() supplies the values for the in clause built for packIds.size()
        // entries, and the mapper reads the first column as an Integer.
        List<Integer> wpIds = jdbcTemplate.query(sql, packIds.toArray(), new RowMapper() {
            @Override
            public Integer mapRow(ResultSet rs, int idx) throws SQLException {
                return Integer.valueOf(rs.getInt(1));
            }
        });

        return wpIds;
    }

    @Override
    public WordPack getByName(Integer userid, String wpName) {
        String table = super.getTableName();

        String sql = new StringBuilder()
                .append("select wp.pack_id, wp.ref_pack_id, wp.name, ")
                .append(" wp.userid, wp.targettype, wp.alivedays, wp.addtime, wp.adduser, ")
                .append(" wp.modtime, wp.moduser from ")
                .append(table)
                .append(" wp where wp.pack_id = wp.ref_pack_id ")
                .append(" and wp.userid = ? and wp.name = ? ")
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + userid + ", " + wpName);
        }

        List<WordPack> wps = jdbcTemplate.query(sql, new Object[]{userid, wpName}, defaultMapper);
        // Only unoptimized packs match, so an optimized pack with the same name is not found; the
        // first matching row is used, and null is returned when none matches.
        if (!wps.isEmpty()) {
            return wps.get(0);
        }
        return null;
    }

    @Override
    public List<WordPack> findByRefPackId(Integer observePackId) {
        String table = super.getTableName();

        // ref_pack_id = ? finds packs derived from observePackId, and pack_id != ref_pack_id drops
        // the original pack itself, whose two ids are equal.
        String sql = new StringBuilder()
                .append("select wp.pack_id, wp.ref_pack_id, wp.name, ")
                .append(" wp.userid, wp.targettype, wp.alivedays, wp.addtime, wp.adduser, ")
                .append(" wp.modtime, wp.moduser from ")
                .append(table)
                .append(" wp where wp.pack_id != wp.ref_pack_id and wp.ref_pack_id = ? ")
                .toString();

        if (_log.isDebugEnabled()) {
            _log.debug("target SQL: " + sql + ", params: " + observePackId);
        }

        List<WordPack> wps = jdbcTemplate.query(sql, new Object[]{observePackId}, defaultMapper);

        return wps;
    }

    @Override
    public List<Integer> findWordPackIdsByName(String packName, int userId) {
        // An empty or null name, or a userId below 1, returns an immutable empty list without
        // querying.
        if (StringUtils.isEmpty(packName) || userId < 1) {
            return Collections.emptyList();
        }
        // Matches on userid and a like condition on name and returns only the pack_id column;
        // optimized packs are not filtered out.
        return super.findOneColumn("pack_id", Integer.class, pair("userid", userId), pair("name", like(packName)));
    }
}
