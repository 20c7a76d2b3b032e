/*
 * Checks StatDAOImpl2's lookups between site signs and literals in beidouurl.sitekv, its
 * Redis-first variant, and ClickUrlDao's click sums per URL. setUp() clears and seeds three sitekv
 * rows and saves BeidouConfig's Redis flag; tearDown() restores that flag, removes the Redis
 * manager from the DAO and clears the rows again, since the Redis test changes both on objects
 * every test shares. The click test writes to click37 under one fixed ad id, which clean() removes
 * by.
 */
package com.baidu.beidou.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import redis.clients.jedis.Jedis;

import com.baidu.beidou.stat.dao.ClickUrlDao;
import com.baidu.beidou.stat.dao.impl.StatDAOImpl2;
import com.baidu.beidou.stat.vo.ClickStatVo;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.unbiz.redis.RedisCacheManager;

/**
 * Site key-value lookups (MariaDB, or Redis first when enabled) and click statistics per URL.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class StatDaoTest {

    private static final BigInteger SIGN_A = new BigInteger("18446744073709106001"); // above Long.MAX_VALUE
    private static final BigInteger SIGN_B = new BigInteger("106002");
    private static final BigInteger SIGN_C = new BigInteger("106003");
    private static final int CLICK_USER = 106537; // table click37
    private static final long AID = 1065370L;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private StatDAOImpl2 statDAO2;
    @Resource
    private ClickUrlDao clickUrlDao;

    /**
     * BeidouConfig's Redis flag is a static setting seen by every test, so its value is saved here
     * and put back in tearDown().
     */
    private boolean savedRedisFlag;

    @Before
    public void setUp() {
        // Removes rows an aborted run may have left before the three signs are inserted again.
        clean();
        savedRedisFlag = BeidouConfig.USE_REDIS_TO_QUERY_SITEKV_ENABLED;
        // SIGN_C's literal is empty; the reverse lookup leaves it out.
        jdbcTemplate.update("insert into beidouurl.sitekv (sign, literal) values (?, ?), (?, ?), (?, ?)",
                SIGN_A, "b.t-tool-report.com", SIGN_B, "a.t-tool-report.com", SIGN_C, "");
    }

    @After
    public void tearDown() {
        BeidouConfig.USE_REDIS_TO_QUERY_SITEKV_ENABLED = savedRedisFlag;
        // Drops the RedisCacheManager the Redis test installs on the shared DAO.
        statDAO2.setRedisCacheMgr(null);
        clean();
    }

    private void clean() {
        jdbcTemplate.update("delete from beidouurl.sitekv where sign in (?, ?, ?)", SIGN_A, SIGN_B, SIGN_C);
        jdbcTemplate.update("delete from beidouurl.click37 where aid = ?", AID);
    }

    @Test
    public void siteKeysAndValuesAreLookedUpBothWays() {
        assertEquals(SIGN_A, statDAO2.querySiteKey("b.t-tool-report.com"));
        // An unknown literal gives -1 rather than null.
        assertEquals(BigInteger.valueOf(-1), statDAO2.querySiteKey("none.t-tool-report.com"));

        // BigInteger.ONE has no row and is simply missing from the result.
        Map<BigInteger, String> values = statDAO2.querySiteValue(set(SIGN_A, SIGN_B, BigInteger.ONE));
        assertEquals(2, values.size());
        assertEquals("b.t-tool-report.com", values.get(SIGN_A));

        // The result keeps its order: DESC puts the larger SIGN_A first, and any other order word
        // gives ascending order.
        Map<BigInteger, String> ordered = statDAO2.querySiteValue(set(SIGN_A, SIGN_B), "DESC");
        assertEquals(Arrays.asList(SIGN_A, SIGN_B), new ArrayList<BigInteger>(ordered.keySet()));
        ordered = statDAO2.querySiteValue(set(SIGN_A, SIGN_B), "drop table");
        assertEquals(Arrays.asList(SIGN_B, SIGN_A), new ArrayList<BigInteger>(ordered.keySet()));

        // The empty literal and the unknown one find nothing, leaving two entries even though
        // SIGN_C's row holds an empty literal.
        Map<BigInteger, String> keys = statDAO2.querySiteKeys(Arrays.asList("a.t-tool-report.com", "b.t-tool-report.com",
                "", "none.t-tool-report.com"));
        assertEquals(2, keys.size());
        assertEquals("a.t-tool-report.com", keys.get(SIGN_B));
        assertFalse(keys.containsKey(SIGN_C));
    }

    @Test
    public void cachedValuesComeFromRedisOnlyWhenEverySignIsThere() {
        // Needs a Redis server on the local default port; the sitekv hash gets a cached value for
        // SIGN_A that differs from the table, and SIGN_B is removed from it.
        Jedis jedis = new Jedis("127.0.0.1", 6379);
        try {
            jedis.hset("sitekv", SIGN_A.toString(), "cached-b.t-tool-report.com");
            jedis.hdel("sitekv", SIGN_B.toString());
            BeidouConfig.USE_REDIS_TO_QUERY_SITEKV_ENABLED = true;
            statDAO2.setRedisCacheMgr(new RedisCacheManager());

            assertEquals("cached-b.t-tool-report.com", statDAO2.queryCachedSiteValue(set(SIGN_A)).get(SIGN_A));
            // one sign missing in Redis: all are read from the database
            Map<BigInteger, String> mixed = statDAO2.queryCachedSiteValue(set(SIGN_A, SIGN_B));
            assertEquals("b.t-tool-report.com", mixed.get(SIGN_A));
            assertEquals("a.t-tool-report.com", mixed.get(SIGN_B));

            BeidouConfig.USE_REDIS_TO_QUERY_SITEKV_ENABLED = false;
            // With the flag off the table is read even though Redis still holds SIGN_A.
            assertEquals("b.t-tool-report.com", statDAO2.queryCachedSiteValue(set(SIGN_A)).get(SIGN_A));
        } finally {
            // Removes the cached field so later runs start from the table values.
            jedis.hdel("sitekv", SIGN_A.toString());
            jedis.close();
        }
    }

    @Test
    public void clicksAreSummedPerUrlInTheDateRange() throws Exception {
        String insert = "insert into beidouurl.click37 (aid, site, url, clks, cost, clickdate) values (?,?,?,?,?,?)";
        // In range for a.com: a.com/1 with 10 + 5 clicks and cost 500 + 100, a.com/2 with 20 and
        // 300; a.com/3 lies after the range and b.com is another site.
        jdbcTemplate.update(insert, AID, "a.com", "a.com/1", 10, 500, "2026-05-01");
        jdbcTemplate.update(insert, AID, "a.com", "a.com/1", 5, 100, "2026-05-02");
        jdbcTemplate.update(insert, AID, "a.com", "a.com/2", 20, 300, "2026-05-02");
        jdbcTemplate.update(insert, AID, "a.com", "a.com/3", 1, 100, "2026-05-05");
        jdbcTemplate.update(insert, AID, "b.com", "b.com/1", 1, 100, "2026-05-01");

        List<Map<String, Object>> byCost = clickUrlDao.queryClickUrlInfo(CLICK_USER, AID, "a.com", "2026-05-01", "2026-05-02",
                0, 10, "cost", "desc");
        assertEquals(2, byCost.size());
        assertEquals("a.com/1", byCost.get(0).get("url"));
        assertEquals(15, ((Number) byCost.get(0).get("click")).intValue());
        // Cost is reported divided by 100: 600 becomes 6.
        assertEquals(0, new BigDecimal("6").compareTo(new BigDecimal(byCost.get(0).get("costs").toString())));

        // An unrecognised direction still sorts descending, so offset 1 with page size 1 returns
        // the second URL.
        List<Map<String, Object>> page = clickUrlDao.queryClickUrlInfo(CLICK_USER, AID, "a.com", "2026-05-01", "2026-05-02",
                1, 1, "clks", "; drop");
        assertEquals(1, page.size());
        assertEquals("a.com/1", page.get(0).get("url")); // clicks descending: a.com/2, then a.com/1

        ClickStatVo total = clickUrlDao.queryClickUrlCount(CLICK_USER, AID, "a.com", "2026-05-01", "2026-05-02");
        // The count is of rows, three, not of URLs; clicks 10 + 5 + 20 = 35 and cost 900 / 100 =
        // 9.
        assertEquals(3, total.getCount());
        assertEquals(35, total.getClks());
        assertEquals(9.0, total.getCost(), 1e-9);

        // a time of day in the range counts whole days in the details, as in the totals
        int clicks = 0;
        for (Map<String, Object> row : clickUrlDao.queryClickUrlInfo(CLICK_USER, AID, "a.com", "2026-05-01 08:00:00",
                "2026-05-02", 0, 10, "cost", "desc")) {
            clicks += ((Number) row.get("click")).intValue();
        }
        assertEquals(35, clicks);
        assertEquals(35, clickUrlDao.queryClickUrlCount(CLICK_USER, AID, "a.com", "2026-05-01 08:00:00", "2026-05-02").getClks());
    }

    private static Set<BigInteger> set(BigInteger... signs) {
        return new HashSet<BigInteger>(Arrays.asList(signs));
    }
}
