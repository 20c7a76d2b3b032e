/*
 * Tests CproPlanMgr and CproPlanDeviceOSUtil against the database for USER and OTHER_USER. Plans
 * and groups are inserted straight through JDBC by plan and group. Before each test clean sets the
 * visitor's user, removes both users' rows and calls SF_Click.make_day for the current date, so
 * the budget test can write to today's click table. The tests cover adding and renaming plans,
 * pause, delete and resume around the deletion protection period, budgets from today's clicks and
 * the highest group price, the plan count limit, name suggestions and lists, and device and OS
 * targeting bits.
 */
package com.baidu.beidou.cproplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.cproplan.constant.CproPlanConstant;
import com.baidu.beidou.cproplan.service.CproPlanMgr;
import com.baidu.beidou.cproplan.util.CproPlanDeviceOSUtil;
import com.baidu.beidou.cproplan.vo.PlanOffTimeVo;
import com.baidu.beidou.report.vo.AjaxTreeFilterView;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.NameValueInfo;

/**
 * Plan jobs of CproPlanMgr on MariaDB: create/rename, state batches with delete protection, budget rules, lists.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class CproPlanMgrTest {

    private static final int USER = 102001;
    /**
     * 102001 >> 6 = 1593 and 102130 >> 6 = 1595, so the two users fall apart under that shift.
     */
    private static final int OTHER_USER = 102130; // another shard (userid >> 6)
    /**
     * Plans use PLAN_BASE + 1 to 11 and groups PLAN_BASE + 41, 42, 81 and 82; PLAN_BASE + 999 is
     * never inserted.
     */
    private static final int PLAN_BASE = 9102000;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private CproPlanMgr cproPlanMgr;

    private final Visitor visitor = new Visitor();
    /**
     * Used as a plan's start date, so a plan starting today falls within its dates.
     */
    private final String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
    /**
     * Today's click table with a yyMMdd suffix; the budget test inserts its clicks here.
     */
    private final String clickTable = "SF_Click.clk" + new SimpleDateFormat("yyMMdd").format(new Date());

    @Before
    public void clean() {
        visitor.setUserid(USER);
        // Cleaning first removes rows an aborted run left, so counts and names start from nothing.
        cleanUp();
        jdbcTemplate.update("CALL SF_Click.make_day(CURDATE())");
    }

    @After
    public void cleanUp() {
        // plandelinfo rows are found through cproplan, so they must go before the cproplan rows
        // are deleted.
        jdbcTemplate.update("delete from beidou.plandelinfo where planid in "
                + "(select planid from beidou.cproplan where userid in (?,?))", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidou.cproplan where userid in (?,?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidoucap.cproplan_offline where userid in (?,?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid in (?,?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid in (?,?)", USER, OTHER_USER);
    }

    /**
     * Inserts a plan with budget 100, budgetover 1 and the given state and dates; the owner is
     * also recorded as modifier.
     */
    private void plan(int planId, int userId, String name, int state, String start, String end) {
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, budget, budgetover,"
                + " startdate, enddate, plan_type, promotion_type, deviceoperasystem, moduserid, modtime)"
                + " values (?,?,?,?,100,1,?,?,0,0,0,?,now())", planId, userId, name, state, start, end, userId);
    }

    /**
     * Inserts a USER group with state 0 and targettype 0, and its price in cprogroupinfo.
     */
    private void group(int groupId, int planId, String name, int price) {
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, targettype)"
                + " values (?,?,?,?,0,0)", groupId, planId, USER, name);
        jdbcTemplate.update("insert into beidou.cprogroupinfo (groupid, userid, price) values (?,?,?)",
                groupId, USER, price);
    }

    @Test
    public void addedPlanIsFoundRenamedAndClashesByName() {
        CproPlan plan = new CproPlan();
        plan.setUserId(USER);
        plan.setPlanName("spring sale");
        plan.setPlanState(0);
        plan.setBudget(50);
        plan.setBudgetOver(0);
        plan.setStartDate(today);
        plan.setPlanType(0);
        plan.setPromotionType(0);
        plan.setAddTime(new Date());
        // addCproPlan returns the plan with its new id filled in.
        CproPlan saved = cproPlanMgr.addCproPlan(visitor, plan);
        assertTrue(saved.getPlanId() != null);
        assertEquals("spring sale", cproPlanMgr.findCproPlanById(saved.getPlanId()).getPlanName());

        assertTrue(cproPlanMgr.hasRepeateName(USER, "spring sale"));
        // Names clash only within one user.
        assertFalse(cproPlanMgr.hasRepeateName(OTHER_USER, "spring sale"));
        // A plan's own name does not count against itself.
        assertFalse(cproPlanMgr.hasRepeateNameExcludeSelf(USER, saved.getPlanId(), "spring sale"));

        Visitor other = new Visitor();
        other.setUserid(OTHER_USER);
        // Renamed by another user's visitor; moduserid then records that visitor's id.
        CproPlan renamed = cproPlanMgr.updatePlanName(saved.getPlanId(), "autumn sale", other);
        assertEquals("autumn sale", renamed.getPlanName());
        assertEquals(Integer.valueOf(OTHER_USER), jdbcTemplate.queryForObject(
                "select moduserid from beidou.cproplan where planid = ?", Integer.class, saved.getPlanId()));
        // An unknown plan id gives null.
        assertNull(cproPlanMgr.updatePlanName(PLAN_BASE + 999, "x", other));
        // The one plan added here is the only effective plan of USER.
        assertEquals(Long.valueOf(1), cproPlanMgr.countEffectiveCproPlanByUserId(USER));
    }

    @Test
    public void pauseDeleteAndResumeWithinTheProtectionPeriod() {
        // p1 has state 0, p2 state 2 and p3 state 1 with a start date later than today.
        plan(PLAN_BASE + 1, USER, "p1", 0, "20000101", "20991231");
        plan(PLAN_BASE + 2, USER, "p2", 2, "20000101", "20991231");
        plan(PLAN_BASE + 3, USER, "p3", 1, "20990101", "20991231");
        List<Integer> ids = Arrays.asList(PLAN_BASE + 1, PLAN_BASE + 2);

        // Only p1 changes, from 0 to 1, so 1 is returned; p2 keeps its state 2.
        assertEquals(Integer.valueOf(1), cproPlanMgr.modStatetoPause(visitor, ids));
        assertEquals(1, state(PLAN_BASE + 1));
        assertEquals(2, state(PLAN_BASE + 2));

        // Again only p1 changes, since p2 already had state 2.
        assertEquals(Integer.valueOf(1), cproPlanMgr.modStatetoDelete(visitor, ids));
        assertEquals(2, state(PLAN_BASE + 1));
        // the visitor's deleted plans get a protection row, also the one deleted before
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.plandelinfo where planid in (?,?)",
                PLAN_BASE + 1, PLAN_BASE + 2));
        assertTrue(cproPlanMgr.testPlanIsDeleted(PLAN_BASE + 1));

        // resume: the state follows the plan's dates; a plan that starts later is "not begun" (3)
        List<CproPlan> resumed = cproPlanMgr.modStatetoResume(visitor, Arrays.asList(PLAN_BASE + 1, PLAN_BASE + 3));
        // Both plans come back; resuming p1 also removes its protection row.
        assertEquals(2, resumed.size());
        assertEquals(0, state(PLAN_BASE + 1));
        assertEquals(3, state(PLAN_BASE + 3));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.plandelinfo where planid = ?", PLAN_BASE + 1));

        // deleted longer ago than the protection period: a single plan is refused
        jdbcTemplate.update("update beidou.plandelinfo set deltime = now() - interval ? day where planid = ?",
                CproPlanConstant.PLAN_DEL_PROTECTION + 1, PLAN_BASE + 2);
        // Only p2's deletion time lies PLAN_DEL_PROTECTION + 1 days back, so only p2 is out of
        // protection.
        assertEquals(Collections.singletonList(PLAN_BASE + 2),
                cproPlanMgr.findOutOfProtection(Arrays.asList(PLAN_BASE + 1, PLAN_BASE + 2)));
        // Resuming only that plan returns an empty list and leaves its state at 2.
        assertTrue(cproPlanMgr.modStatetoResume(visitor, Collections.singletonList(PLAN_BASE + 2)).isEmpty());
        assertEquals(2, state(PLAN_BASE + 2));
    }

    @Test
    public void budgetRulesUseTodaysExpenseAndTheHighestPrice() {
        plan(PLAN_BASE + 4, USER, "budget", 0, "20000101", "20991231");
        group(PLAN_BASE + 41, PLAN_BASE + 4, "cheap", 100);
        group(PLAN_BASE + 42, PLAN_BASE + 4, "dear", 300);
        jdbcTemplate.update("delete from " + clickTable + " where userid = ?", USER);
        // Two click rows under wgrpid set to the plan id, with bids 10.0 and 2.5.
        jdbcTemplate.update("insert into " + clickTable + " (userid, wgrpid, bid) values (?,?,?),(?,?,?)",
                USER, PLAN_BASE + 4, 10.0, USER, PLAN_BASE + 4, 2.5);
        // The finally removes the click rows even when an assertion fails, since cleanUp does not
        // clear the click table.
        try {
            // expense 1250 fen >= price 300: round(12.5) + 1
            assertEquals(Integer.valueOf(14), cproPlanMgr.calculatePlanBudget4Online(1, USER, PLAN_BASE + 4));
            // A first argument of 0 gives 0 whatever the expense.
            assertEquals(Integer.valueOf(0), cproPlanMgr.calculatePlanBudget4Online(0, USER, PLAN_BASE + 4));
            CproPlan plan = cproPlanMgr.findCproPlanById(PLAN_BASE + 4);
            // A budget of 13 needs budget-over and 12 does not.
            assertTrue(cproPlanMgr.isNeedSetBudgetOver(plan, 13));
            assertFalse(cproPlanMgr.isNeedSetBudgetOver(plan, 12));
            assertFalse(cproPlanMgr.isNeedSetBudgetOver(plan, 2)); // below the highest price

            jdbcTemplate.update("delete from " + clickTable + " where userid = ?", USER);
            // no expense: the budget comes from the highest price, 300 fen
            assertEquals(Integer.valueOf(3), cproPlanMgr.calculatePlanBudget4Online(1, USER, PLAN_BASE + 4));
            // A budget of 2 is raised to the highest price of 300 fen, while 5 gives 5 × 100 =
            // 500.
            assertEquals(Integer.valueOf(300), cproPlanMgr.checkReasonableBudget(PLAN_BASE + 4, 2, false));
            assertEquals(Integer.valueOf(500), cproPlanMgr.checkReasonableBudget(PLAN_BASE + 4, 5, false));
            // A budget of 3 against a price of 301 is not reasonable.
            assertFalse(cproPlanMgr.isReasonableBudget(3, 301));
            // With one effective plan of budget 100 the result is 100.
            assertEquals(Integer.valueOf(100), cproPlanMgr.findEffectivePlanBudgetByUserId(USER));
        } finally {
            // Keeps the click table free of this user's rows for later runs.
            jdbcTemplate.update("delete from " + clickTable + " where userid = ?", USER);
        }
    }

    @Test
    public void newPlansAreRefusedAtTheMaximum() {
        // PLAN_ALL_MAX_NUM is a static field shared by all tests; it is lowered to 2 and restored
        // in finally so later tests see the original limit.
        int max = CproPlanConstant.PLAN_ALL_MAX_NUM;
        CproPlanConstant.PLAN_ALL_MAX_NUM = 2;
        try {
            plan(PLAN_BASE + 5, USER, "a", 0, "20000101", "20991231");
            plan(PLAN_BASE + 6, USER, "b", 2, "20000101", "20991231");
            assertNull(cproPlanMgr.validateNewPlan(USER)); // the deleted plan does not count
            plan(PLAN_BASE + 7, USER, "c", 1, "20000101", "20991231");
            // Two plans that are not deleted now reach the limit of 2, and the error key is
            // returned.
            assertEquals("errors.plan.maxnum", cproPlanMgr.validateNewPlan(USER));
        } finally {
            CproPlanConstant.PLAN_ALL_MAX_NUM = max;
        }
    }

    @Test
    public void namesListsAndTrees() {
        // The suggestion is one above the highest number among USER's names with this prefix; "-x"
        // and the other user's "-40" do not count, so 7 gives 8.
        plan(PLAN_BASE + 8, USER, "我的推广计划-7", 0, "20000101", "20991231");
        plan(PLAN_BASE + 9, USER, "我的推广计划-x", 2, "20000101", "20991231");
        plan(PLAN_BASE + 10, OTHER_USER, "我的推广计划-40", 0, "20000101", "20991231");
        assertEquals("我的推广计划-8", cproPlanMgr.getRecommandPlanName(USER, PlanType.Normal));
        // No plan uses that prefix, so numbering starts at 1.
        assertEquals("智能推广计划-1", cproPlanMgr.getRecommandPlanName(USER, PlanType.AtLfet));

        assertEquals(1, cproPlanMgr.findUserPlans(USER, 2).size());
        // USER's deleted plan is left out, leaving one plan.
        assertEquals(1, cproPlanMgr.findFilteredPlanListByUserId(USER, "non-delete").size());
        // The name search also returns the deleted plan, in this order.
        assertEquals(Arrays.asList("我的推广计划-7", "我的推广计划-x"), cproPlanMgr.findCproPlanNamesByUserId(USER, "我的"));

        group(PLAN_BASE + 81, PLAN_BASE + 8, "shoes", 10);
        group(PLAN_BASE + 82, PLAN_BASE + 8, "hats", 10);
        // The name filter "hat" matches only the group hats, so one entry.
        List<AjaxTreeFilterView> tree = cproPlanMgr.findPlanByStates(USER, new Integer[] {2}, false, false, "hat");
        assertEquals(1, tree.size());
        assertEquals(Integer.valueOf(PLAN_BASE + 82), tree.get(0).getGroupId());
        // a plan without groups is still listed once
        List<Integer> planIds = new ArrayList<Integer>();
        // Here only PLAN_BASE + 9, the plan without groups, is listed, and only once.
        for (AjaxTreeFilterView view : cproPlanMgr.findPlanByStates(USER, new Integer[] {2}, true, false, null)) {
            planIds.add(view.getPlanId());
        }
        assertEquals(Collections.singletonList(PLAN_BASE + 9), planIds);

        // plans having a group of the target type, once each
        List<NameValueInfo> byType = cproPlanMgr.getPlanIdNameByUserIdAndGroupTargettype(USER, 0);
        // Only PLAN_BASE + 8 has groups of targettype 0; its two groups still give one entry,
        // whose value is the plan id as text.
        assertEquals(1, byType.size());
        assertEquals(String.valueOf(PLAN_BASE + 8), byType.get(0).getValue());
        // Targettype -1 matches no group, so the list is empty.
        assertTrue(cproPlanMgr.getPlanIdNameByUserIdAndGroupTargettype(USER, -1).isEmpty());

        // the latest offline time of each plan
        jdbcTemplate.update("insert into beidoucap.cproplan_offline (planid, userid, offtime) values"
                + " (?,?,'2026-01-02 03:04:05'),(?,?,'2026-02-03 04:05:06')", PLAN_BASE + 8, USER, PLAN_BASE + 8, USER);
        // PLAN_BASE + 8 has two offline rows and PLAN_BASE + 9 none, giving one entry that holds
        // the later time.
        List<PlanOffTimeVo> offline = cproPlanMgr.findCproPlanOfftime(Arrays.asList(PLAN_BASE + 8, PLAN_BASE + 9));
        assertEquals(1, offline.size());
        assertEquals("2026-02-03 04:05:06", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(offline.get(0).getOfftime()));
    }

    @Test
    public void deviceOSTargetingIsCheckedAgainstTheCatalogueAndSaved() {
        plan(PLAN_BASE + 11, USER, "mobile", 0, "20000101", "20991231");
        // iPhone (1) and iPad (4) on iOS 7 and 8; the second-level id of iOS (1) only stands for its versions
        long value = CproPlanDeviceOSUtil.getDeviceOSDBValue(0, 1L | 4L, 0,
                new ArrayList<Long>(Arrays.asList(1L, 2048L, 4096L)));
        // Each id is its own bit, so the value is their OR: 1 + 4 + 2048 + 4096 = 6149.
        assertEquals(1 | 4 | 2048 | 4096, value);
        CproPlan plan = cproPlanMgr.findCproPlanById(PLAN_BASE + 11);
        plan.setDeviceOperaSystem(value);
        // modCproPlan stores the value; reading it back and splitting it gives the devices and the
        // versions apart.
        cproPlanMgr.modCproPlan(visitor, plan);
        long saved = jdbcTemplate.queryForObject("select deviceoperasystem from beidou.cproplan where planid = ?",
                Long.class, PLAN_BASE + 11);
        assertEquals(Arrays.asList(1L, 4L), CproPlanDeviceOSUtil.getDeviceListValue(saved));
        assertEquals(Arrays.asList(2048L, 4096L), CproPlanDeviceOSUtil.getOSListValue(saved));

        // all OS of the iPhone alone: every iOS version is added; the change is named for the history
        long iPhoneOnly = CproPlanDeviceOSUtil.getDeviceOSDBValue(0, 1L, 1, null);
        // Selecting all OS adds bit 1024 too: 1 + 1024 + 2048 + 4096 = 7169; against the saved
        // value the new bit 1024 is named iOS 6 and the dropped device bit 4 iPad.
        assertEquals(1 | 1024 | 2048 | 4096, iPhoneOnly);
        List<String> added = new ArrayList<String>();
        List<String> deleted = new ArrayList<String>();
        CproPlanDeviceOSUtil.getDiffDeviceOsNames(added, deleted, iPhoneOnly, saved);
        assertEquals(Collections.singletonList("iOS 6"), added);
        assertEquals(Collections.singletonList("iPad"), deleted);

        // refused: an Android version on an iPhone, an unknown device, an Android phone without an Android version
        assertEquals(0, CproPlanDeviceOSUtil.getDeviceOSDBValue(0, 1L, 0, new ArrayList<Long>(Arrays.asList(8192L))));
        assertEquals(0, CproPlanDeviceOSUtil.getDeviceOSDBValue(0, 16L, 1, null));
        assertEquals(0, CproPlanDeviceOSUtil.getDeviceOSDBValue(0, 1L | 2L, 0, new ArrayList<Long>(Arrays.asList(2048L))));
    }

    /**
     * Reads planstate from the table directly, without going through the manager.
     */
    private int state(int planId) {
        return jdbcTemplate.queryForInt("select planstate from beidou.cproplan where planid = ?", planId);
    }
}
