/*
 * Generic DAO that resolves its entity class from the subclass's type arguments and serves it
 * through two paths. Hibernate access (get, criteria, example, HQL, bulk update) goes through the
 * inherited HibernateTemplate, and plain SQL goes through its own JdbcTemplate. Paging methods
 * turn a page into a first-row offset of curPage * pageSize; SQL paging appends a bound LIMIT
 * through SqlPaging. Methods that take a Class or an entity name let the same DAO work on other
 * mapped classes, such as partition classes.
 */
package com.baidu.beidou.util.dao;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.core.GenericTypeResolver;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO base (wire sessionFactory) with a JdbcTemplate for plain SQL (wire jdbcTemplate or
 * dataSource). Page numbers count from 0: a page starts at curPage * pageSize.
 *
 * @param <T> the mapped entity class
 * @param <ID> its id type
 */
public class GenericDaoImpl<T, ID extends Serializable> extends HibernateDaoSupport implements GenericDao<T, ID> {

    /**
     * Null when the concrete class does not fix T, as with a plain new GenericDaoImpl().
     */
    private final Class<T> persistentClass;

    private JdbcTemplate jdbcTemplate;

    @SuppressWarnings("unchecked")
    public GenericDaoImpl() {
        // Resolves T and ID from getClass(), so this works only when a subclass names concrete
        // types; for example, a subclass of GenericDaoImpl<Unit, Long> gives Unit.
        Class<?>[] args = GenericTypeResolver.resolveTypeArguments(getClass(), GenericDaoImpl.class);
        this.persistentClass = (Class<T>) (args == null ? null : args[0]);
    }

    public Class<T> getPersistentClass() {
        return persistentClass;
    }

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * Replaces any jdbcTemplate wired earlier; whichever of the two setters runs last wins.
     */
    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }

    // ---- GenericDao

    @Override
    @SuppressWarnings("unchecked")
    public T findById(ID id) {
        return (T) getHibernateTemplate().get(persistentClass, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T findById(ID id, boolean lock) {
        if (lock) {
            // UPGRADE asks Hibernate for a pessimistic row lock, kept until the transaction ends.
            return (T) getHibernateTemplate().get(persistentClass, id, LockMode.UPGRADE);
        }
        return findById(id);
    }

    @Override
    public List<T> findByExample(T pattern) {
        return findByExample(pattern, null, persistentClass);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> findAll() {
        return getHibernateTemplate().loadAll(persistentClass);
    }

    @Override
    public List<T> findByExample(T pattern, String[] excludeProperty) {
        return findByExample(pattern, excludeProperty, persistentClass);
    }

    @Override
    public T makePersistent(T entity) {
        // saveOrUpdate inserts a new entity and updates a detached one; the same instance is
        // returned.
        getHibernateTemplate().saveOrUpdate(entity);
        return entity;
    }

    @Override
    public void makeTransient(T entity) {
        getHibernateTemplate().delete(entity);
    }

    @Override
    public void flush() {
        getHibernateTemplate().flush();
    }

    // ---- by example, criteria

    /**
     * Query by example on the given mapped class (e.g. one partition class of T).
     */
    public List<T> findByExample(T pattern, Class<?> clazz) {
        return findByExample(pattern, null, clazz);
    }

    public List<T> findByExample(T pattern, String[] excludeProperty, Class<?> clazz) {
        // Example ignores null properties and the identifier, so only the fields set on pattern
        // filter the rows.
        Example example = Example.create(pattern);
        if (excludeProperty != null) {
            for (String property : excludeProperty) {
                example.excludeProperty(property);
            }
        }
        return findByDetachedCriteria(DetachedCriteria.forClass(clazz).add(example));
    }

    /**
     * @param order may be null
     */
    public List<T> findByCriteria(Order order, Criterion... criterion) {
        return findByDetachedCriteria(buildCriteria(order, criterion));
    }

    public List<T> findByCriteria(int curPage, int pageSize, Order order, Criterion... criterion) {
        return findByDetachedCriteria(curPage, pageSize, buildCriteria(order, criterion));
    }

    @SuppressWarnings("unchecked")
    public List<T> findByDetachedCriteria(DetachedCriteria criteria) {
        return getHibernateTemplate().findByCriteria(criteria);
    }

    @SuppressWarnings("unchecked")
    public List<T> findByDetachedCriteria(int curPage, int pageSize, DetachedCriteria criteria) {
        // Page 2 with size 20 reads rows 40 to 59.
        return getHibernateTemplate().findByCriteria(criteria, curPage * pageSize, pageSize);
    }

    /**
     * @return the entities whose property is one of values
     */
    public List<T> find(List<?> values, String property) {
        // No order is added, so rows come back in whatever order the database returns them.
        return findByCriteria(null, Restrictions.in(property, values));
    }

    private DetachedCriteria buildCriteria(Order order, Criterion... criterion) {
        DetachedCriteria criteria = DetachedCriteria.forClass(persistentClass);
        // Each criterion is ANDed onto the criteria.
        for (Criterion c : criterion) {
            criteria.add(c);
        }
        if (order != null) {
            criteria.addOrder(order);
        }
        return criteria;
    }

    // ---- HQL

    /**
     * @param clazz the type of the selected rows (an entity, or e.g. Integer/String for a column)
     */
    public <E> List<E> findByHql(Class<E> clazz, String hql, Object... params) {
        // clazz only fixes E for the caller; rows are cast unchecked, not converted.
        return queryHql(hql, params, -1, -1);
    }

    public <E> List<E> findByHql(Class<E> clazz, int curPage, int pageSize, String hql, Object... params) {
        // curPage 3 with pageSize 10 starts at row 30 and returns up to 10 rows.
        return queryHql(hql, params, curPage * pageSize, pageSize);
    }

    /**
     * @param first index of the first row, from 0
     * @param max most rows returned
     */
    public <E> List<E> findByHqlLimit(Class<E> clazz, int first, int max, String hql, Object... params) {
        return queryHql(hql, params, first, max);
    }

    /**
     * @param hql a "select count(..)" query
     */
    public Long countByCondition(String hql, Object... params) {
        Number count = (Number) findUnique(hql, params);
        // A null result becomes 0.
        return count == null ? 0L : count.longValue();
    }

    /**
     * @return the single result of hql, null if none
     */
    public Object findUnique(final String hql, final Object... params) {
        return getHibernateTemplate().execute(new HibernateCallback<Object>() {
            @Override
            public Object doInHibernate(Session session) throws HibernateException, SQLException {
                // uniqueResult throws when hql yields more than one row.
                return bind(session.createQuery(hql), params).uniqueResult();
            }
        });
    }

    /**
     * Runs a bulk HQL update or delete.
     *
     * @return the number of rows changed
     */
    public int execute(String hql, Object... params) {
        // The bulk update runs in the database, outside the session, so entities already loaded
        // keep their old state.
        return getHibernateTemplate().bulkUpdate(hql, params);
    }

    @SuppressWarnings("unchecked")
    private <E> List<E> queryHql(final String hql, final Object[] params, final int first, final int max) {
        return getHibernateTemplate().execute(new HibernateCallback<List<E>>() {
            @Override
            public List<E> doInHibernate(Session session) throws HibernateException, SQLException {
                Query query = bind(session.createQuery(hql), params);
                // -1 leaves a bound unset, so findByHql without a page reads every row.
                if (first >= 0) {
                    query.setFirstResult(first);
                }
                if (max >= 0) {
                    query.setMaxResults(max);
                }
                return query.list();
            }
        });
    }

    private static Query bind(Query query, Object[] params) {
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                // Parameters are bound by position from index 0, so params must follow the order
                // of the ? marks in hql.
                query.setParameter(i, params[i]);
            }
        }
        return query;
    }

    // ---- entity names (mapped partition classes)

    /**
     * Saves or updates entity as the mapped entity entityName.
     */
    public Object makePersistent(String entityName, Object entity) {
        getHibernateTemplate().saveOrUpdate(entityName, entity);
        return entity;
    }

    public void makeTransient(String entityName, Object entity) {
        getHibernateTemplate().delete(entityName, entity);
    }

    // ---- SQL through the JdbcTemplate; types may be null

    @SuppressWarnings("unchecked")
    public <E> List<E> findBySql(GenericRowMapping<E> mapping, String sql, Object[] params, int[] types) {
        // Without types, JdbcTemplate infers each parameter's SQL type from its Java value.
        if (types == null) {
            return jdbcTemplate.query(sql, params, mapping);
        }
        return jdbcTemplate.query(sql, params, types, mapping);
    }

    public <E> List<E> findBySql(GenericRowMapping<E> mapping, String sql, Object[] params, int[] types,
            int curPage, int pageSize) {
        // The two LIMIT values get INTEGER types only when types is given, which keeps the types
        // array the same length as the params array.
        return findBySql(mapping, SqlPaging.limit(sql), SqlPaging.limitParams(params, curPage, pageSize),
                types == null ? null : SqlPaging.limitTypes(types));
    }

    /**
     * @return each row as a column label to value map
     */
    public List<Map<String, Object>> findBySql(String sql, Object[] params, int[] types) {
        if (types == null) {
            return jdbcTemplate.queryForList(sql, params);
        }
        return jdbcTemplate.queryForList(sql, params, types);
    }

    /**
     * @param sql a "select count(..)" statement
     */
    public Long countBySql(String sql, Object[] params, int[] types) {
        Number count;
        if (types == null) {
            // queryForObject fails unless sql returns exactly one row with one column.
            count = jdbcTemplate.queryForObject(sql, params, Long.class);
        } else {
            count = jdbcTemplate.queryForObject(sql, params, types, Long.class);
        }
        return count == null ? 0L : count.longValue();
    }

    /**
     * @return the number of rows changed
     */
    public int executeBySql(String sql, Object[] params) {
        return jdbcTemplate.update(sql, params);
    }

    public int executeBySql(String sql, Object[] params, int[] types) {
        if (types == null) {
            return jdbcTemplate.update(sql, params);
        }
        return jdbcTemplate.update(sql, params, types);
    }
}
