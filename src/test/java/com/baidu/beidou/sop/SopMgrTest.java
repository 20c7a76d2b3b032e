/*
 * Checks SopMgr against the database: creating an account from a plan capsule, deciding whether a
 * user needs the SOP setup, reading the latest SOP records, ranking adopted site trades, and
 * deleting SOP groups and plans. clean() runs before each test and deletes the rows of the fixed
 * user, plan, group and trade ids across the plan, group, unit, interest, attachment, delete-info,
 * SOP record and site trade tables. Tests that make HTTP calls keep the Closeable from
 * Fixtures.httpStandIns() in a field, and stop() closes it after the test even when an assertion
 * failed.
 */
package com.baidu.beidou.sop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.service.UnionSiteMgr;
import com.baidu.beidou.cproplan.bo.CproPlan;
import com.baidu.beidou.sop.bo.SopRecord;
import com.baidu.beidou.sop.service.SopMgr;
import com.baidu.beidou.sop.vo.SopCreateAccountCapsule;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * SOP account setup (material server faked for the groups' sub links) and SOP hints: whether a user needs the setup, adopted site trades, the latest SOP records.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SopMgrTest {

    /**
     * Fixed ids that the tests insert directly and clean() deletes by.
     */
    private static final int USER = 103400;
    private static final int PLAN = 9103401;
    private static final int GROUP = 9103402;
    private static final int UTRADE = 9103403;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private SopMgr sopMgr;
    @Resource
    private UnionSiteMgr unionSiteMgr;

    /**
     * Set only by tests that make HTTP calls, which is why stop() checks it for null before
     * closing.
     */
    private Closeable standIns;

    /**
     * Runs only before each test, so rows of the last test remain in the tables until the next
     * run.
     */
    @Before
    public void clean() {
        // plandelinfo is cleared through cproplan first, while the user's plans still exist to
        // name their ids.
        jdbcTemplate.update("delete from beidou.plandelinfo where planid in (select planid from beidou.cproplan where userid = ?)",
                USER);
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        // The unit table is picked by user id modulo 8: 103400 % 8 = 0, so cprounitstate0.
        jdbcTemplate.update("delete from beidou.cprounitstate" + (USER % 8) + " where uid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupit where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.attach_info where userid = ?", USER);
        // The delete-info rows are also removed by the fixed ids, reaching rows whose plan is no
        // longer in cproplan.
        jdbcTemplate.update("delete from beidou.groupdelinfo where groupid = ?", GROUP);
        jdbcTemplate.update("delete from beidou.plandelinfo where planid = ?", PLAN);
        jdbcTemplate.update("delete from beidouext.sop_record where userid = ?", USER);
        jdbcTemplate.update("delete from beidouext.sitetrade_adopt_ratio where user_tradeid = ?", UTRADE);
        jdbcTemplate.update("delete from beidoucode.sitetrade where parentid = ?", UTRADE);
    }

    @After
    public void stop() throws Exception {
        if (standIns != null) {
            standIns.close();
        }
    }

    @Test
    public void sopAccountGetsAPlanItsGroupsWithInterestsSubLinksAndRecords() throws Exception {
        standIns = Fixtures.httpStandIns();
        ThreadContext.putUserId(USER);
        Visitor visitor = new Visitor();
        visitor.setUserid(USER);
        SopCreateAccountCapsule capsule = new SopCreateAccountCapsule();
        capsule.setCproPlan(sopPlan());
        capsule.setGroupList(new ArrayList<CproGroup>(Arrays.asList(sopGroup("kt", 1), null)));
        capsule.setInterestList(Arrays.asList(11, 12));

        // With a null group the call returns false and no plan is written, so the capsule is
        // created whole or not at all.
        assertFalse(sopMgr.createSopAccount(Collections.singletonList(capsule), visitor));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cproplan where userid = ?", USER));

        capsule.getGroupList().set(1, sopGroup("it", 32));
        assertTrue(sopMgr.createSopAccount(Collections.singletonList(capsule), visitor));
        int planId = jdbcTemplate.queryForInt("select planid from beidou.cproplan where userid = ? and planname = 'sop plan'", USER);
        // Ordered by target type, so the first id is the group kt with type 1 and the second is it
        // with type 32.
        List<Integer> groupIds = jdbcTemplate.queryForList("select groupid from beidou.cprogroup where userid = ? and planid = ?"
                + " order by targettype", Integer.class, USER, planId);
        assertEquals(2, groupIds.size());
        // Each group gets one SOP record; the two lists match only while the group ids rise in the
        // same order as their target types.
        assertEquals(groupIds, jdbcTemplate.queryForList("select groupid from beidouext.sop_record where userid = ? and planid = ?"
                + " order by groupid", Integer.class, USER, planId));
        // The capsule's interest ids 11 and 12 are found on the group of target type 32.
        assertEquals(Arrays.asList(11, 12), jdbcTemplate.queryForList("select iid from beidou.cprogroupit where groupid = ?"
                + " order by iid", Integer.class, groupIds.get(1)));
        // Two attachment rows of type 512 for the user, as many as the groups created.
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.attach_info where userid = ? and attach_type = 512",
                USER));
    }

    /**
     * A minimal active plan with a budget of 50; its name is how the creation test finds the new
     * plan.
     */
    private CproPlan sopPlan() {
        CproPlan plan = new CproPlan();
        plan.setUserId(USER);
        plan.setPlanName("sop plan");
        plan.setPlanState(0);
        plan.setBudget(50);
        plan.setBudgetOver(0);
        plan.setPlanType(0);
        plan.setPromotionType(0);
        plan.setAddTime(new Date());
        return plan;
    }

    /**
     * A group carrying a CproGroupInfo with price 50; the two groups of the creation test differ
     * only in name and target type.
     */
    private CproGroup sopGroup(String name, int targetType) {
        CproGroup group = new CproGroup();
        group.setUserId(USER);
        group.setGroupName(name);
        group.setGroupState(0);
        group.setGroupType(0);
        group.setTargetType(targetType);
        group.setAddUserId(USER);
        group.setAddTime(new Date());
        CproGroupInfo info = new CproGroupInfo();
        info.setUserId(USER);
        info.setPrice(50);
        group.setGroupInfo(info);
        return group;
    }

    @Test
    public void userNeedsSopWithoutPlansOrWhenItsSopGroupsHaveNoUnitsOrNoMoney() throws Exception {
        // With null as the first argument the answer is false even for a user without plans, while
        // 1 gives true.
        assertFalse(sopMgr.userNeedSOP(null, USER));
        assertTrue(sopMgr.userNeedSOP(1, USER));

        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, deviceoperasystem) values (?,?,?,?,0)",
                PLAN, USER, "sop plan", 0);
        // A plan without any SOP record means the user no longer needs the setup.
        assertFalse(sopMgr.userNeedSOP(1, USER));

        jdbcTemplate.update("insert into beidouext.sop_record (userid, planid, groupid, addtime, adduserid)"
                + " values (?,?,?,?,?)", USER, PLAN, GROUP, "2026-01-02 10:00:00", 1);
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate) values (?,?,?,?,?)",
                GROUP, PLAN, USER, "deleted group", 2);
        // The SOP record points at a group in state 2, which does not count.
        assertFalse(sopMgr.userNeedSOP(1, USER));

        jdbcTemplate.update("update beidou.cprogroup set groupstate = 0 where groupid = ?", GROUP);
        // Once that group is in state 0 and has no units, the user needs the setup again.
        assertTrue(sopMgr.userNeedSOP(1, USER));

        // a unit, but no money: the billing server answers an unpaid account
        jdbcTemplate.update("insert into beidou.cprounitstate" + (USER % 8) + " (id, uid, pid, gid, state) values (?,?,?,?,0)",
                GROUP, USER, PLAN, GROUP);
        standIns = Fixtures.httpStandIns();
        // Opened only now; the checks above complete without it.
        assertTrue(sopMgr.userNeedSOP(1, USER));
    }

    @Test
    public void lastSopRecordsAreAllThoseOfTheLatestAddTime() {
        // Two of the three records share the latest add time; both are returned and compared as a
        // set, since their order is not asserted.
        String[] times = {"2026-01-01 09:00:00", "2026-01-03 09:00:00", "2026-01-03 09:00:00"};
        for (int i = 0; i < times.length; i++) {
            jdbcTemplate.update("insert into beidouext.sop_record (userid, planid, groupid, addtime, adduserid)"
                    + " values (?,?,?,?,?)", USER, PLAN, GROUP + i, times[i], 1);
        }
        List<SopRecord> last = sopMgr.getLastAddTimeSopRecord(USER);
        assertEquals(2, last.size());
        assertEquals(new HashSet<Integer>(Arrays.asList(GROUP + 1, GROUP + 2)),
                new HashSet<Integer>(Arrays.asList(last.get(0).getGroupId(), last.get(1).getGroupId())));
        assertEquals(USER, last.get(0).getUserId());
        // A user id without records gives an empty list.
        assertTrue(sopMgr.getLastAddTimeSopRecord(0).isEmpty());
    }

    @Test
    public void adoptedSiteTradesAreTheHighestRatiosFromFortyUp() {
        String[] names = {"travel", "cars", "games", "books"};
        // All four trades sit under parent UTRADE, with ratios 80, 50, 30 and 45.
        int[] ratios = {80, 50, 30, 45};
        for (int i = 0; i < names.length; i++) {
            jdbcTemplate.update("insert into beidoucode.sitetrade (tradeid, tradename, parentid, viewstate) values (?,?,?,?)",
                    UTRADE + 1 + i, names[i], UTRADE, 1);
            jdbcTemplate.update("insert into beidouext.sitetrade_adopt_ratio (user_tradeid, site_tradeid, ratio) values (?,?,?)",
                    UTRADE, UTRADE + 1 + i, ratios[i]);
        }
        // Reloads UnionSiteMgr's site trades so the rows just inserted are known by name.
        unionSiteMgr.loadSiteTradeInfo();

        assertEquals(Arrays.asList("travel", "cars"), sopMgr.getMaxAdoptionSiteTradeByUtrade(UTRADE, 2));
        // A count of 0 sets no limit: every trade with ratio 40 or more, highest first, 80, 50,
        // 45; games at 30 is left out.
        assertEquals(Arrays.asList("travel", "cars", "books"), sopMgr.getMaxAdoptionSiteTradeByUtrade(UTRADE, 0));
        // An unknown user trade gives an empty list.
        assertTrue(sopMgr.getMaxAdoptionSiteTradeByUtrade(UTRADE + 99, 2).isEmpty());
    }

    @Test
    public void deletingSopGroupsAndPlansIsTrueWhenEitherChanged() {
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, deviceoperasystem) values (?,?,?,?,0)",
                PLAN, USER, "sop plan", 0);
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate) values (?,?,?,?,?)",
                GROUP, PLAN, USER, "sop group", 0);
        Visitor visitor = new Visitor();
        visitor.setUserid(USER);

        // Deleting only the group returns true, sets its state to 2 and leaves the plan at state
        // 0.
        assertTrue(sopMgr.deleteSopGroupsAndPlans(Arrays.asList(GROUP), Arrays.<Integer>asList(), visitor));
        assertEquals(2, jdbcTemplate.queryForInt("select groupstate from beidou.cprogroup where groupid = ?", GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select planstate from beidou.cproplan where planid = ?", PLAN));
        // The group is already deleted, but the plan changes to state 2, so the call is still
        // true.
        assertTrue(sopMgr.deleteSopGroupsAndPlans(Arrays.asList(GROUP), Arrays.asList(PLAN), visitor));
        assertEquals(2, jdbcTemplate.queryForInt("select planstate from beidou.cproplan where planid = ?", PLAN));
        // The third call changes neither and returns false.
        assertFalse(sopMgr.deleteSopGroupsAndPlans(Arrays.asList(GROUP), Arrays.asList(PLAN), visitor));
    }
}
