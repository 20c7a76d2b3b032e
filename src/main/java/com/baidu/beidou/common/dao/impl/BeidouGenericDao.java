/*
 * Builds and runs SQL for one entity type from reflection done once in the constructor. The
 * generic arguments give the key and entity classes, the class annotations give the table and an
 * optional sequence, and each read-write simple property backed by a field or a Column annotation
 * becomes a column entry. Finders go through select and where, which append values to a params
 * list in the same order as their placeholders. Writes go through insert or update, which skip
 * null properties. Rows come back through defaultMapper, which fills an entity by matching column
 * labels case-insensitively.
 */
package com.baidu.beidou.common.dao.impl;

import com.baidu.beidou.common.annotation.Column;
import com.baidu.beidou.common.annotation.Sequence;
import com.baidu.beidou.common.annotation.Table;
import com.baidu.beidou.common.bo.BaseObject;
import com.baidu.beidou.common.bo.Pair;
import com.baidu.beidou.common.bo.UserObject;
import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.common.sequence.SequenceStub;
import com.baidu.beidou.util.FilterUtils;
import com.baidu.beidou.util.ThreadContext;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.BeanUtils;
import org.springframework.core.GenericTypeResolver;
import org.springframework.jdbc.core.ArgumentPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.util.ReflectionUtils;

/**
 * JDBC DAO driven by the entity's annotations. {@link Table} gives "db.name" and the key column
 * (the entity id); a table with shardCount &gt; 1 is split into name0..name(shardCount-1), chosen
 * by userid % shardCount of the ThreadContext user (or of the entity itself when writing a
 * UserObject). A property (a getter/setter pair of a simple type) maps to the column of its
 * {@link Column} (on the getter or the field), else to its lower-cased name. With {@link Sequence}
 * new ids come from that sequence; otherwise an entity created without id gets the generated key.
 *
 * Query conditions are {@link Pair}s, joined with "and": a Collection or array value means IN, a
 * {@link #like(String)} value means LIKE (substring), null means IS NULL.
 *
 * @param <KEY> the id type
 * @param <ENTITY> the entity type
 */
public class BeidouGenericDao<KEY extends Serializable, ENTITY extends BaseObject<KEY>> implements
        BaseDao<KEY, ENTITY> {

    /**
     * Injected by setJdbcTemplate; every statement runs through it, so it must be set before the
     * first call.
     */
    protected JdbcTemplate jdbcTemplate;

    /** the key column of the table */
    protected String keyColumnName;

    /** maps a row to an ENTITY by column labels; columns without a property are ignored */
    protected RowMapper<ENTITY> defaultMapper;

    /**
     * Resolved from the subclass's generic arguments; toKey uses it to convert sequence and
     * generated numbers, and toEntity uses it to read the key column.
     */
    private final Class<KEY> keyClass;

    private final Class<ENTITY> entityClass;

    /**
     * Null when the entity has no Table annotation; the key column then falls back to "id", and
     * any table-name lookup throws IllegalStateException.
     */
    private final Table table;

    /**
     * Non-null only with a Sequence annotation; insert then takes missing ids from it.
     */
    private final Sequence sequence;

    /** column -> property accessors, the id excluded */
    private final Map<String, MethodPair> columns = new LinkedHashMap<String, MethodPair>();

    /** the same accessors by column label in any case, for reading rows */
    private final Map<String, MethodPair> columnsByLabel = new TreeMap<String, MethodPair>(String.CASE_INSENSITIVE_ORDER);

    /** property name -> column */
    private final Map<String, String> propertyColumns = new LinkedHashMap<String, String>();

    /**
     * Accessors of the id property, or null when the entity has no read-write id, in which case
     * toEntity never fills the id.
     */
    private final MethodPair idPair;

    /**
     * Reflection runs once per DAO instance; the maps filled here are only read afterwards, by
     * every call.
     */
    @SuppressWarnings("unchecked")
    public BeidouGenericDao() {
        // The class must be a subclass that fixes both type arguments, e.g. one extending
        // BeidouGenericDao<Integer, Apple>; otherwise no types resolve and construction fails.
        Class<?>[] types = GenericTypeResolver.resolveTypeArguments(getClass(), BeidouGenericDao.class);
        keyClass = (Class<KEY>) types[0];
        entityClass = (Class<ENTITY>) types[1];
        table = entityClass.getAnnotation(Table.class);
        sequence = entityClass.getAnnotation(Sequence.class);
        keyColumnName = table == null ? "id" : table.keyColumn();
        MethodPair id = null;
        // BeanUtils lists properties of the whole class hierarchy, so inherited properties can
        // become columns too.
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(entityClass)) {
            Method getter = pd.getReadMethod();
            Method setter = pd.getWriteMethod();
            // Read-only or write-only properties are skipped because each column property is both
            // read for writes and set from rows.
            if (getter == null || setter == null) {
                continue;
            }
            // The id is kept apart from the column maps, so the update loop never sees it and
            // insert adds the key column on its own.
            if ("id".equals(pd.getName())) {
                id = new MethodPair(setter, getter);
                continue;
            }
            // Only simple value types and byte arrays pass isColumnType; nested beans and
            // collections are left out.
            if (!isColumnType(pd.getPropertyType())) {
                continue;
            }
            // a property that the entity doesn't store (no field, no @Column) is no column
            if (ReflectionUtils.findField(entityClass, pd.getName()) == null && getter.getAnnotation(Column.class) == null) {
                continue;
            }
            String column = columnOf(pd.getName(), getter);
            MethodPair pair = new MethodPair(setter, getter);
            // The same accessor pair goes into the ordered map, used for writing, and the
            // case-insensitive map, used to match result labels.
            columns.put(column, pair);
            columnsByLabel.put(column, pair);
            propertyColumns.put(pd.getName(), column);
        }
        idPair = id;
        // Registers the sequence name and size with SequenceStub during construction, before
        // insert can ask it for a key.
        if (sequence != null) {
            SequenceStub.initialSequence(sequence.name(), sequence.size());
        }
        // Wraps toEntity so every finder without its own mapper builds entities the same way.
        defaultMapper = new RowMapper<ENTITY>() {
            @Override
            public ENTITY mapRow(ResultSet rs, int rowNum) throws SQLException {
                return toEntity(rs);
            }
        };
    }

    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    // ---- table names

    /**
     * @return "db.name", with the shard suffix of the ThreadContext user for a sharded table
     */
    public String getTableName() {
        return tableName(entityClass);
    }

    /**
     * @return "db.name", with the shard suffix of userId for a sharded table
     */
    public String getTableName(int userId) {
        return tableName(table, userId);
    }

    /**
     * @return the table of an annotated entity class, sharded by the ThreadContext user
     */
    protected static String tableName(Class<?> clazz) {
        // Static, so it can name the table of any annotated class, not only this DAO's entity.
        Table t = clazz.getAnnotation(Table.class);
        if (t == null) {
            throw new IllegalStateException(clazz.getName() + " has no @Table");
        }
        // An unsharded table needs no user, so ThreadContext is not consulted.
        if (t.shardCount() <= 1) {
            return t.db() + "." + t.name();
        }
        // A sharded table used without an explicit user depends on the user set for the current
        // thread; with none set, the call throws.
        Integer userId = ThreadContext.getUserId();
        if (userId == null) {
            throw new IllegalStateException("no user in ThreadContext to shard " + t.name());
        }
        return tableName(t, userId);
    }

    private static String tableName(Table t, int userId) {
        if (t == null) {
            throw new IllegalStateException("entity has no @Table");
        }
        String name = t.db() + "." + t.name();
        // floorMod keeps the suffix in 0..shardCount-1 even for a negative id, e.g. with 4 shards
        // userId -3 gives suffix 1 and userId 10 gives 2.
        return t.shardCount() <= 1 ? name : name + Math.floorMod(userId, t.shardCount());
    }

    /**
     * A UserObject of a sharded table picks its shard from its own user id, so writes land on the
     * entity's shard even if the thread's user differs; every other case uses the thread's user.
     */
    private String tableOf(ENTITY entity) {
        if (table != null && table.shardCount() > 1 && entity instanceof UserObject) {
            return getTableName(((UserObject<?>) entity).getUserId());
        }
        return getTableName();
    }

    // ---- condition builders

    public Pair pair(String column, Object value) {
        return new SimplePair(column, value);
    }

    /**
     * @return a pair value matching columns that contain s
     */
    public Object like(String s) {
        // Wrapping the pattern in a Like makes where emit a LIKE condition and bind the pattern as
        // a parameter.
        return new Like("%" + FilterUtils.transferSpecialInSql(s) + "%");
    }

    /**
     * A later pair with the same column replaces the earlier value but keeps the first position,
     * since the LinkedHashMap holds one value per key.
     */
    public Map<String, Object> toQuery(Pair... pairs) {
        Map<String, Object> query = new LinkedHashMap<String, Object>();
        for (Pair p : pairs) {
            query.put(p.getColumn(), p.getValue());
        }
        return query;
    }

    /**
     * Builds the order map that select reads: true becomes asc and false becomes desc.
     */
    public Map<String, Object> toOrder(String column, boolean asc) {
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        order.put(column, asc);
        return order;
    }

    /**
     * @return "(?,?,..)" with n placeholders
     */
    public static String buildInClause(int n) {
        // For n = 3 the result is "(?,?,?)"; for n = 0 it is "()", which where avoids by turning
        // an empty collection into 1 = 0.
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').toString();
    }

    /**
     * @return the values inlined as "(v1,v2,..)", for numbers
     */
    public static String connect(Collection<?> values) {
        // Values go into the SQL text by their toString form, not as parameters; e.g. [1, 2] gives
        // "(1,2)" and an empty collection gives "()".
        StringBuilder sb = new StringBuilder("(");
        for (Object v : values) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(v);
        }
        return sb.append(')').toString();
    }

    // ---- BaseDao

    @Override
    public ENTITY get(KEY id) {
        // Delegates to findOne, so the query carries limit 0, 1 and the result is null when no row
        // matches.
        return findOne(pair(keyColumnName, id));
    }

    @Override
    public List<ENTITY> get(Collection<KEY> ids) {
        // An empty collection returns a new empty list without touching the database.
        if (ids.isEmpty()) {
            return new ArrayList<ENTITY>();
        }
        return find(pair(keyColumnName, ids));
    }

    @Override
    public ENTITY get(KEY id, boolean rowLock) {
        List<Object> params = new ArrayList<Object>();
        // Unlike get(KEY), no limit is appended, so the for update suffix follows the where clause
        // directly.
        String sql = "select * from " + getTableName() + where(params, pair(keyColumnName, id))
                + (rowLock ? " for update" : "");
        List<ENTITY> list = jdbcTemplate.query(sql, params.toArray(), defaultMapper);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public ENTITY create(ENTITY t) {
        // The hook runs first, so a subclass can set fields, the id included, that insert then
        // writes.
        doBeforeCreate(t);
        insert(t, false);
        return t;
    }

    @Override
    public int create(List<ENTITY> t) {
        // Each entity is inserted by its own statement; the count returned is the list size, not a
        // count the database reports.
        for (ENTITY e : t) {
            create(e);
        }
        return t.size();
    }

    /**
     * Inserts each entity, or updates the row that has its key.
     */
    @Override
    public int createOrUpdate(List<ENTITY> entities) {
        // Each insert carries on duplicate key update, so an existing row with the same key gets
        // its non-null columns overwritten while columns left null keep their stored values.
        for (ENTITY e : entities) {
            doBeforeCreate(e);
            insert(e, true);
        }
        return entities.size();
    }

    /**
     * Writes the non-null properties of t to the row with its id.
     */
    @Override
    public boolean update(ENTITY t) {
        doBeforeUpdate(t);
        // Collects "col = ?" fragments and their values in column order; null properties are
        // skipped, so this method never sets a column to null.
        List<String> cols = new ArrayList<String>();
        List<Object> params = new ArrayList<Object>();
        for (Map.Entry<String, MethodPair> e : columns.entrySet()) {
            Object value = read(e.getValue().getter, t);
            // A non-id property mapped to the key column is also skipped, because the key is bound
            // separately in the where clause.
            if (value != null && !e.getKey().equals(keyColumnName)) {
                cols.add(e.getKey() + " = ?");
                params.add(value);
            }
        }
        // With no non-null property there is nothing to set, so no statement runs and false is
        // returned.
        if (cols.isEmpty()) {
            return false;
        }
        // The id goes last to match the final placeholder after where.
        params.add(t.getId());
        String sql = "update " + tableOf(t) + " set " + join(cols) + " where " + keyColumnName + " = ?";
        return jdbcTemplate.update(sql, params.toArray()) > 0;
    }

    @Override
    public int update(List<ENTITY> t) {
        int count = 0;
        for (ENTITY e : t) {
            if (update(e)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean delete(ENTITY entity) {
        // Deletes by the entity's id on the entity's own shard; its other properties are ignored.
        String sql = "delete from " + tableOf(entity) + " where " + keyColumnName + " = ?";
        return jdbcTemplate.update(sql, entity.getId()) > 0;
    }

    @Override
    public int delete(Collection<ENTITY> entities) {
        int count = 0;
        for (ENTITY e : entities) {
            if (delete(e)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public boolean delete(KEY id) {
        // Deleting by key uses the thread's shard, since no entity is given to pick one.
        return delete(pair(keyColumnName, id)) > 0;
    }

    @Override
    public int delete(List<KEY> ids) {
        // Null or empty returns 0 without a database round trip.
        if (ids == null || ids.isEmpty()) {
            return 0;
        }
        return delete(pair(keyColumnName, ids));
    }

    /**
     * @return the number of rows deleted
     */
    public int delete(Pair... pairs) {
        List<Object> params = new ArrayList<Object>();
        // With no pairs the where part is empty, so every row of the table is deleted.
        String sql = "delete from " + getTableName() + where(params, pairs);
        return jdbcTemplate.update(sql, params.toArray());
    }

    public int delete(String column, Object value) {
        return delete(pair(column, value));
    }

    /**
     * Sets one column on the rows matching where.
     *
     * @return the number of rows changed
     */
    public int update(Pair set, Pair... where) {
        List<Object> params = new ArrayList<Object>();
        // The set value is added before where appends its own values, matching the placeholder
        // order; a null set value binds SQL NULL.
        params.add(set.getValue());
        String sql = "update " + getTableName() + " set " + set.getColumn() + " = ?" + where(params, where);
        return jdbcTemplate.update(sql, params.toArray());
    }

    /** Called before an entity is inserted. */
    protected void doBeforeCreate(ENTITY entity) {
    }

    /** Called before an entity is updated. */
    protected void doBeforeUpdate(ENTITY entity) {
    }

    // ---- finders

    public List<ENTITY> find() {
        // No pairs means no where clause, so every row of the table is returned.
        return find(new Pair[0]);
    }

    public List<ENTITY> find(Pair... pairs) {
        return select("*", null, -1, -1, defaultMapper, pairs);
    }

    public List<ENTITY> find(String column, Object value) {
        return find(pair(column, value));
    }

    public List<ENTITY> find(Map<String, Object> query) {
        return find(query, null);
    }

    /**
     * @param order column -&gt; true for ascending (see {@link #toOrder(String, boolean)}); may be null
     */
    public List<ENTITY> find(Map<String, Object> query, Map<String, Object> order) {
        return find(query, order, -1, -1);
    }

    /**
     * @param offset first row, from 0 (-1 for no limit)
     * @param limit most rows
     */
    public List<ENTITY> find(Map<String, Object> query, Map<String, Object> order, int offset, int limit) {
        // Query keys are used as column names as given, and map order decides the order of the
        // conditions joined with and.
        return select("*", order, offset, limit, defaultMapper, toPairs(query));
    }

    /**
     * @param curPage page number, from 0
     */
    public List<ENTITY> page(Map<String, Object> query, Map<String, Object> order, int curPage, int pageSize) {
        // Page 2 of size 20 gives offset 40 and limit 20; a negative page or size makes offset or
        // limit negative, and select then drops the limit.
        return find(query, order, curPage * pageSize, pageSize);
    }

    /**
     * @return the first matching entity, null if none
     */
    public ENTITY findOne(Pair... pairs) {
        // Offset 0 and limit 1 fetch at most one row; without an order, the database decides which
        // matching row comes first.
        List<ENTITY> list = select("*", null, 0, 1, defaultMapper, pairs);
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Pair... pairs) {
        List<Object> params = new ArrayList<Object>();
        String sql = "select count(*) from " + getTableName() + where(params, pairs);
        return jdbcTemplate.queryForObject(sql, params.toArray(), Integer.class);
    }

    public int count(String column, Object value) {
        return count(pair(column, value));
    }

    public int count(Map<String, Object> query) {
        return count(toPairs(query));
    }

    /**
     * @return the values of one column of the matching rows
     */
    public <T> List<T> findOneColumn(String column, Class<T> clazz, Pair... pairs) {
        // column goes into the select list as written, so it may be any expression the mapper can
        // convert to clazz.
        return select(column, null, -1, -1, new SingleColumnRowMapper<T>(clazz), pairs);
    }

    /**
     * @param columnIndex the column to return, from 1
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findOneColumn(String sql, List<?> params, final int columnIndex) {
        // Runs the caller's SQL as is, against whatever table it names; sharding and the entity
        // mapping play no part.
        return jdbcTemplate.query(sql, toArray(params), new RowMapper<T>() {
            @Override
            public T mapRow(ResultSet rs, int rowNum) throws SQLException {
                // The value keeps the driver's type for that column, and the unchecked cast is not
                // checked until the caller uses it as T.
                return (T) JdbcUtils.getResultSetValue(rs, columnIndex);
            }
        });
    }

    public <T> List<T> findDistinctColumn(String column, Class<T> clazz, Pair... pairs) {
        return select("distinct " + column, null, -1, -1, new SingleColumnRowMapper<T>(clazz), pairs);
    }

    /**
     * @param properties the property names to read; the other properties stay unset
     */
    public List<ENTITY> findIncludeColumns(List<String> properties, Pair... pairs) {
        List<String> cols = new ArrayList<String>();
        for (String p : properties) {
            // "id" maps to the key column and every other name goes through propertyColumns, so
            // the list must hold property names, not column names.
            cols.add("id".equals(p) ? keyColumnName : propertyColumns.get(p));
        }
        // defaultMapper fills only the properties whose columns came back and leaves the rest at
        // their defaults.
        return select(join(cols), null, -1, -1, defaultMapper, pairs);
    }

    public List<ENTITY> findBySQL(String sql, List<?> params) {
        // The statement may read any table; rows are mapped by label, so its column names must
        // match the entity's columns to fill properties.
        return jdbcTemplate.query(sql, toArray(params), defaultMapper);
    }

    public <T> List<T> findBySQL(String sql, List<?> params, RowMapper<T> mapper) {
        return jdbcTemplate.query(sql, toArray(params), mapper);
    }

    /**
     * @param sql a "select count(..)" statement
     */
    public int countBySQL(String sql, List<?> params) {
        return jdbcTemplate.queryForObject(sql, toArray(params), Integer.class);
    }

    /**
     * @param params may be null
     * @return the number of rows changed
     */
    public int executeSQL(String sql, List<?> params) {
        // A null params list runs the statement with no arguments.
        return jdbcTemplate.update(sql, toArray(params));
    }

    // ---- internals

    private <T> List<T> select(String what, Map<String, Object> order, int offset, int limit, RowMapper<T> mapper,
            Pair... pairs) {
        List<Object> params = new ArrayList<Object>();
        // For a sharded table the name comes from the thread's user, even when the pairs include a
        // user column.
        StringBuilder sql = new StringBuilder("select ").append(what).append(" from ").append(getTableName());
        sql.append(where(params, pairs));
        if (order != null && !order.isEmpty()) {
            List<String> orders = new ArrayList<String>();
            for (Map.Entry<String, Object> e : order.entrySet()) {
                // A value counts as ascending when it is Boolean true or the string asc in any
                // case; anything else, null included, sorts descending.
                boolean asc = Boolean.TRUE.equals(e.getValue()) || "asc".equalsIgnoreCase(String.valueOf(e.getValue()));
                // Order keys go into the SQL text unbound, so they must be column names, not
                // values.
                orders.add(e.getKey() + (asc ? " asc" : " desc"));
            }
            sql.append(" order by ").append(join(orders));
        }
        // Both must be non-negative to add a limit; offset 10 and limit 5 give "limit ?, ?" with
        // 10 and 5 bound after the where values.
        if (offset >= 0 && limit >= 0) {
            sql.append(" limit ?, ?");
            params.add(offset);
            params.add(limit);
        }
        return jdbcTemplate.query(sql.toString(), params.toArray(), mapper);
    }

    /**
     * @return " where ..." for the pairs (empty for none); their values are added to params
     */
    private static String where(List<Object> params, Pair... pairs) {
        // Returns "" for no pairs, so callers can always append the result.
        if (pairs == null || pairs.length == 0) {
            return "";
        }
        List<String> conds = new ArrayList<String>();
        for (Pair p : pairs) {
            Object v = p.getValue();
            // An array of any element type, e.g. int[]{1, 2}, is copied into a list through
            // reflection so the IN branch handles it like a Collection.
            if (v != null && v.getClass().isArray()) {
                List<Object> list = new ArrayList<Object>();
                for (int i = 0; i < Array.getLength(v); i++) {
                    list.add(Array.get(v, i));
                }
                v = list;
            }
            // Null is tested first, so it becomes "is null" rather than "= null", which would
            // match nothing.
            if (v == null) {
                conds.add(p.getColumn() + " is null");
            } else if (v instanceof Collection) {
                Collection<?> c = (Collection<?>) v;
                // An empty collection yields a condition that is always false instead of an "in
                // ()" list; e.g. ids [] gives where 1 = 0 and no rows.
                if (c.isEmpty()) {
                    conds.add("1 = 0");
                } else {
                    // For [4, 7] this gives "col in (?,?)" and adds 4 and 7 to params in order.
                    conds.add(p.getColumn() + " in " + buildInClause(c.size()));
                    params.addAll(c);
                }
            } else if (v instanceof Like) {
                conds.add(p.getColumn() + " like ?");
                params.add(((Like) v).pattern);
            } else {
                // Any other value, string or number alike, is bound with =.
                conds.add(p.getColumn() + " = ?");
                params.add(v);
            }
        }
        StringBuilder sb = new StringBuilder(" where ");
        // Conditions are joined with and in the order of the pairs, the same order their values
        // were added to params.
        for (Iterator<String> it = conds.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(" and ");
            }
        }
        return sb.toString();
    }

    private static Pair[] toPairs(Map<String, Object> query) {
        if (query == null) {
            return new Pair[0];
        }
        List<Pair> pairs = new ArrayList<Pair>();
        for (Map.Entry<String, Object> e : query.entrySet()) {
            pairs.add(new SimplePair(e.getKey(), e.getValue()));
        }
        return pairs.toArray(new Pair[pairs.size()]);
    }

    private static Object[] toArray(List<?> params) {
        // Null becomes an empty argument array, so callers may pass null for statements without
        // placeholders.
        return params == null ? new Object[0] : params.toArray();
    }

    private static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String s : parts) {
            // Parts are separated by ", ", and an empty list gives "".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Inserts the non-null properties of entity; a missing id is taken from the sequence, or
     * from the generated key.
     */
    private void insert(ENTITY entity, boolean orUpdate) {
        // The sequence is tried first: an entity without an id gets the next key of the named
        // sequence, converted to KEY.
        if (entity.getId() == null && sequence != null) {
            entity.setId(toKey(SequenceStub.getKey(sequence.name())));
        }
        // A non-id property mapped to the key column can still supply the id when the entity's own
        // id is null.
        MethodPair keyProperty = columns.get(keyColumnName);
        if (entity.getId() == null && keyProperty != null && read(keyProperty.getter, entity) != null) {
            entity.setId(toKey((Number) read(keyProperty.getter, entity)));
        }
        final List<String> cols = new ArrayList<String>();
        final List<Object> params = new ArrayList<Object>();
        // A known id always becomes the first column and the first value.
        if (entity.getId() != null) {
            cols.add(keyColumnName);
            params.add(entity.getId());
        }
        for (Map.Entry<String, MethodPair> e : columns.entrySet()) {
            Object value = read(e.getValue().getter, entity);
            // Null properties are left out so database defaults apply, and a column already added,
            // such as the key, is not added twice.
            if (value != null && !cols.contains(e.getKey())) {
                cols.add(e.getKey());
                params.add(value);
            }
        }
        // For cols [id, price] this builds "insert into db.apple (id, price) values (?,?)",
        // reusing buildInClause for the value list.
        StringBuilder sql = new StringBuilder("insert into ").append(tableOf(entity)).append(" (")
                .append(join(cols)).append(") values ").append(buildInClause(cols.size()));
        // Each written column is copied from the values of the row being inserted, so a key clash
        // updates only those columns.
        if (orUpdate) {
            List<String> updates = new ArrayList<String>();
            for (String c : cols) {
                updates.add(c + " = values(" + c + ")");
            }
            sql.append(" on duplicate key update ").append(join(updates));
        }
        // With a known id the statement runs plainly and no generated key is read back.
        if (entity.getId() != null) {
            jdbcTemplate.update(sql.toString(), params.toArray());
            return;
        }
        final String insertSql = sql.toString();
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(new PreparedStatementCreator() {
            @Override
            public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
                // Without an id, the statement is prepared asking the driver to return generated
                // keys.
                PreparedStatement ps = con.prepareStatement(insertSql, Statement.RETURN_GENERATED_KEYS);
                new ArgumentPreparedStatementSetter(params.toArray()).setValues(ps);
                return ps;
            }
        }, keyHolder);
        List<Map<String, Object>> keys = keyHolder.getKeyList();
        // The first value of the first key row becomes the id; if the driver returns none, the id
        // stays null.
        if (!keys.isEmpty() && !keys.get(0).isEmpty()) {
            entity.setId(toKey((Number) keys.get(0).values().iterator().next()));
        }
    }

    @SuppressWarnings("unchecked")
    private KEY toKey(Number n) {
        // Narrows the number to the key class, e.g. a Long 42 from the driver becomes Integer 42
        // for an Integer key; any other key class gets the number unchanged.
        if (keyClass == Integer.class) {
            return (KEY) Integer.valueOf(n.intValue());
        }
        if (keyClass == Long.class) {
            return (KEY) Long.valueOf(n.longValue());
        }
        return (KEY) n;
    }

    private ENTITY toEntity(ResultSet rs) throws SQLException {
        // Instantiation uses the no-argument constructor, so every entity class needs one.
        ENTITY entity = BeanUtils.instantiate(entityClass);
        ResultSetMetaData meta = rs.getMetaData();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // The lookup prefers the column label, so an aliased column is matched by its alias,
            // not its underlying name.
            String label = JdbcUtils.lookupColumnName(meta, i);
            // The key column is written to the id and also to any property mapped to that same
            // column.
            if (idPair != null && label.equalsIgnoreCase(keyColumnName)) {
                write(idPair.setter, entity, JdbcUtils.getResultSetValue(rs, i, keyClass));
            }
            MethodPair mp = columnsByLabel.get(label);
            if (mp != null) {
                // Each value is read as its setter's parameter type, so JdbcUtils converts, e.g.,
                // a BIGINT column for an Integer property.
                write(mp.setter, entity, JdbcUtils.getResultSetValue(rs, i, mp.setter.getParameterTypes()[0]));
            }
        }
        return entity;
    }

    /**
     * Reflection failures, including an exception thrown by the getter itself, are wrapped in
     * IllegalStateException naming the method.
     */
    private static Object read(Method getter, Object target) {
        try {
            return getter.invoke(target);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + getter, e);
        }
    }

    private static void write(Method setter, Object target, Object value) {
        // A SQL NULL is skipped for a primitive setter, leaving a default such as 0, because
        // invoking it with null would fail.
        if (value == null && setter.getParameterTypes()[0].isPrimitive()) {
            return;
        }
        try {
            setter.invoke(target, value);
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + setter, e);
        }
    }

    private static boolean isColumnType(Class<?> type) {
        // Operator precedence makes this (a simple value type other than Class) or byte[]; e.g.
        // String, Integer, Date and enums qualify, while List and Class do not.
        return BeanUtils.isSimpleValueType(type) && type != Class.class || type == byte[].class;
    }

    /**
     * @return the column of a property: @Column on the getter or on the field, else the lower-cased name
     */
    private String columnOf(String property, Method getter) {
        Column c = getter.getAnnotation(Column.class);
        // Walks from the entity class up through its superclasses while no Column has been found,
        // checking the field of the property's name in each.
        for (Class<?> k = entityClass; c == null && k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(property)) {
                    c = f.getAnnotation(Column.class);
                    break;
                }
            }
        }
        // Without any Column the name is lower-cased with the English locale, e.g. planId maps to
        // planid, so the result does not depend on the default locale.
        return c != null ? c.value() : property.toLowerCase(Locale.ENGLISH);
    }

    /**
     * Plain immutable Pair built by pair and toPairs.
     */
    private static final class SimplePair implements Pair {
        private final String column;

        private final Object value;

        SimplePair(String column, Object value) {
            this.column = column;
            this.value = value;
        }

        @Override
        public String getColumn() {
            return column;
        }

        @Override
        public Object getValue() {
            return value;
        }
    }

    /** A LIKE pattern as a pair value. */
    private static final class Like {
        /**
         * where binds this pattern as a parameter, and toString returns it too.
         */
        private final String pattern;

        Like(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            return pattern;
        }
    }
}
