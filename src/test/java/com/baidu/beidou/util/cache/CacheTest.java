package com.baidu.beidou.util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import redis.clients.jedis.Jedis;

import com.baidu.beidou.util.memcache.BeidouCacheInstance;

/**
 * The cache facade (memcached, then Redis) and the trade dictionary cache.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CacheTest {

    /**
     * The shared t105020 prefix keeps these keys apart from other data in the stores; BOTH_KEY is
     * written to both stores so the facade's precedence can be observed.
     */
    private static final String MC_KEY = "t105020:mc";
    private static final String REDIS_KEY = "t105020:redis";
    private static final String BOTH_KEY = "t105020:both";

    @Resource
    private BeidouCacheFacade beidouCacheFacade;
    @Resource
    private TradeCache tradeCache;
    @Resource
    private JdbcTemplate jdbcTemplate;

    @After
    public void clean() {
        Jedis jedis = new Jedis("127.0.0.1", 6379);
        try {
            jedis.del(REDIS_KEY, BOTH_KEY);
        } finally {
            jedis.close();
        }
        for (String key : new String[] {MC_KEY, BOTH_KEY}) {
            // Memcached entries are not deleted here; each is overwritten with an empty string and
            // an expiry argument of 1.
            BeidouCacheInstance.getInstance().memcacheRandomSet(key, "", 1);
        }
        jdbcTemplate.update("delete from beidoucode.newadtrade where tradeid between 105020 and 105029");
    }

    /**
     * Stores the value as Java-serialised bytes under the UTF-8 bytes of the key, which is the
     * binary form the facade must read back and deserialise.
     */
    private static void redisSet(String key, Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        Jedis jedis = new Jedis("127.0.0.1", 6379);
        try {
            jedis.set(key.getBytes("UTF-8"), bytes.toByteArray());
        } finally {
            jedis.close();
        }
    }

    @Test
    public void facadeReadsMemcacheFirstThenRedis() throws Exception {
        BeidouCacheInstance.getInstance().memcacheRandomSet(MC_KEY, "from-mc", 60);
        BeidouCacheInstance.getInstance().memcacheRandomSet(BOTH_KEY, "both-mc", 60);
        // An Integer goes into Redis to show that non-string values also survive the round trip;
        // 105020 autoboxes and compares equal to the Integer the facade returns.
        redisSet(REDIS_KEY, 105020);
        redisSet(BOTH_KEY, "both-redis");

        assertEquals("from-mc", beidouCacheFacade.get(MC_KEY));
        assertEquals(105020, beidouCacheFacade.get(REDIS_KEY));
        // BOTH_KEY holds different values in the two stores; getting the memcached value shows
        // that memcached is consulted first.
        assertEquals("both-mc", beidouCacheFacade.get(BOTH_KEY));
        // A key found in neither store yields null rather than an exception.
        assertNull(beidouCacheFacade.get("t105020:absent"));
    }

    @Test
    public void tradeCacheLoadsTheTradeDictionaryOnStart() {
        jdbcTemplate.update("insert into beidoucode.newadtrade (tradeid, tradename, type) values (?,?,?)", 105020, "books", 1);
        jdbcTemplate.update("insert into beidoucode.newadtrade (tradeid, tradename, type) values (?,?,?)", 105021, "music", 2);
        // start is called by hand because these rows were inserted after the context had already
        // started.
        tradeCache.start(); // as at the context's start
        assertEquals("music", tradeCache.getNewAdTradeById(105021).getTradeName());
        assertEquals(2, tradeCache.getNewAdTradeById(105021).getType());
        // 105029 lies inside the range clean deletes but is never inserted, so an unknown id must
        // give null.
        assertNull(tradeCache.getNewAdTradeById(105029));
    }
}
