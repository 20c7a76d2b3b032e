/*
 * Drives the user services against the shared database and against local fake HTTP servers that
 * answer for the MCC, defensor, consume-days and one-station endpoints. Each test inserts rows for
 * user ids in 104000..104999, calls a manager or DAO, and checks the returned values or the rows
 * written. clean() runs before and after every test: it closes any fake server and deletes that id
 * range from each touched table. startRpc wraps an Rpc callback in a FakeHttpServer that copies
 * the request id into a JSON-RPC 2.0 reply. Tests read server.requests() to count or inspect what
 * the code sent.
 */
package com.baidu.beidou.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.user.bo.DayFinalBudget;
import com.baidu.beidou.user.bo.User;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.user.dao.DayFinalBudgetDao;
import com.baidu.beidou.user.dao.UserDao;
import com.baidu.beidou.user.exception.UserStateDisableException;
import com.baidu.beidou.user.service.ConsumeDaysMgr;
import com.baidu.beidou.user.service.DayFinalBudgetMgr;
import com.baidu.beidou.user.service.DefensorMgr;
import com.baidu.beidou.user.service.OneStationAccountMgr;
import com.baidu.beidou.user.service.UserKeywordLimitMgr;
import com.baidu.beidou.user.service.UserMgr;
import com.baidu.beidou.user.service.UserTagMgr;
import com.baidu.beidou.user.vo.UserApplyInfo;
import com.baidu.beidou.user.vo.UserTagInfo;
import com.baidu.beidou.user.driver.vo.VchkResult;

/**
 * Users: sign-in, data privilege, the account record, trades, costs, budgets, keyword quota, tags, and the
 * outside servers asked about a user (MCC, defensor, consume days, the one-station DR API).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class UserJobsTest {

    /** users in three shards (userid >> 6 differs) */
    private static final int USER = 104001;
    /**
     * 104070 >> 6 is 1626 and 104140 >> 6 is 1627, against 1625 for USER, so the three ids fall in
     * different shards. All stay inside the range clean() deletes.
     */
    private static final int OTHER = 104070;
    private static final int THIRD = 104140;
    private static final int[] USERS = {USER, OTHER, THIRD};

    private static final ObjectMapper JSON = new ObjectMapper();

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private UserMgr userMgr;
    @Resource
    private UserDao userDao;
    @Resource
    private DayFinalBudgetMgr dayFinalBudgetMgr;
    @Resource
    private DayFinalBudgetDao dayFinalBudgetDao;
    @Resource
    private UserKeywordLimitMgr userKeywordLimitMgr;
    @Resource
    private UserTagMgr userTagMgr;
    @Resource
    private DefensorMgr defensorMgr;
    @Resource
    private ConsumeDaysMgr consumeDaysMgr;
    @Resource
    private OneStationAccountMgr oneStationAccountMgr;

    /**
     * Holds at most one fake server per test. clean() closes it and nulls it, so the fixed port is
     * free for the next test.
     */
    private FakeHttpServer server;

    @Before
    @After
    public void clean() {
        if (server != null) {
            server.close();
            server = null;
        }
        // Every delete uses the range 104000..104999, which covers the three constants and the ids
        // tests create themselves (104300 to 104305, 104901, 104999).
        jdbcTemplate.update("delete from beidoucap.useraccount where userid between 104000 and 104999");
        for (String table : new String[] {"SF_User.userright", "SF_User.userinfo", "SF_User.usermanage",
            "beidou.usertrade", "beidou.user_tag", "beidouext.week_avg_cost", "beidouext.day_final_budget",
            "beidoureport.user_keyword_limit"}) {
            // The table name is concatenated because placeholders cannot stand for identifiers.
            jdbcTemplate.update("delete from " + table + " where userid between 104000 and 104999");
        }
    }

    /**
     * sfstattransfer and is_bd_classify are fixed at 0. ustate and ushifenstatid are the two
     * states that sign-in checks for customers.
     */
    private void account(int userId, String name, int ustate, int sfstate) {
        jdbcTemplate.update("insert into beidoucap.useraccount (userid, username, ustate, ushifenstatid, sfstattransfer,"
                + " is_bd_classify) values (?,?,?,?,0,0)", userId, name, ustate, sfstate);
    }

    /**
     * The tests expect type 1 rows as visitor roles and type 2 rows as visitor auths.
     */
    private void right(int userId, int type, String name) {
        jdbcTemplate.update("insert into SF_User.userright (userid, type, name) values (?,?,?)", userId, type, name);
    }

    /** a JSON-RPC driver server: answers {"result": reply(method, params)} */
    private interface Rpc {
        /**
         * Returns raw JSON text that is spliced unquoted after "result", so it must be valid JSON
         * on its own.
         */
        String result(String method, JsonNode params) throws Exception;
    }

    private void startRpc(int port, final Rpc rpc) throws Exception {
        server = FakeHttpServer.start(port, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String path, String body) throws Exception {
                JsonNode call = JSON.readTree(body);
                // The id is written back as its JSON node, so a numeric id stays numeric and a
                // string id stays quoted, as the caller sent it.
                return "{\"jsonrpc\":\"2.0\",\"id\":" + call.get("id") + ",\"result\":"
                        + rpc.result(call.get("method").getTextValue(), call.get("params")) + "}";
            }
        });
    }

    // ---------------------------------------------------------------- sign-in and privileges

    @Test
    public void signInGivesTheVisitorAndRefusesADisabledCustomer() throws Exception {
        right(USER, 1, "BEIDOU_CUSTOMER_NORMAL");
        right(USER, 2, "Beidou_Report");
        // The duplicate auth row checks that auths come back as a set holding one entry.
        right(USER, 2, "Beidou_Report");
        account(USER, "shop01", 0, 2);

        Visitor visitor = userMgr.getUserByUserId(USER);
        assertEquals(Integer.valueOf(USER), visitor.getUserid());
        assertEquals("shop01", visitor.getUsername());
        assertEquals(new HashSet<String>(Arrays.asList("BEIDOU_CUSTOMER_NORMAL")), visitor.getRoles());
        assertEquals(new HashSet<String>(Arrays.asList("Beidou_Report")), visitor.getAuths());

        // Each pass first resets both states to the enabled pair 0/2, so only one bad state
        // applies at a time; either one alone must throw.
        for (String state : new String[] {"ustate = 2", "ushifenstatid = 7"}) {
            jdbcTemplate.update("update beidoucap.useraccount set ustate = 0, ushifenstatid = 2 where userid = ?", USER);
            jdbcTemplate.update("update beidoucap.useraccount set " + state + " where userid = ?", USER);
            try {
                userMgr.getUserByUserId(USER);
                fail("a disabled customer signed in: " + state);
            } catch (UserStateDisableException expected) {
                // refused
            }
        }
    }

    @Test
    public void signInNeedsARoleAndAnAccountButChecksOnlyCustomersStates() throws Exception {
        // No rights and no account give null. A customer role without an account row still gives
        // null.
        assertNull(userMgr.getUserByUserId(USER));
        right(USER, 1, "BEIDOU_CUSTOMER_VIP");
        assertNull(userMgr.getUserByUserId(USER));

        right(OTHER, 1, "BEIDOU_SALER");
        // A saler whose states 2 and 7 would refuse a customer still signs in, with an empty auth
        // set since no type 2 rows exist.
        account(OTHER, "saler01", 2, 7);
        Visitor saler = userMgr.getUserByUserId(OTHER);
        assertEquals("saler01", saler.getUsername());
        assertEquals(new HashSet<String>(), saler.getAuths());

        // With true and a name, the visitor is an MCC_MANAGER carrying that name, although THIRD
        // has no rows at all.
        Visitor mcc = userMgr.getUserByUserId(THIRD, true, "mccboss");
        assertEquals("mccboss", mcc.getUsername());
        assertEquals(new HashSet<String>(Arrays.asList("MCC_MANAGER")), mcc.getRoles());
    }

    @Test
    public void dataPrivilegeGoesFromOwnDataToManagersToTheMccServer() throws Exception {
        // One-element arrays and a builder act as mutable holders that the anonymous Rpc can read
        // and write.
        final boolean[] canOpt = {false};
        final StringBuilder params = new StringBuilder();
        startRpc(8613, new Rpc() {
            @Override
            public String result(String method, JsonNode p) {
                // the operated user, the operator, then the product id of this line
                params.append(method).append(p);
                return canOpt[0] ? "{\"code\":0,\"errmsg\":\"\",\"canOpt\":true}"
                        : "{\"code\":0,\"errmsg\":\"\",\"canOpt\":false}";
            }
        });
        // A null role, an audit role, or a user working on its own data is granted without a call,
        // as the empty params log shows.
        assertTrue(userMgr.hasDataPrivilege(null, USER, OTHER));
        assertTrue(userMgr.hasDataPrivilege("Beidou_Audit_Unit", USER, OTHER));
        assertTrue(userMgr.hasDataPrivilege("Beidou_Edit", USER, USER));
        assertEquals("", params.toString());

        assertFalse(userMgr.hasDataPrivilege("Beidou_Edit", USER, OTHER));
        // Editing another user's data asks mccCanoptUser with the operated user, the operator and
        // 5, here [104070,104001,5].
        assertEquals("mccCanoptUser[" + OTHER + "," + USER + ",5]", params.toString());
        canOpt[0] = true;
        assertTrue(userMgr.hasDataPrivilege("Beidou_Edit", USER, OTHER));

        canOpt[0] = false;
        // With the MCC server answering false, a usermanage row naming USER as OTHER's manager is
        // enough to grant.
        jdbcTemplate.update("insert into SF_User.usermanage (userid, managerid) values (?,?)", OTHER, USER);
        assertTrue(userMgr.hasDataPrivilege("Beidou_Edit", USER, OTHER));
        // The Beidou_ManageAllClient auth grants THIRD over USER with no manage row.
        right(THIRD, 2, "Beidou_ManageAllClient");
        assertTrue(userMgr.hasDataPrivilege("Beidou_Edit", THIRD, USER));
    }

    @Test
    public void mccErrorCodeDeniesTheData() throws Exception {
        startRpc(8613, new Rpc() {
            @Override
            public String result(String method, JsonNode p) {
                // A nonzero code denies even though canOpt is true.
                return "{\"code\":3,\"errmsg\":\"no relation\",\"canOpt\":true}";
            }
        });
        assertFalse(userMgr.hasDataPrivilege("Beidou_Edit", USER, OTHER));
    }

    // ---------------------------------------------------------------- the account record

    @Test
    public void aNewAccountTakesTheNextIdAndItsStatesCanBeChanged() {
        // The upsert resets the sequence on every run, so the next id is always 104901.
        jdbcTemplate.update("insert into beidoucap.seq (name, val) values ('useraccount', 104900)"
                + " on duplicate key update val = 104900");
        User user = new User();
        user.setUsername("newshop");
        user.setUstate(0);
        user.setUshifenstatid(2);
        user.setSfstattransfer(0);
        user.setIsBdClassify(0);
        userMgr.saveOrUpdateUser(user);
        assertEquals(Integer.valueOf(104901), user.getId());

        User found = userMgr.findUserBySFid(104901);
        assertEquals("newshop", found.getUsername());
        assertEquals(Integer.valueOf(104901), found.getUserid());
        assertEquals(1, userMgr.findUserByUserName("newshop").size());
        // Lookup by user name matches whole names only; the prefix "newsho" finds nothing.
        assertTrue(userMgr.findUserByUserName("newsho").isEmpty());

        userMgr.modUserBalanceStat(104901, 1);
        found.setUshifenstatid(6);
        found.setSfstattransfer(1);
        userMgr.updateUserSFStatus(found);
        userMgr.setUserBdClassify(104901, 3);
        Map<String, Object> row = jdbcTemplate.queryForMap(
                "select balancestat, ushifenstatid, sfstattransfer from beidoucap.useraccount where userid = 104901");
        assertEquals(1, ((Number) row.get("balancestat")).intValue());
        assertEquals(6, ((Number) row.get("ushifenstatid")).intValue());
        assertEquals(1, ((Number) row.get("sfstattransfer")).intValue());
        assertEquals(3, userMgr.getUserBdClassify(104901));
        // 104999 has no account row and reads as classify 1.
        assertEquals(1, userMgr.getUserBdClassify(104999));
    }

    @Test
    public void effectiveUsersAreActiveSharedStatesNotInTransferAndPagedByCeiling() {
        // The count before inserting is kept because other accounts outside the test range may
        // already be effective.
        int before = userDao.countEffectiveUser();
        // Triples are (ustate, ushifenstatid, sfstattransfer). Only the first three count: the
        // rest fail on ustate 1, state 4, or a transfer flag of 1. That adds 3.
        int[][] states = {{0, 2, 0}, {0, 3, 0}, {0, 6, 0}, {1, 2, 0}, {0, 4, 0}, {0, 2, 1}};
        for (int i = 0; i < states.length; i++) {
            jdbcTemplate.update("insert into beidoucap.useraccount (userid, username, ustate, ushifenstatid, sfstattransfer)"
                    + " values (?,?,?,?,?)", 104300 + i, "eff" + i, states[i][0], states[i][1], states[i][2]);
        }
        int count = before + 3;
        assertEquals(count, userDao.countEffectiveUser());
        assertTrue(userMgr.findAllEffectiveUserid().containsAll(Arrays.asList(104300, 104301, 104302)));
        assertFalse(userMgr.findAllEffectiveUserid().contains(104303));
        // The page count is the ceiling of count over page size: count per page gives 1, and count
        // - 1 per page gives 2 (with count 3, ceil(3/2) = 2).
        assertEquals(1, userMgr.pageEffectiveUser(count));
        assertEquals(2, userMgr.pageEffectiveUser(count - 1));
        // min(2, count - 2) matches skipping two rows and taking at most two; with count 3 that is
        // one row.
        assertEquals(Math.min(2, count - 2), userMgr.findEffectiveUser(2, 1).size());
        assertTrue(userMgr.findEffectiveUser(0, 0).isEmpty());
    }

    @Test
    public void applyInfoJoinsAccountEmailAndTrade() {
        account(USER, "shop01", 0, 2);
        jdbcTemplate.update("insert into SF_User.userinfo (userid, email) values (?,?)", USER, "a@shop.example");
        jdbcTemplate.update("insert into beidou.usertrade (userid, tradeid, tradename1, tradename2) values (?,?,?,?)",
                USER, 1905, "Education", "Languages");
        UserApplyInfo info = userMgr.getUserApplyInfo(USER);
        assertEquals("shop01", info.getUsername());
        assertEquals("a@shop.example", info.getEmail());
        // The trade shown is the second-level name, tradename2.
        assertEquals("Languages", info.getTrade());
        // OTHER has no account row, so there is no apply info.
        assertNull(userMgr.getUserApplyInfo(OTHER));
    }

    @Test
    public void tradeIdsAndTheWhiteList() {
        jdbcTemplate.update("insert into beidou.usertrade (userid, tradeid, first_tradeid, ka_trade1) values (?,?,?,?)",
                USER, 1905, 19, "");
        jdbcTemplate.update("insert into beidou.usertrade (userid, tradeid, first_tradeid, ka_trade1) values (?,?,?,?)",
                OTHER, 60201, 6, "");
        jdbcTemplate.update("insert into beidou.usertrade (userid, tradeid, first_tradeid, ka_trade1) values (?,?,?,?)",
                THIRD, 602, 6, "");
        assertEquals(Integer.valueOf(1905), userMgr.getUserTradeId(USER));
        assertEquals(Integer.valueOf(-1), userMgr.getUserTradeId(104999));
        // The white-listed value is the first trade 19 for USER, the trade itself (602) for THIRD,
        // and -1 for trade 60201 or a user without a row.
        assertEquals(19, userMgr.getUserTradeIdInWhiteList(USER));
        assertEquals(-1, userMgr.getUserTradeIdInWhiteList(OTHER));
        assertEquals(602, userMgr.getUserTradeIdInWhiteList(THIRD));
        assertEquals(-1, userMgr.getUserTradeIdInWhiteList(104999));
    }

    @Test
    public void weekAverageCostAndDayFinalBudgets() {
        jdbcTemplate.update("insert into beidouext.week_avg_cost (userid, avgcost) values (?,?)", USER, 123.45);
        assertEquals(123.45, userMgr.getWeekAvgCost(USER), 1e-9);
        // A missing row and a null user id both give 0.
        assertEquals(0, userMgr.getWeekAvgCost(OTHER), 0);
        assertEquals(0, userMgr.getWeekAvgCost(null), 0);

        jdbcTemplate.update("insert into beidouext.day_final_budget (userid, cost, finalbudget) values (?,?,?)", USER, 35.5, 200);
        jdbcTemplate.update("insert into beidouext.day_final_budget (userid, cost, finalbudget) values (?,?,?)", OTHER, 1.0, 80);
        DayFinalBudget budget = dayFinalBudgetMgr.get(USER);
        assertEquals(USER, budget.getUserId());
        assertEquals(35.5, budget.getCost(), 1e-9);
        assertEquals(200, budget.getFinalbudget());
        // A user without a budget row gives null. list() drops missing users, so three ids give
        // two entries, and an empty id list gives null, not an empty list.
        assertNull(dayFinalBudgetMgr.get(THIRD));
        assertEquals(2, dayFinalBudgetMgr.list(Arrays.asList(USER, OTHER, THIRD)).size());
        assertNull(dayFinalBudgetMgr.list(Arrays.<Integer>asList()));
    }

    @Test
    public void salesCustomerListsCarryStatesAndFinalBudgets() {
        account(USER, "cust-a", 0, 2);
        account(OTHER, "cust-b", 1, 2);
        account(THIRD, "cust-c", 0, 7);
        jdbcTemplate.update("insert into beidouext.day_final_budget (userid, cost, finalbudget) values (?,?,?)", USER, 3.0, 150);

        // Rows come back in user id order, not in the order of the ids passed.
        List<SalerCustInfo> all = userDao.findCustInfoInIds(Arrays.asList(THIRD, USER, OTHER), 0, 10, true);
        assertEquals(Arrays.asList(USER, OTHER, THIRD), Arrays.asList(all.get(0).getUserId(), all.get(1).getUserId(),
                all.get(2).getUserId()));
        assertEquals("cust-b", all.get(1).getName());
        assertEquals(7, all.get(2).getSfstate());

        // The arrays list ustate and ushifenstatid values to exclude: OTHER (ustate 1) and THIRD
        // (state 7) drop out.
        assertEquals(Arrays.asList(USER), userDao.findUsersInList(Arrays.asList(USER, OTHER, THIRD), new int[] {1},
                new int[] {7}));
        // The name matches by prefix here: "cust-" fits all three, and the same exclusions leave
        // one.
        assertEquals(1, userDao.countCustInfoListByUsername("cust-", new int[] {1}, new int[] {7}));

        dayFinalBudgetDao.fillFinalBudget(all, Arrays.asList(USER, OTHER, THIRD));
        assertEquals(150, all.get(0).getNormalPlanBudge());
        // OTHER has no budget row and keeps 0.
        assertEquals(0, all.get(1).getNormalPlanBudge());
    }

    // ---------------------------------------------------------------- keyword quota and tags

    @Test
    public void keywordQuotaForbidsAddingAtTheLimitAndUpdatingOnlyForBadStates() throws Exception {
        // USER sits exactly at its limit (5000 of 5000), OTHER one below, and THIRD has limit 0
        // with 6000 keywords.
        jdbcTemplate.update("insert into beidoureport.user_keyword_limit (userid, keyword_num, num_limit, user_state)"
                + " values (?,?,?,?)", USER, 5000, 5000, 0);
        jdbcTemplate.update("insert into beidoureport.user_keyword_limit (userid, keyword_num, num_limit, user_state)"
                + " values (?,?,?,?)", OTHER, 4999, 5000, 1);
        jdbcTemplate.update("insert into beidoureport.user_keyword_limit (userid, keyword_num, num_limit, user_state)"
                + " values (?,?,?,?)", THIRD, 6000, 0, 1);
        // Adding is refused at the limit, while USER may still update. Feature names are matched
        // without regard to case, and an unknown feature like DELETE gives null.
        assertTrue(userKeywordLimitMgr.isUserNeedForbidden(USER, "ADD"));
        assertFalse(userKeywordLimitMgr.isUserNeedForbidden(USER, "update"));
        assertFalse(userKeywordLimitMgr.isUserNeedForbidden(OTHER, "ADD"));
        assertFalse(userKeywordLimitMgr.isUserNeedForbidden(THIRD, "UPDATE"));
        assertFalse(userKeywordLimitMgr.isUserNeedForbidden(104999, "ADD"));
        assertNull(userKeywordLimitMgr.isUserNeedForbidden(USER, "DELETE"));
        // the library's keyword entries name their feature
        assertTrue(userKeywordLimitMgr.isUserNeedForbidden(USER, userKeywordLimitMgr.getInterfaceFeature("addCproKeywords")));
        assertEquals("UPDATE", userKeywordLimitMgr.getInterfaceFeature("modifyKeywords"));
        // Interface names without a feature map to null.
        assertNull(userKeywordLimitMgr.getInterfaceFeature("deleteMultiKeywords"));

        jdbcTemplate.update("update beidoureport.user_keyword_limit set keyword_num = 5000000 where userid = ?", THIRD);
        // The same THIRD that was allowed to update at 6000 keywords is refused at 5000000.
        assertTrue(userKeywordLimitMgr.isUserNeedForbidden(THIRD, "UPDATE"));
    }

    @Test
    public void userTagsArePackedMergedAndWrittenOnlyForKnownUsers() {
        account(USER, "tags-a", 0, 2);
        account(OTHER, "tags-b", 0, 2);
        Map<Integer, Integer> tags = new HashMap<Integer, Integer>();
        tags.put(0, 1);
        tags.put(22, 3);
        userTagMgr.updateUserTagInfo(new UserTagInfo(USER, tags));
        Map<String, Object> row = jdbcTemplate.queryForMap(
                "select user_tag_1, user_tag_2, user_tag_3 from beidou.user_tag where userid = ?", USER);
        // The two entries are packed into the numbered tag columns as 1 and 24, with the third
        // column 0. Reading back unpacks the same map.
        assertEquals(Arrays.asList(1L, 24L, 0L), Arrays.asList(((Number) row.get("user_tag_1")).longValue(),
                ((Number) row.get("user_tag_2")).longValue(), ((Number) row.get("user_tag_3")).longValue()));
        assertEquals(tags, userTagMgr.getUserTagInfo(USER).getUserTags());

        Map<Integer, Integer> change = new HashMap<Integer, Integer>();
        change.put(22, 5);
        change.put(45, 2);
        List<Integer> failed = userTagMgr.batchUpdateUserTagInfos(Arrays.asList(new UserTagInfo(USER, change),
                new UserTagInfo(OTHER, change), new UserTagInfo(104999, change)));
        // Only ids without an account come back as failed; the other two are written.
        assertEquals(Arrays.asList(104999), failed);
        Map<Integer, Integer> merged = new HashMap<Integer, Integer>();
        merged.put(0, 1);
        merged.put(22, 5);
        merged.put(45, 2);
        // Merging keeps tag 0, overwrites tag 22 and adds tag 45.
        assertEquals(merged, userTagMgr.getUserTagInfo(USER).getUserTags());
        // OTHER had no tags before, so it ends up with exactly the change.
        assertEquals(change, userTagMgr.getUserTagInfo(OTHER).getUserTags());
        assertNull(userTagMgr.getUserTagInfo(104999));
    }

    // ---------------------------------------------------------------- outside servers

    @Test
    public void vMarksComeFromTheDefensorServerOnlyOnSuccess() throws Exception {
        final int[] status = {0};
        startRpc(8611, new Rpc() {
            @Override
            public String result(String method, JsonNode p) {
                // The reply echoes the first id of the first params entry, so the returned mark
                // must belong to the user asked about.
                return "{\"status\":" + status[0] + ",\"data\":[{\"userid\":" + p.get(0).get(0) + ",\"vstatus\":2}]}";
            }
        });
        VchkResult[] marks = defensorMgr.getVStatusBatch(new int[] {USER});
        assertEquals(1, marks.length);
        assertEquals(USER, marks[0].getUserid());
        assertEquals(2, marks[0].getVstatus());
        status[0] = 1;
        // A nonzero status gives no marks at all.
        assertEquals(0, defensorMgr.getVStatusBatch(new int[] {USER}).length);
        assertEquals(0, defensorMgr.getVStatusBatch(new int[0]).length);
        // Two requests for three calls show that an empty id array returns without asking the
        // server.
        assertEquals(2, server.requests().size());
    }

    @Test
    public void preConsumeDayOfTheDeprecatedServer() throws Exception {
        final String[] reply = {"{\"preConsumeDay\":12}"};
        final StringBuilder seen = new StringBuilder();
        startRpc(8612, new Rpc() {
            @Override
            public String result(String method, JsonNode p) {
                // Records the userid the client sends in the first params entry.
                seen.append(p.get(0).get("userid"));
                return reply[0];
            }
        });
        assertEquals(12, consumeDaysMgr.getPreConsumeDay(USER));
        assertEquals(String.valueOf(USER), seen.toString());
        reply[0] = "{\"preConsumeDay\":-1}";
        assertEquals(-1, consumeDaysMgr.getPreConsumeDay(USER));
        reply[0] = "null";
        // Both a -1 reply and a null result give -1.
        assertEquals(-1, consumeDaysMgr.getPreConsumeDay(USER));
    }

    @Test
    public void preConsumeDaysOfTheTwoAccountsAddUpWithoutNegatives() throws Exception {
        // Account 1 has 3 days and account 5 has -1. The user total skips the negative and gives
        // 3.
        final String[] reply = {"{\"header\":{\"status\":0,\"failures\":[]},\"body\":{\"data\":[{\"accountPreConsumeInfos\":"
                + "[{\"accountId\":1,\"days\":3},{\"accountId\":5,\"days\":-1}]}]}}"};
        server = FakeHttpServer.start(8630, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String path, String body) {
                return reply[0];
            }
        });
        assertEquals(3, oneStationAccountMgr.getUserPreConsumeDays(USER));
        String request = server.requests().get(0);
        assertTrue(request, request.startsWith("POST /UserBalanceService/getUserAccountPreConsumeDaysBatch "));
        JsonNode sent = JSON.readTree(request.substring(request.indexOf('{')));
        assertEquals("beidou", sent.get("header").get("username").getTextValue());
        assertEquals(USER, sent.get("body").get("userid").getIntValue());
        // The user-level call asks about accounts 1 and 5 in one batch, and names itself "beidou"
        // in the header.
        assertEquals("[1,5]", sent.get("body").get("accountIds").toString());

        // Per account, the days come back in request order with -1 kept as is.
        assertArrayEquals(new int[] {3, -1}, oneStationAccountMgr.getAccountPreConsumeDays(USER, new int[] {1, 5}));
        assertEquals(0, oneStationAccountMgr.getAccountPreConsumeDays(USER, new int[0]).length);
        // The empty-array call sent nothing, so the count stays at two.
        assertEquals(2, server.requests().size());

        reply[0] = "{\"header\":{\"status\":0,\"failures\":[]},\"body\":{\"data\":[{\"accountPreConsumeInfos\":[]}]}}";
        // An empty info list sums to 0.
        assertEquals(0, oneStationAccountMgr.getUserPreConsumeDays(USER));

        reply[0] = "{\"header\":{\"status\":2,\"failures\":[{\"code\":901,\"message\":\"no user\",\"position\":\"userid\","
                + "\"content\":\"104001\"}]},\"body\":{\"data\":[]}}";
        try {
            oneStationAccountMgr.getUserPreConsumeDays(USER);
            fail("a failed reply gave days");
        } catch (RuntimeException e) {
            // A failed reply throws a RuntimeException whose message joins the failure's code,
            // message, position and content with '|'.
            assertEquals("901|no user|userid|104001", e.getMessage());
        }
    }
}
