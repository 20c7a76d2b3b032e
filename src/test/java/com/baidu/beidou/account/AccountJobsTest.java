package com.baidu.beidou.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.account.service.AccountMgr;
import com.baidu.beidou.account.service.MfcService;
import com.baidu.beidou.account.service.UserCommitKeywordBlacklistMgr;
import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.util.ThreadContext;

/**
 * Accounts: the day's spend from the click tables (in fen), costs of a day from the finance tables (in yuan), the
 * commit-keyword blacklist and the balance asked of the billing server.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class AccountJobsTest {

    private static final int USER = 104200;
    private static final int OTHER = 104330;
    private static final String PAST_DAY = "2026-01-05";

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private AccountMgr accountMgr;
    @Resource
    private MfcService mfcService;
    @Resource
    private UserCommitKeywordBlacklistMgr userCommitKeywordBlacklistMgr;

    private FakeHttpServer server;
    private String today;

    @Before
    public void prepare() {
        jdbcTemplate.execute("CALL SF_Click.make_day(CURDATE())");
        jdbcTemplate.execute("CALL SF_Click.make_day('" + PAST_DAY + "')");
        jdbcTemplate.execute("CALL beidoufinan.make_day('" + PAST_DAY + "')");
        today = "SF_Click.clk" + new SimpleDateFormat("yyMMdd").format(new Date());
        clean();
    }

    @After
    public void clean() {
        if (server != null) {
            server.close();
            server = null;
        }
        for (String table : new String[] {today, "SF_Click.clk260105", "beidoufinan.cost_20260105",
            "beidou.commit_keyword_blacklist"}) {
            jdbcTemplate.update("delete from " + table + " where userid between 104000 and 104999");
        }
    }

    private void click(String table, int userId, int planId, double bid) {
        jdbcTemplate.update("insert into " + table + " (userid, wgrpid, bid) values (?,?,?)", userId, planId, bid);
    }

    @Test
    public void spendOfADayIsSummedFromItsClickTableInFen() throws Exception {
        ThreadContext.putUserId(USER);
        click(today, USER, 7, 1.20);
        click(today, USER, 8, 2.30);
        click(today, OTHER, 7, 9.99);
        assertEquals(350, accountMgr.getTodaysExpenseByUser(USER));
        assertEquals(120, accountMgr.getTodaysExpenseByUserPlan(USER, 7));
        assertEquals(0, accountMgr.getTodaysExpenseByUserPlan(USER, 9));

        click("SF_Click.clk260105", USER, 7, 12.34);
        Date pastDay = new SimpleDateFormat("yyyy-MM-dd").parse(PAST_DAY);
        assertEquals(1234.0, accountMgr.getTotalExpenseByUserDate(USER, pastDay), 0);
        // a day without a click table spends nothing
        assertEquals(0.0, accountMgr.getTotalExpenseByUserDate(USER, new SimpleDateFormat("yyyy-MM-dd").parse("2001-01-01")), 0);
    }

    @Test
    public void costsOfADayComeInYuanInTheOrderOfTheUsers() throws Exception {
        Date pastDay = new SimpleDateFormat("yyyy-MM-dd").parse(PAST_DAY);
        jdbcTemplate.update("insert into beidoufinan.cost_20260105 (userid, price) values (?,?),(?,?),(?,?)",
                USER, 1.5, USER, 2.25, OTHER, 4.0);
        assertArrayEquals(new double[] {4.0, 0.0, 3.75},
                accountMgr.findUserCostByUserDate(new Integer[] {OTHER, 104999, USER}, pastDay), 1e-9);

        Integer[] many = new Integer[1001];
        for (int i = 0; i < many.length; i++) {
            many[i] = 103000 + i;
        }
        many[1000] = USER;
        many[499] = OTHER;
        double[] costs = accountMgr.findUserCostByUserDate(many, pastDay);
        assertEquals(1001, costs.length);
        assertEquals(4.0, costs[499], 1e-9);
        assertEquals(3.75, costs[1000], 1e-9);
        assertEquals(0, accountMgr.findUserCostByUserDate(new Integer[0], pastDay).length);
        assertArrayEquals(new double[] {0.0}, accountMgr.findUserCostByUserDate(new Integer[] {USER},
                new SimpleDateFormat("yyyy-MM-dd").parse("2001-01-01")), 0);
    }

    @Test
    public void blacklistedUsersCannotCommitKeywords() {
        jdbcTemplate.update("insert into beidou.commit_keyword_blacklist (userid) values (?)", USER);
        assertTrue(userCommitKeywordBlacklistMgr.isBlackUser(USER));
        assertFalse(userCommitKeywordBlacklistMgr.isBlackUser(OTHER));
        assertFalse(userCommitKeywordBlacklistMgr.isBlackUser(null));
        assertTrue(userCommitKeywordBlacklistMgr.getAllCommitKeywordBlackList().contains(USER));
    }

    @Test
    public void balanceIsAskedOfTheBillingServerForThisProductsAccount() throws Exception {
        try (Closeable standIns = Fixtures.httpStandIns()) {
            assertEquals(Double.valueOf(0), mfcService.getUserBalance(USER)); // unpaid
        }
        assertNull(mfcService.getUserBalance(USER)); // no server
        // a failure status gives no balance
        server = FakeHttpServer.start(8614, (method, path, body) -> "{\"result\":{\"status\":1,\"msg\":\"\","
                + "\"data\":{\"balances\":{\"" + USER + "\":88.5}}}}");
        assertNull(mfcService.getUserBalance(USER));
        assertTrue(server.requests().get(0), server.requests().get(0).contains("\"method\":\"getUserAccountBalance\","
                + "\"params\":[[" + USER + "],[5]," + USER + "]"));
        assertNull(mfcService.getUserBalance(null));
        assertEquals(1, server.requests().size());
    }
}
