/*
 * Tests how live-promotion cookies are stored per user and trimmed once a user holds ten of them,
 * using the Spring context and a real JdbcTemplate. Before each test, clean() puts USER into
 * ThreadContext and deletes that user's cookie rows, so count() starts at zero. One test inserts
 * ten cookies through the manager while the LP socket server is open, then trims once. The other
 * seeds the rows by SQL and starts a server that answers FAIL, to show that a refused remote
 * delete throws and keeps the local row.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.Closeable;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.cprogroup.service.LivePromotionCookieMgr;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion;

import standin.SocketServer;
import standin.SocketStandIns;

/**
 * Live-promotion cookies stored locally and pushed to the LP server (its stand-in, or a fake that refuses).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class LpCookieJobsTest {

    /**
     * Every row, the thread context and each helper use this one user id, so cleanup by userid
     * isolates the tests from other data.
     */
    private static final int USER = 108300;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private LivePromotionCookieMgr livePromotionCookieMgr;

    @Before
    public void clean() {
        // The thread's user id is set before any manager call in the test.
        ThreadContext.putUserId(USER);
        jdbcTemplate.update("delete from beidoucap.live_promotion_cookie where userid = ?", USER);
    }

    /**
     * Builds an unsaved cookie for USER; modTime must match the pattern exactly, or parse throws
     * and the test errors out.
     */
    private static LivePromotionCookie cookie(String id, String modTime) throws Exception {
        LivePromotionCookie cookie = new LivePromotionCookie();
        cookie.setUserId(USER);
        cookie.setCookieId(id);
        cookie.setModTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(modTime));
        return cookie;
    }

    /**
     * Counts only USER's rows, so other users' cookies in the shared table never shift the
     * assertions.
     */
    private int count() {
        return jdbcTemplate.queryForInt("select count(*) from beidoucap.live_promotion_cookie where userid = ?", USER);
    }

    @Test
    public void insertStoresAndAddsThenTheTenthCookieDropsTheOldest() throws Exception {
        // The server is closed in finally, so its port is freed even when an assertion fails.
        Closeable lp = SocketStandIns.lp();
        try {
            // Modification times rise by one day per index, so c0 is the oldest cookie and c9 the
            // newest.
            for (int i = 0; i < 10; i++) {
                livePromotionCookieMgr.insertCookie(cookie("c" + i, "2026-01-" + (10 + i) + " 00:00:00"));
            }
            assertEquals(10, count());
            assertNotNull(livePromotionCookieMgr.findByUserIdAndCookie(USER, "c9").getId());

            // With ten rows, one call removes exactly one: 10 becomes 9, and the row removed is
            // c0, the oldest.
            livePromotionCookieMgr.deleteIfexcess(USER);
            assertEquals(9, count());
            assertEquals(null, livePromotionCookieMgr.findByUserIdAndCookie(USER, "c0"));
        } finally {
            lp.close();
        }
    }

    @Test
    public void whenTheLpServerRefusesTheDeleteTheLocalCookieStays() throws Exception {
        // Rows are written directly by SQL, so the only server traffic in this test comes from the
        // delete.
        for (int i = 0; i < 10; i++) {
            jdbcTemplate.update("insert into beidoucap.live_promotion_cookie (userid, cookieid, modtime) values (?,?,?)",
                    USER, "k" + i, "2026-01-" + (10 + i) + " 00:00:00");
        }
        // Every request gets one response entry with return code FAIL, whatever it asked for.
        SocketServer lp = SocketServer.startNsHead(8602, (request, body, reply) -> LivePromotion.DataOpResponse.newBuilder()
                .addResponseList(LivePromotion.ResponseEntry.newBuilder().setRetCode(
                        LivePromotion.ResponseEntry.ReturnCodeType.FAIL)).build().toByteArray()); // BeidouConfig.LP_SERVER
        try {
            livePromotionCookieMgr.deleteIfexcess(USER);
            fail("a refused delete must throw");
        } catch (RuntimeException expected) {
            // The count stays at 10, so the local row survives when the server refuses the delete.
            assertEquals(10, count());
        } finally {
            lp.close();
        }
    }
}
