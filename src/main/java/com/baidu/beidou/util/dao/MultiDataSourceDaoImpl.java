package com.baidu.beidou.util.dao;

import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * JDBC DAO over all shard databases. The data sources are listed in shard order (index = the
 * database number of {@link MultiDataSourceSupport#calculateDatabaseNo(int)}). A routing clause
 * added by {@link #appendUserIdRouting(StringBuilder, String)} is filled in for each database, so
 * every database returns only the rows of its own users.
 *
 * @param <T> the entity the subclass handles
 */
public class MultiDataSourceDaoImpl<T> {

    private List<JdbcTemplate> jdbcTemplates = new ArrayList<JdbcTemplate>();

    public void setDataSources(List<DataSource> dataSources) {
        List<JdbcTemplate> templates = new ArrayList<JdbcTemplate>(dataSources.size());
        for (DataSource dataSource : dataSources) {
            templates.add(new JdbcTemplate(dataSource));
        }
        this.jdbcTemplates = templates;
    }

    /**
     * Runs sql on every database; the results are concatenated in database order.
     */
    @SuppressWarnings("unchecked")
    public <E> List<E> findBySql(GenericRowMapping<E> mapping, String sql, Object[] params, int[] types) {
        List<E> result = new ArrayList<E>();
        for (int db = 0; db < jdbcTemplates.size(); db++) {
            String dbSql = MultiDataSourceSupport.explainUseridStr(sql, db);
            result.addAll(jdbcTemplates.get(db).query(dbSql, params, types, mapping));
        }
        return result;
    }

    /**
     * Runs sql on the database of userId.
     *
     * @return the number of rows changed
     */
    public int updateBySql(int userId, String sql, Object[] params, int[] types) {
        int db = MultiDataSourceSupport.calculateDatabaseNo(userId);
        return jdbcTemplates.get(db).update(MultiDataSourceSupport.explainUseridStr(sql, db), params, types);
    }

    /**
     * Runs sql on every database.
     *
     * @return the number of rows changed in all
     */
    public int updateBySql(String sql, Object[] params, int[] types) {
        int count = 0;
        for (int db = 0; db < jdbcTemplates.size(); db++) {
            count += jdbcTemplates.get(db).update(MultiDataSourceSupport.explainUseridStr(sql, db), params, types);
        }
        return count;
    }

    /**
     * Appends " and " plus the routing condition on userIdField; sql must already have a WHERE.
     */
    public void appendUserIdRouting(StringBuilder sql, String userIdField) {
        sql.append(" and ").append(MultiDataSourceSupport.geneateUseridStr(userIdField));
    }
}
