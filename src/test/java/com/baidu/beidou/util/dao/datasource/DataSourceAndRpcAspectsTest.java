/*
 * Tests DynamicDataSourceInterceptor, which sets a data source key around DAO method calls, and
 * the rpcStat log lines written for RE and LP service calls. Most tests wrap a small KeyDao in a
 * Spring class proxy that carries the interceptor, so each method returns the key in force while
 * it runs. The remaining tests call the context's UserTagDao, REService and LPCommonService.
 * Shared state lives in the dataSourceKey bean, ThreadContext and log4j loggers, and reset
 * restores the read-source map, clears the thread-context entries and detaches the appender after
 * every test.
 */
package com.baidu.beidou.util.dao.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.testutil.CapturingAppender;
import com.baidu.beidou.user.dao.UserTagDao;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.lpdriver.exception.LPException;
import com.baidu.beidou.util.lpdriver.service.LPCommonService;
import com.baidu.beidou.util.redriver.service.REService;

/**
 * The data-source switch around DAO calls and the rpcStat log of @RpcMonitor methods, as the context applies them.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class DataSourceAndRpcAspectsTest {

    @Resource
    private DynamicDataSourceInterceptor dynamicDataSourceInterceptor;
    @Resource
    private DynamicDataSourceKeyImpl dataSourceKey;
    @Resource
    private UserTagDao userTagDao;
    @Resource
    private REService rEService;
    @Resource
    private LPCommonService lPCommonService;

    /**
     * One appender records events from whichever loggers a test attaches it to; events is its
     * list, and the assertions read it by position.
     */
    private final CapturingAppender appender = new CapturingAppender();
    private final List<LoggingEvent> events = appender.events;

    @After
    public void reset() {
        // The read-source map belongs to the shared context bean, so a map replaced by one test
        // would otherwise change the routing in later tests.
        dataSourceKey.setReadDateSourceMap(new HashMap<String, String>());
        ThreadContext.putContext("action_debug", null);
        ThreadContext.putContext(DynamicDataSourceInterceptor.DB_ACCESS_TIMES, null);
        for (String name : new String[] {"rpcStat", DynamicDataSourceInterceptor.class.getName()}) {
            Logger.getLogger(name).removeAppender(appender);
            // setLevel(null) makes the logger inherit its level again, undoing the INFO level set
            // by the logging tests.
            Logger.getLogger(name).setLevel(null);
        }
    }

    /** A DAO: each call reports the data source key it runs under. */
    public static class KeyDao {
        /**
         * Set by proxy to the context's key bean and read during the call, while the interceptor
         * has the key set.
         */
        DynamicDataSourceKey key;

        public String findByIds(int userId, List<String> names) {
            return key.getKey();
        }

        public String saveUnit(Object unit) {
            return key.getKey();
        }
    }

    /**
     * A class proxy (setProxyTargetClass) is needed because KeyDao implements no interface; the
     * interceptor decides by method name, so findByIds and saveUnit determine which key is chosen.
     */
    private KeyDao proxy(DynamicDataSourceInterceptor interceptor) {
        KeyDao target = new KeyDao();
        target.key = dataSourceKey;
        ProxyFactory factory = new ProxyFactory(target);
        factory.setProxyTargetClass(true);
        factory.addAdvice(interceptor);
        return (KeyDao) factory.getProxy();
    }

    @Test
    public void readsGoToTheReadSourceAndWritesToTheWriteSourceThenTheKeyIsCleared() {
        // Maps write source addb to read source addb_read, so findByIds runs on addb_read and
        // saveUnit runs on addb.
        dataSourceKey.setReadDateSourceMap(Collections.singletonMap("addb", "addb_read"));
        // The access counter is cleared so that the count of 2 below covers exactly these two
        // calls.
        ThreadContext.putContext(DynamicDataSourceInterceptor.DB_ACCESS_TIMES, null);
        KeyDao dao = proxy(dynamicDataSourceInterceptor);
        assertEquals("addb_read", dao.findByIds(105040, Arrays.asList("a")));
        assertEquals("addb", dao.saveUnit("u"));
        // Once the calls return, the key is back to null, so code outside a DAO call has no source
        // selected.
        assertNull(dataSourceKey.getKey());
        assertEquals(2, ThreadContext.getContext(DynamicDataSourceInterceptor.DB_ACCESS_TIMES));

        // a read without a read source stays on the write source
        dataSourceKey.setReadDateSourceMap(new HashMap<String, String>());
        assertEquals("addb", dao.findByIds(105040, Arrays.asList("a")));
    }

    @Test
    public void daoMethodsInheritedFromTheBaseDaoAlsoSwitchAndCount() {
        final List<Object> asked = new ArrayList<Object>();
        // Anonymous map that records every write key it is asked for and always answers addb_read,
        // showing that the lookup happened once and for which key.
        dataSourceKey.setReadDateSourceMap(new HashMap<String, String>() {
            @Override
            public String get(Object writeKey) {
                asked.add(writeKey);
                return "addb_read";
            }
        });
        ThreadContext.putUserId(900352); // on database 4
        ThreadContext.putContext(DynamicDataSourceInterceptor.DB_ACCESS_TIMES, null);
        // UserTagDao.get comes from the base DAO, yet the read-source lookup is still made, once,
        // for addb, and the call is counted once; no tag exists for 900352, so the result is null.
        assertNull(userTagDao.get(900352));
        assertEquals(Arrays.asList("addb"), asked);
        assertEquals(1, ThreadContext.getContext(DynamicDataSourceInterceptor.DB_ACCESS_TIMES));
    }

    @Test
    public void theLongestPatternWinsAndOtherValuesAreLiteralKeys() {
        // A new interceptor with its own attributes, so the context's bean keeps its
        // configuration.
        DynamicDataSourceInterceptor interceptor = new DynamicDataSourceInterceptor();
        interceptor.setDataSourceKey(dataSourceKey);
        HashMap<String, String> attributes = new HashMap<String, String>();
        // Both calls match two patterns: save* and find* win over * because they are longer, and
        // capdb, being neither read nor write, is used as the key itself.
        attributes.put("*", "WRITE");
        attributes.put("save*", "capdb");
        attributes.put("find*", "read");
        interceptor.setAttributes(attributes);
        KeyDao dao = proxy(interceptor);
        assertEquals("capdb", dao.saveUnit("u"));
        assertEquals("addb", dao.findByIds(1, null)); // "read" in any case is READ
    }

    @Test
    public void slowOrDebuggedCallsAreLoggedWithTheirArguments() {
        Logger logger = Logger.getLogger(DynamicDataSourceInterceptor.class.getName());
        logger.addAppender(appender);
        // INFO lets through entries at INFO or above, whatever level the configuration gives this
        // logger.
        logger.setLevel(Level.INFO);
        ThreadContext.putUserId(105040);
        KeyDao dao = proxy(dynamicDataSourceInterceptor);
        dao.findByIds(3, Arrays.asList("a", "b"));
        assertTrue(events.isEmpty()); // fast and no action_debug

        // With action_debug set, calls are logged even when fast, and each entry includes the user
        // id from ThreadContext.
        ThreadContext.putContext("action_debug", 1);
        dao.findByIds(3, Arrays.asList("a", "b"));
        dao.saveUnit(new java.util.Date()); // neither java.lang nor a collection: no argument list
        assertEquals(2, events.size());
        // The first entry shows the int argument as is and the list argument in parentheses:
        // findByIds(3,(a,b)).
        String line = events.get(0).getRenderedMessage();
        assertTrue(line, line.contains("UserID:105040"));
        assertTrue(line, line.contains(".findByIds(3,(a,b)) - "));
        // For the Date argument the entry holds .null - where the method and argument list would
        // otherwise appear.
        assertTrue(events.get(1).getRenderedMessage(), events.get(1).getRenderedMessage().contains(".null - "));
    }

    @Test
    public void rpcMonitorMethodsAreTimedIntoRpcStatEvenWhenTheyFail() throws Exception {
        Logger logger = Logger.getLogger("rpcStat");
        logger.addAppender(appender);
        logger.setLevel(Level.INFO);

        // A null request makes getREResultBo return null, yet the call is still logged as a
        // tab-separated line: class name, 2 in the second column, RE, the method name in the fifth
        // column and [-] in the sixth.
        assertNull(rEService.getREResultBo(null));
        String[] columns = events.get(0).getRenderedMessage().split("\t");
        assertEquals("REServiceImpl", columns[0]);
        assertEquals("2", columns[1]);
        assertEquals("RE", columns[2]);
        assertTrue(columns[4].contains("getREResultBo"));
        assertEquals("[-]", columns[5]);

        LivePromotionCookie cookie = new LivePromotionCookie();
        cookie.setId(1L);
        cookie.setUserId(105041);
        cookie.setCookieId("c");
        try {
            lPCommonService.addCookie(cookie); // nobody listens on the LP port
            fail("the call must fail");
        } catch (LPException e) {
            // By the time the LPException reaches this catch block, the failed call has been
            // logged as the second entry, with 3 in its second column.
            assertEquals(2, events.size());
            assertEquals("3", events.get(1).getRenderedMessage().split("\t")[1]);
        }
    }
}
