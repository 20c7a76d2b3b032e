/*
 * Translates between site literals and their numeric sign values stored in beidouurl.sitekv, using
 * the BaseDaoSupport query helpers and plain JDBC. Lookups by sign build an IN list from the key
 * numbers and pass the rows through convert, which fills a HashMap or LinkedHashMap chosen by the
 * caller. The cached lookup first tries a Redis hash when a config switch is on and falls back to
 * the same SQL on any miss or error. redisCacheMgr is injected through its setter and is used only
 * on that Redis path.
 */
package com.baidu.beidou.stat.dao.impl;

import com.baidu.beidou.stat.dao.StatDAO2;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.unbiz.redis.RedisCacheManager;

import java.math.BigInteger;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowCallbackHandler;

/**
 * 用于处理site的数据库操作实现类
 */
public class StatDAOImpl2 extends BaseDaoSupport implements StatDAO2 {

    private static final Log LOG = LogFactory.getLog(StatDAOImpl2.class);

    /**
     * Redis缓存客户端
     */
    private RedisCacheManager redisCacheMgr;

    /**
     * 根据域名获取sign值
     * @param value 域名字符串表示
     * @return 域名sign值
     */
    public BigInteger querySiteKey(String value) {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT sign FROM beidouurl.sitekv WHERE literal= ? ");
        // The literal is bound as a parameter, and each row comes back as a map keyed by column
        // name.
        List result = super.findByCondition(sql.toString(), new Object[] { value });

        // No matching row returns -1 instead of null, so callers compare against -1; when several
        // rows match, only the first is used.
        if (CollectionUtils.isEmpty(result)) {
            return BigInteger.valueOf(-1);
        }

        // The sign column is cast straight to BigInteger, so the driver has to return it as that
        // type or the cast throws.
        Map record = (Map) result.get(0);
        return (BigInteger) record.get("sign");
    }

    /**
     * 根据域名sign值从sitekv表获取域名字符串表示
     * @param keys sign值的集合
     * @return 返回结果, null表示sign值可能不存在或未入库
     */
    public Map<BigInteger, String> querySiteValue(Set<BigInteger> keys) {

        // A null or empty set returns an empty map without touching the database.
        if (CollectionUtils.isEmpty(keys)) {
            return new HashMap<BigInteger, String>(0);
        }

        // Keys are copied and sorted numerically so a given set always yields the same IN list
        // text. The numbers are joined with commas directly into the SQL.
        List<BigInteger> keyList = new ArrayList<BigInteger>(keys.size());
        keyList.addAll(keys);
        Collections.sort(keyList);
        String keyStr = StringUtils.makeStrFromCollection(keyList, ",");
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT sign, literal FROM beidouurl.sitekv WHERE sign in (");
        sql.append(keyStr);
        sql.append(")");
        long start = System.currentTimeMillis();
        List<Map<String, Object>> stat = super.findByCondition(sql.toString(), null);
        log.info("query " + keys.size() + " sitekv using " + (System.currentTimeMillis() - start) + "ms");
        Map<BigInteger, String> result = new HashMap<BigInteger, String>();
        // Signs that are absent from sitekv get no entry in the map.
        convert(result, stat);
        return result;
    }

    /**
     * 根据域名sign值从集群缓存（Redis/MySQL）中获取域名字符串表示
     * @param keys sign值的集合
     * @return 返回结果, null表示sign值可能不存在或未入库
     */
    public Map<BigInteger, String> queryCachedSiteValue(Set<BigInteger> keys) {
        if (CollectionUtils.isEmpty(keys)) {
            return new HashMap<>(0);
        }
        try {
            // 根据开关开启从Redis查询的逻辑
            if (BeidouConfig.USE_REDIS_TO_QUERY_SITEKV_ENABLED) {
                long start = System.currentTimeMillis();
                List<String> signList = new ArrayList<>(keys.size());
                for (BigInteger key : keys) {
                    signList.add(key.toString());
                }
                // Sorting here is by string, so signs 5 and 12 are requested as "12", "5". Values
                // come back in the same order and are paired with the signs by index.
                Collections.sort(signList);
                List<String> literalList = redisCacheMgr.hmGetByStringSerializer("sitekv",
                        signList.toArray(new String[0]));
                boolean isResultValidToBeUsed = true;
                // Redis results are used all or nothing: a size mismatch or any null literal
                // discards the partial map. For keys 5 and 12 with only 12 cached, the loop breaks
                // at "5" and both keys are read from MySQL.
                if (literalList.size() == signList.size()) {
                    Map<BigInteger, String> result = new HashMap<>();
                    for (int index = 0; index < literalList.size(); index++) {
                        String literal = literalList.get(index);
                        if (literal == null) {
                            isResultValidToBeUsed = false;
                            LOG.warn("Redis not hit for sign=" + signList.get(index));
                            break;
                        }
                        result.put(new BigInteger(signList.get(index)), literalList.get(index));
                    }
                    if (isResultValidToBeUsed) {
                        log.info("query " + keys.size() + " redis sitekv totally using " +
                                (System.currentTimeMillis() - start) + "ms");
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Failed to query sitekv from redis", e);
        }
        // Reached when the switch is off or Redis missed or failed; the SQL below matches
        // querySiteValue(Set).
        LOG.warn("KV cache not hit or disabled, use MySQL to query");
        List<BigInteger> keyList = new ArrayList<>(keys.size());
        keyList.addAll(keys);
        Collections.sort(keyList);
        String keyStr = StringUtils.makeStrFromCollection(keyList, ",");
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT sign, literal FROM beidouurl.sitekv WHERE sign in (");
        sql.append(keyStr);
        sql.append(")");
        long start = System.currentTimeMillis();
        List<Map<String, Object>> stat = super.findByCondition(sql.toString(), null);
        log.info("query " + keys.size() + " sitekv using " + (System.currentTimeMillis() - start) + "ms");
        Map<BigInteger, String> result = new HashMap<>();
        convert(result, stat);
        return result;
    }

    /**
     * 根据域名sign值从sitekv表获取域名字符串表示，按照 literal 排序
     * @param keys sign值的集合
     * @param order 排序方向
     * @return 返回结果, null表示sign值可能不存在或未入库
     */
    public Map<BigInteger, String> querySiteValue(Set<BigInteger> keys, String order) {

        // A null or empty set returns an empty LinkedHashMap.
        if (CollectionUtils.isEmpty(keys)) {
            return new LinkedHashMap<BigInteger, String>(0);
        }

        // 排序方向直接拼入SQL，只允许asc/desc
        if (!"desc".equalsIgnoreCase(order)) {
            // A null order also ends up as asc.
            order = "asc";
        }

        // Keys are not sorted here because ORDER BY literal sets the row order, which the
        // LinkedHashMap keeps.
        String keyStr = StringUtils.makeStrFromCollection(keys, ",");
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT sign, literal FROM beidouurl.sitekv WHERE sign in (");
        sql.append(keyStr);
        sql.append(") order by literal ");
        sql.append(order);
        List<Map<String, Object>> stat = super.findByCondition(sql.toString(), null);
        Map<BigInteger, String> result = new LinkedHashMap<BigInteger, String>();
        convert(result, stat);
        return result;
    }

    /**
     * Copies each row's sign and literal into result. If two rows share a sign, the later literal
     * wins, and iteration order follows the map type the caller passed.
     */
    private void convert(Map<BigInteger, String> result, List<Map<String, Object>> stat) {
        for (Map<String, Object> item : stat) {
            BigInteger sign = (BigInteger) item.get("sign");
            String literal = (String) item.get("literal");
            result.put(sign, literal);
        }
    }

    /**
     * Looks up signs for site literals with one bound placeholder per value, so three values give
     * IN (?,?,?). The result maps each sign to its literal.
     */
    public Map<BigInteger, String> querySiteKeys(Collection<String> values) {
        final Map<BigInteger, String> result = new HashMap<BigInteger, String>(0);

        if (CollectionUtils.isEmpty(values)) {
            return result;
        }

        Object[] args = values.toArray();
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT sign, literal FROM beidouurl.sitekv WHERE literal in (");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sql.append(",");
            }
            sql.append("?");
        }
        sql.append(") order by sign ");
        getJdbcTemplate().query(sql.toString(), args, new RowCallbackHandler() {
            @Override
            public void processRow(ResultSet rs) throws SQLException {
                // The handler reads the current row, then advances the result set itself with
                // rs.next() until no rows are left. Rows with a null sign or an empty literal are
                // skipped.
                do {
                    BigInteger sign = (BigInteger)rs.getObject(1);
                    String siteUrl = rs.getString(2);
                    if (sign != null && !StringUtils.isEmpty(siteUrl)) {
                        result.put(sign, siteUrl);
                    }
                } while (rs.next());
            }
        });
        return result;
    }

    public RedisCacheManager getRedisCacheMgr() {
        return redisCacheMgr;
    }

    /**
     * If the Redis switch is on and no manager was set, the resulting exception is caught in
     * queryCachedSiteValue and the MySQL path is used.
     */
    public void setRedisCacheMgr(RedisCacheManager redisCacheMgr) {
        this.redisCacheMgr = redisCacheMgr;
    }
}
