package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Date;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.cprogroup.service.LivePromotionCookieMgr;
import com.baidu.beidou.testutil.FakeSocketServer;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.lpdriver.bo.LivePromotion;
import com.baidu.beidou.util.socket.NsHead;

/**
 * Live-promotion cookies stored locally and pushed to the LP server (faked on its port).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class LpCookieJobsTest {

    private static final int USER = 108300;
    private static final int LP_PORT = 8602;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private LivePromotionCookieMgr livePromotionCookieMgr;

    /** null: answer nothing; otherwise the code for every entry. */
    private final LivePromotion.ResponseEntry.ReturnCodeType[] code = {LivePromotion.ResponseEntry.ReturnCodeType.OK};

    @Before
    public void clean() {
        ThreadContext.putUserId(USER);
        jdbcTemplate.update("delete from beidoucap.live_promotion_cookie where userid = ?", USER);
    }

    private FakeSocketServer lpServer() throws Exception {
        return FakeSocketServer.startNsHead(LP_PORT, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                LivePromotion.DataOpResponse.Builder res = LivePromotion.DataOpResponse.newBuilder();
                for (LivePromotion.RequestEntry entry : LivePromotion.DataOpRequest.parseFrom(body).getRequestListList()) {
                    res.addResponseList(LivePromotion.ResponseEntry.newBuilder().setLogid(entry.getLogid())
                            .setRetCode(code[0]));
                }
                return res.build().toByteArray();
            }
        });
    }

    private static LivePromotion.RequestEntry sent(FakeSocketServer lp, int i) throws Exception {
        byte[] raw = lp.requests().get(i);
        return LivePromotion.DataOpRequest.parseFrom(Arrays.copyOfRange(raw, NsHead.HEAD_LENGTH, raw.length))
                .getRequestList(0);
    }

    private static LivePromotionCookie cookie(String id, String modTime) throws Exception {
        LivePromotionCookie cookie = new LivePromotionCookie();
        cookie.setUserId(USER);
        cookie.setCookieId(id);
        cookie.setModTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(modTime));
        return cookie;
    }

    private int count() {
        return jdbcTemplate.queryForInt("select count(*) from beidoucap.live_promotion_cookie where userid = ?", USER);
    }

    @Test
    public void insertStoresAndAddsThenTheTenthCookieDropsTheOldest() throws Exception {
        FakeSocketServer lp = lpServer();
        try {
            for (int i = 0; i < 10; i++) {
                livePromotionCookieMgr.insertCookie(cookie("c" + i, "2026-01-" + (10 + i) + " 00:00:00"));
            }
            assertEquals(10, count());
            assertEquals(10, lp.requests().size());
            assertEquals(LivePromotion.RequestEntry.OpType.ADD, sent(lp, 9).getOp());
            assertEquals("c9", sent(lp, 9).getUserInfo().getCookie().toStringUtf8());
            assertNotNull(livePromotionCookieMgr.findByUserIdAndCookie(USER, "c9").getId());

            livePromotionCookieMgr.deleteIfexcess(USER);
            assertEquals(9, count());
            assertEquals(null, livePromotionCookieMgr.findByUserIdAndCookie(USER, "c0"));
            assertEquals(LivePromotion.RequestEntry.OpType.DEL, sent(lp, 10).getOp());
            assertEquals("c0", sent(lp, 10).getUserInfo().getCookie().toStringUtf8());
        } finally {
            lp.close();
        }
    }

    @Test
    public void whenTheLpServerRefusesTheDeleteTheLocalCookieStays() throws Exception {
        for (int i = 0; i < 10; i++) {
            jdbcTemplate.update("insert into beidoucap.live_promotion_cookie (userid, cookieid, modtime) values (?,?,?)",
                    USER, "k" + i, "2026-01-" + (10 + i) + " 00:00:00");
        }
        code[0] = LivePromotion.ResponseEntry.ReturnCodeType.FAIL;
        FakeSocketServer lp = lpServer();
        try {
            livePromotionCookieMgr.deleteIfexcess(USER);
            fail("a refused delete must throw");
        } catch (RuntimeException expected) {
            assertEquals(10, count());
        } finally {
            lp.close();
        }
    }
}
