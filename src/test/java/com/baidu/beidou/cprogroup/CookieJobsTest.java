/*
 * Tests the live-promotion cookies kept for each user by LivePromotionCookieMgr. One test removes
 * rows older than a cutoff in batches, for every user. The other checks that the per-user trim
 * leaves nine cookies alone. Each test inserts its own rows through insert().
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

/**
 * Live-promotion cookies kept per user (LivePromotionCookieMgr).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CookieJobsTest {

    private static final int USER = 101200;
    private static final int OTHER_USER = 101270;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private LivePromotionCookieMgr livePromotionCookieMgr;

    @Before
    public void clean() {
        // Runs only before each test, so the rows of the last test stay in the table until the
        // next run.
        ThreadContext.putUserId(USER);
        jdbcTemplate.update("delete from beidoucap.live_promotion_cookie where userid in (?, ?)", USER, OTHER_USER);
    }

    @Test
    public void expiredCookiesAreDeletedInBatchesAndNewerOnesKept() {
        // 45 expired rows take three batches (20, 20, 5); the newer ones stay
        for (int i = 0; i < 45; i++) {
            // The 45 rows alternate between the two users, with modtimes spread over January 1 to
            // 5, all before the cutoff.
            insert(i % 2 == 0 ? USER : OTHER_USER, "old" + i, "2026-01-0" + (1 + i % 5) + " 10:00:00");
        }
        insert(USER, "fresh", "2026-03-01 10:00:00");
        insert(OTHER_USER, "fresh2", "2026-02-10 00:00:00");

        // Only "fresh" survives: "fresh2" has a modtime exactly equal to the cutoff and is deleted
        // too, so rows at the cutoff count as expired.
        livePromotionCookieMgr.delExpireCookie("2026-02-10 00:00:00");

        assertEquals(1, jdbcTemplate.queryForInt(
                "select count(*) from beidoucap.live_promotion_cookie where userid in (?, ?)", USER, OTHER_USER));
        LivePromotionCookie fresh = livePromotionCookieMgr.findByUserIdAndCookie(USER, "fresh");
        assertEquals("fresh", fresh.getCookieId());
        // A lookup for a cookie that no longer exists returns null.
        assertNull(livePromotionCookieMgr.findByUserIdAndCookie(OTHER_USER, "fresh2"));
    }

    @Test
    public void belowTheLimitOfTenNothingIsDropped() {
        // Nine cookies dated January 1 to 9 stay one below the limit of ten, so deleteIfexcess
        // must remove none.
        for (int i = 0; i < 9; i++) {
            insert(USER, "c" + i, "2026-01-0" + (i + 1) + " 00:00:00");
        }
        livePromotionCookieMgr.deleteIfexcess(USER);
        assertEquals(9, jdbcTemplate.queryForInt(
                "select count(*) from beidoucap.live_promotion_cookie where userid = ?", USER));
    }

    /**
     * Writes modtime as a "yyyy-MM-dd HH:mm:ss" string and leaves the conversion to the database.
     */
    private void insert(int userId, String cookie, String modTime) {
        jdbcTemplate.update("insert into beidoucap.live_promotion_cookie (userid, cookieid, modtime) values (?,?,?)",
                userId, cookie, modTime);
    }
}
