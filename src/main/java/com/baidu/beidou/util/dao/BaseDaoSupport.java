package com.baidu.beidou.util.dao;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * JDBC DAO base: wire a DataSource (or a JdbcTemplate) through the inherited setters.
 */
public class BaseDaoSupport extends JdbcDaoSupport {

    protected final Log log = LogFactory.getLog(getClass());

    /**
     * Runs sql with the given parameters and maps each row with mapping.
     */
    @SuppressWarnings("unchecked")
    public <E> List<E> findBySql(GenericRowMapping<E> mapping, String sql, Object[] params, int[] types) {
        return getJdbcTemplate().query(sql, params, types, mapping);
    }

    /**
     * Runs sql with the given parameters; each row comes back as a column name to value map.
     */
    public List<Map<String, Object>> findBySql(String sql, Object[] params, int[] types) {
        return getJdbcTemplate().queryForList(sql, params, types);
    }

    /**
     * Runs sql; params may be null when sql has no placeholders.
     */
    public List<Map<String, Object>> findByCondition(String sql, Object[] params) {
        return getJdbcTemplate().queryForList(sql, params == null ? new Object[0] : params);
    }

    /**
     * Same as {@link #findByCondition(String, Object[])} for one page; pages count from 0.
     */
    public List<Map<String, Object>> findByCondition(String sql, Object[] params, int curPage, int pageSize) {
        return findByCondition(SqlPaging.limit(sql), SqlPaging.limitParams(params, curPage, pageSize));
    }
}
