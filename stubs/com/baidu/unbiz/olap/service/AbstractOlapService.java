// Stands in for the unbiz OLAP library's query service base: reads @OlapTable items over JDBC.
// Holds only the members this project (its subclasses) uses.
package com.baidu.unbiz.olap.service;

import com.baidu.unbiz.olap.annotation.OlapColumn;
import com.baidu.unbiz.olap.annotation.OlapTable;
import com.baidu.unbiz.olap.driver.bo.ReportRequest;
import com.baidu.unbiz.olap.obj.BaseItem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * Runs a report request against the item's @OlapTable: sums the table's basic columns per key
 * and day over the date range (both days included), adds the days up per time bucket of the
 * request's unit, and fills each bucket into a new item by its @OlapColumn fields.
 */
public abstract class AbstractOlapService {

    private static final int UNIT_NONE = 0;
    private static final int UNIT_DAY = 2;
    private static final int UNIT_WEEK = 3;
    private static final int UNIT_MONTH = 4;
    private static final int UNIT_QUARTER = 5;
    private static final int UNIT_YEAR = 6;

    private JdbcTemplate jdbcTemplate;

    /** Day column of every OLAP table. */
    private static final String DATE_COLUMN = "Date";

    /**
     * Maps the request's front-end time unit to an OLAP unit (0 none, 2 day .. 6 year).
     */
    protected abstract <T> Integer convertOlapTimeUnit(T frontTimeUnit);

    protected <T> List<T> getStorageData(ReportRequest<T> request) {
        Class<T> itemClass = request.getItemClass();
        OlapTable table = findTable(itemClass);
        if (table == null) {
            throw new IllegalArgumentException(itemClass + " has no @OlapTable");
        }
        Integer unit = convertOlapTimeUnit(request.getTimeUnit());
        if (unit == null || unit < UNIT_NONE || unit == 1 || unit > UNIT_YEAR) {
            throw new IllegalArgumentException("unsupported time unit " + request.getTimeUnit());
        }
        List<Long> ids = request.getUserIds();
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<T>();
        }

        final String[] basic = table.basicVal();
        StringBuilder sql = new StringBuilder("select ").append(table.keyVal()).append(", ").append(DATE_COLUMN);
        for (String column : basic) {
            sql.append(", sum(").append(column).append(")");
        }
        sql.append(" from ").append(table.name()).append(" where ").append(table.keyVal()).append(" in (");
        List<Object> args = new ArrayList<Object>(ids);
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        if (request.getFrom() != null) {
            sql.append(" and ").append(DATE_COLUMN).append(" >= ?");
            args.add(new java.sql.Date(dayStart(request.getFrom()).getTime()));
        }
        if (request.getTo() != null) {
            sql.append(" and ").append(DATE_COLUMN).append(" <= ?");
            args.add(new java.sql.Date(dayStart(request.getTo()).getTime()));
        }
        sql.append(" group by ").append(table.keyVal()).append(", ").append(DATE_COLUMN);
        sql.append(" order by ").append(table.keyVal()).append(", ").append(DATE_COLUMN);

        // key + bucket start -> {key, first day, last day, sums...}
        final Map<String, Object[]> buckets = new LinkedHashMap<String, Object[]>();
        final int olapUnit = unit;
        jdbcTemplate.query(sql.toString(), args.toArray(), new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet rs) throws SQLException {
                Object key = rs.getObject(1);
                Date day = new Date(rs.getDate(2).getTime());
                Date start = olapUnit == UNIT_NONE ? null : bucketStart(day, olapUnit);
                String id = key + "|" + (start == null ? "" : start.getTime());
                Object[] bucket = buckets.get(id);
                if (bucket == null) {
                    bucket = new Object[3 + basic.length];
                    bucket[0] = key;
                    bucket[1] = day;
                    for (int i = 0; i < basic.length; i++) {
                        bucket[3 + i] = BigDecimal.ZERO;
                    }
                    buckets.put(id, bucket);
                }
                bucket[2] = day;
                for (int i = 0; i < basic.length; i++) {
                    Object value = rs.getObject(3 + i);
                    if (value != null) {
                        bucket[3 + i] = ((BigDecimal) bucket[3 + i]).add(new BigDecimal(value.toString()));
                    }
                }
            }
        });

        Map<String, Field> fields = columnFields(itemClass);
        List<T> items = new ArrayList<T>(buckets.size());
        for (Object[] bucket : buckets.values()) {
            T item = newItem(itemClass);
            setColumn(item, fields.get(table.keyVal()), bucket[0]);
            for (int i = 0; i < basic.length; i++) {
                setColumn(item, fields.get(basic[i]), bucket[3 + i]);
            }
            if (item instanceof BaseItem) {
                Date first = (Date) bucket[1];
                Date last = (Date) bucket[2];
                if (olapUnit == UNIT_NONE) {
                    first = request.getFrom() == null ? first : dayStart(request.getFrom());
                    last = request.getTo() == null ? last : dayStart(request.getTo());
                } else {
                    first = later(bucketStart(first, olapUnit), request.getFrom());
                    last = earlier(bucketEnd(first, olapUnit), request.getTo());
                }
                ((BaseItem) item).setTimeRange(first, last);
                ((BaseItem) item).afterAssemble(olapUnit);
            }
            items.add(item);
        }
        return items;
    }

    private static OlapTable findTable(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            OlapTable table = c.getAnnotation(OlapTable.class);
            if (table != null) {
                return table;
            }
        }
        return null;
    }

    /** Column name -> @OlapColumn field, a subclass's field before its superclass's. */
    private static Map<String, Field> columnFields(Class<?> clazz) {
        Map<String, Field> fields = new HashMap<String, Field>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                OlapColumn column = field.getAnnotation(OlapColumn.class);
                if (column != null && !fields.containsKey(column.value())) {
                    field.setAccessible(true);
                    fields.put(column.value(), field);
                }
            }
        }
        return fields;
    }

    private static <T> T newItem(Class<T> itemClass) {
        try {
            Constructor<T> constructor = itemClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + itemClass, e);
        }
    }

    /** Sets a numeric column value on a field of any numeric, BigDecimal or String type. */
    private static void setColumn(Object item, Field field, Object value) {
        if (field == null || value == null) {
            return;
        }
        BigDecimal number = new BigDecimal(value.toString());
        Class<?> type = field.getType();
        Object converted;
        if (type == int.class || type == Integer.class) {
            converted = number.intValue();
        } else if (type == long.class || type == Long.class) {
            converted = number.longValue();
        } else if (type == double.class || type == Double.class) {
            converted = number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            converted = number.floatValue();
        } else if (type == BigDecimal.class) {
            converted = number;
        } else if (type == String.class) {
            converted = value.toString();
        } else {
            throw new IllegalStateException("unsupported column field type " + field);
        }
        try {
            field.set(item, converted);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Date dayStart(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private static Date bucketStart(Date day, int unit) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dayStart(day));
        if (unit == UNIT_WEEK) {
            int offset = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
            cal.add(Calendar.DAY_OF_MONTH, -offset);
        } else if (unit == UNIT_MONTH) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
        } else if (unit == UNIT_QUARTER) {
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
        } else if (unit == UNIT_YEAR) {
            cal.set(Calendar.DAY_OF_YEAR, 1);
        }
        return cal.getTime();
    }

    /** Last day of the bucket starting at start. */
    private static Date bucketEnd(Date start, int unit) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(bucketStart(start, unit));
        if (unit == UNIT_DAY) {
            return cal.getTime();
        } else if (unit == UNIT_WEEK) {
            cal.add(Calendar.DAY_OF_MONTH, 7);
        } else if (unit == UNIT_MONTH) {
            cal.add(Calendar.MONTH, 1);
        } else if (unit == UNIT_QUARTER) {
            cal.add(Calendar.MONTH, 3);
        } else {
            cal.add(Calendar.YEAR, 1);
        }
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime();
    }

    private static Date later(Date date, Date bound) {
        return bound == null || !date.before(dayStart(bound)) ? date : dayStart(bound);
    }

    private static Date earlier(Date date, Date bound) {
        return bound == null || !date.after(dayStart(bound)) ? date : dayStart(bound);
    }

    public void setDataSource(DataSource dataSource) {
        this.jdbcTemplate = new JdbcTemplate(dataSource);
    }
}
