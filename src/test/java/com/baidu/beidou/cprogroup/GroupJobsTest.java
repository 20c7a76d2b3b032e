/*
 * Integration tests for CproGroupMgr, run against the database that the Spring context wires in.
 * setUp clears the user's rows, builds a visitor, sets the thread's user and inserts one plan.
 * group inserts a cprogroup row and its cprogroupinfo row with fixed defaults, and most tests seed
 * G1 to G3 this way, call the manager and read columns back with JdbcTemplate. clean runs before
 * and after each test and removes the plan, the groups, their info and deletion records, site and
 * trade prices, pack links, and the wizard rows in tmpcprogroup and tmpgroupsite.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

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
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.vo.GroupPlanInfo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Groups: create/save/delete, look-ups, state changes, attribute edits, targeting checks and wizard groups.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class GroupJobsTest {

    private static final int USER = 100065; // shard (userid >> 6) = 1563
    private static final int PLAN = 100100001;
    private static final int G1 = 100100011;
    private static final int G2 = 100100012;
    private static final int G3 = 100100013;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private CproGroupMgr cproGroupMgr;

    /**
     * The operator for every manager call, rebuilt per test with USER's id and the name "u100065".
     */
    private Visitor visitor;

    @Before
    public void setUp() {
        clean();
        visitor = new Visitor();
        visitor.setUserid(USER);
        visitor.setUsername("u" + USER);
        ThreadContext.putUserId(USER);
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, budget) values (?,?,?,0,1000)",
                PLAN, USER, "plan-g");
    }

    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid = ?", USER);
        // groupdelinfo is cleared through a subquery over cprogroup, so this must run before the
        // cprogroup rows are deleted, or the records of deleted groups would stay.
        jdbcTemplate.update("delete from beidou.groupdelinfo where groupid in (select groupid from beidou.cprogroup where userid = ?)", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        // These tables are cleared by the fixed group ids rather than by user.
        jdbcTemplate.update("delete from beidou.groupsiteprice where groupid in (?,?,?)", G1, G2, G3);
        jdbcTemplate.update("delete from beidou.grouptradeprice where groupid in (?,?,?)", G1, G2, G3);
        jdbcTemplate.update("delete from beidou.group_pack where groupid in (?,?,?)", G1, G2, G3);
        jdbcTemplate.update("delete from beidou.tmpgroupsite where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.tmpcprogroup where userid = ?", USER);
    }

    /**
     * state and targettype vary per test; the other columns get fixed defaults (all sites,
     * kta_bid_ratio 100, similar_flag and kta_flag 0) that the attribute tests start from.
     */
    private void group(int groupId, String name, int state, int targetType, int price) {
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype, targettype,"
                + " qtalivedays, is_smart, similar_flag, kta_flag, kta_bid_ratio, modtime) values (?,?,?,?,?,0,?,30,0,0,0,100,now())",
                groupId, PLAN, USER, name, state, targetType);
        jdbcTemplate.update("insert into beidou.cprogroupinfo (groupid, userid, price, isallsite, sitesum) values (?,?,?,1,0)",
                groupId, USER, price);
    }

    @Test
    public void addModifyAndDeleteAGroupWritesBothRows() {
        CproGroup group = new CproGroup();
        group.setPlanId(PLAN);
        group.setUserId(USER);
        group.setGroupName("new-group");
        group.setGroupState(0);
        group.setGroupType(0);
        CproGroupInfo info = new CproGroupInfo();
        info.setUserId(USER);
        info.setPrice(50);
        group.setGroupInfo(info);

        // The add generates the id and writes it into the info object as well, as the next
        // assertions check.
        CproGroup saved = cproGroupMgr.addCproGroup(visitor, group);
        int id = saved.getGroupId();
        assertTrue(id > 0);
        assertEquals(Integer.valueOf(id), info.getGroupId());
        assertEquals(50, jdbcTemplate.queryForInt("select price from beidou.cprogroupinfo where groupid = ?", id));
        assertEquals("new-group", jdbcTemplate.queryForObject("select groupname from beidou.cprogroup where groupid = ?",
                String.class, id));

        group.setGroupName("renamed");
        info.setPrice(70);
        // One modify call updates both the group name in cprogroup and the price in cprogroupinfo.
        cproGroupMgr.modCproGroup(visitor, group);
        assertEquals("renamed", jdbcTemplate.queryForObject("select groupname from beidou.cprogroup where groupid = ?",
                String.class, id));
        assertEquals(70, jdbcTemplate.queryForInt("select price from beidou.cprogroupinfo where groupid = ?", id));

        // The info is detached before deleting, yet the cprogroupinfo row is still removed, as
        // asserted below.
        group.setGroupInfo(null);
        cproGroupMgr.delCproGroup(visitor, group);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroup where groupid = ?", id));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroupinfo where groupid = ?", id));
    }

    @Test
    public void addRefusesAGroupWithoutInfoAndFindFallsBackToTheThreadCache() {
        CproGroup group = new CproGroup();
        group.setPlanId(PLAN);
        group.setUserId(USER);
        try {
            // A group with no info is refused with a message starting "groupInfo", and no
            // cprogroup row is written.
            cproGroupMgr.addCproGroup(visitor, group);
            assertTrue("a group without info must be refused", false);
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("groupInfo"));
        }
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroup where userid = ?", USER));

        CproGroup cached = new CproGroup();
        // The look-up first checks ThreadContext under "GROUP_CONTEXT_KEY" plus the id and returns
        // that exact object; G2 has neither a cached entry nor a row, so it returns null.
        ThreadContext.putContext("GROUP_CONTEXT_KEY" + G3, cached);
        assertSame(cached, cproGroupMgr.findCproGroupById(G3));
        assertNull(cproGroupMgr.findCproGroupById(G2));
    }

    @Test
    public void groupsAreFoundByIdsWithTheirPlanOrState() {
        group(G1, "g-one", 0, 1, 30);
        group(G2, "g-two", 0, 1, 30);
        List<GroupPlanInfo> infos = cproGroupMgr.findPlanNameByGroupids(USER, Arrays.asList(G1));
        assertEquals(1, infos.size());
        assertEquals(Integer.valueOf(PLAN), infos.get(0).getPlanId());
        assertEquals("plan-g", infos.get(0).getPlanName());
        assertEquals("g-one", infos.get(0).getGroupName());
        assertEquals(2, cproGroupMgr.findPlanNameByGroupids(USER, Arrays.asList(G1, G2)).size());
        // The same ids under another user id return no rows.
        assertEquals(0, cproGroupMgr.findPlanNameByGroupids(USER + 1, Arrays.asList(G1, G2)).size());
        assertEquals(2, cproGroupMgr.findByGroupIds(Arrays.asList(G1, G2), 0).size());
        // Both groups are seeded with state 0: passing 0 finds both, passing 2 finds none.
        assertEquals(0, cproGroupMgr.findByGroupIds(Arrays.asList(G1, G2), 2).size());
        assertTrue(cproGroupMgr.hasRepeateName(PLAN, "g-two"));
        assertFalse(cproGroupMgr.hasRepeateName(PLAN, "g-three"));
        group(G3, "g-paused", 1, 1, 30);
        // State 0 counts only the two active groups; -1 also counts the paused G3.
        assertEquals(2, cproGroupMgr.findCproGroupByPlanId(PLAN, 0, 0, 10).size());
        assertEquals(3, cproGroupMgr.findCproGroupByPlanId(PLAN, -1, 0, 10).size());
    }

    @Test
    public void pauseDeleteAndResumeFollowTheStatesAndTheProtectionPeriod() {
        group(G1, "a", 0, 1, 30);
        group(G2, "b", 1, 1, 30);
        // Only G1 was active, so the pause changes 1 group; the delete changes both and records
        // each one in groupdelinfo.
        assertEquals(Integer.valueOf(1), cproGroupMgr.modStatetoPause(visitor, Arrays.asList(G1, G2)));
        assertEquals(Integer.valueOf(2), cproGroupMgr.modStatetoDelete(visitor, Arrays.asList(G1, G2)));
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.groupdelinfo where groupid in (?,?)", G1, G2));

        // G2 was deleted long ago: a single resume is refused, a batch resumes the rest
        jdbcTemplate.update("update beidou.groupdelinfo set deltime = now() - interval 31 day where groupid = ?", G2);
        // G2's deletion is moved back 31 days. Resumed alone it gives 0; in a batch only G1
        // resumes, returning to state 0 and losing its groupdelinfo row, while G2 stays at state
        // 2.
        assertEquals(Integer.valueOf(0), cproGroupMgr.modStatetoResume(visitor, Arrays.asList(G2)));
        assertEquals(Integer.valueOf(1), cproGroupMgr.modStatetoResume(visitor, Arrays.asList(G1, G2)));
        assertEquals(0, jdbcTemplate.queryForInt("select groupstate from beidou.cprogroup where groupid = ?", G1));
        assertEquals(2, jdbcTemplate.queryForInt("select groupstate from beidou.cprogroup where groupid = ?", G2));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.groupdelinfo where groupid = ?", G1));
    }

    @Test
    public void attributeEditsChangeOnlyTheMatchingGroups() {
        group(G1, "a", 0, 1, 30);
        group(G2, "b", 0, 1, 30);
        jdbcTemplate.update("update beidou.cprogroup set similar_flag = 1, kta_flag = 1 where groupid = ?", G2);

        // Only groups whose similar_flag equals the first value (0) get the second (2): G1
        // changes, G2 keeps 1.
        assertEquals(Integer.valueOf(1), cproGroupMgr.modSimilarFlag(visitor, Arrays.asList(G1, G2), 0, 2));
        assertEquals(2, jdbcTemplate.queryForInt("select similar_flag from beidou.cprogroup where groupid = ?", G1));
        assertEquals(1, jdbcTemplate.queryForInt("select similar_flag from beidou.cprogroup where groupid = ?", G2));

        // Only G2, whose kta_flag is 1, matches; its kta_bid_ratio becomes 150 while G1 keeps the
        // default 100.
        assertEquals(Integer.valueOf(1), cproGroupMgr.modKtaFlag(visitor, Arrays.asList(G1, G2), 1, 0, 150));
        assertEquals(150, jdbcTemplate.queryForInt("select kta_bid_ratio from beidou.cprogroup where groupid = ?", G2));
        assertEquals(100, jdbcTemplate.queryForInt("select kta_bid_ratio from beidou.cprogroup where groupid = ?", G1));

        // The price is written to every listed group's info row.
        cproGroupMgr.updateGroupsPrice(Arrays.asList(G1, G2), 88, visitor);
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroupinfo where price = 88 and groupid in (?,?)",
                G1, G2));
    }

    @Test
    public void siteSelectionResetClearsSitesAndTheirPrices() {
        group(G1, "a", 0, 1, 30);
        jdbcTemplate.update("update beidou.cprogroupinfo set isallsite = 0, sitelist = '1|2', sitesum = 2, cmplevel = 3"
                + " where groupid = ?", G1);
        jdbcTemplate.update("insert into beidou.groupsiteprice (groupid, price) values (?, 90)", G1);
        jdbcTemplate.update("insert into beidou.grouptradeprice (groupid, price) values (?, 80)", G1);
        // Passing true resets the selection: isallsite 1, sitelist null, sitesum 0, and the
        // group's site and trade price rows are deleted.
        cproGroupMgr.setGroupSiteSelectionType(G1, true, visitor);
        Map<String, Object> info = jdbcTemplate.queryForMap(
                "select isallsite, sitelist, sitesum, cmplevel from beidou.cprogroupinfo where groupid = ?", G1);
        assertEquals(1, ((Number) info.get("isallsite")).intValue());
        assertNull(info.get("sitelist"));
        assertEquals(0, ((Number) info.get("sitesum")).intValue());
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.groupsiteprice where groupid = ?", G1));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.grouptradeprice where groupid = ?", G1));

        cproGroupMgr.updateGroupName(G1, "renamed", visitor);
        // The result maps each group id to its name.
        assertEquals("renamed", cproGroupMgr.findGroupNameByGroupIds(Arrays.asList(G1)).get(G1));
        jdbcTemplate.update("update beidou.cproplan set promotion_type = 2 where planid = ?", PLAN);
        // The promotion type is read from the group's plan.
        assertEquals(Integer.valueOf(2), cproGroupMgr.getGroupPromotionTypeMapping(USER, Arrays.asList(G1)).get(G1));
    }

    @Test
    public void targetingChecksAndMaxPriceReadTheGroups() {
        group(G1, "kt", 0, 2, 30);     // QT keyword group
        group(G2, "pack", 1, 64, 40);  // pack group
        group(G3, "it", 2, 32, 20);    // deleted IT group
        // With both filters null, all of the user's groups are searched; limited to G2, which was
        // seeded with targettype 64, the answer is false.
        assertTrue(cproGroupMgr.hasKtGroup(USER, null, null));
        assertFalse(cproGroupMgr.hasKtGroup(USER, null, G2));
        assertTrue(cproGroupMgr.hasPackGroup(USER, PLAN, null));
        // G3 is in deleted state, yet it is still found when asked for by id.
        assertTrue(cproGroupMgr.hasItGroup(USER, null, G3));
        // is_smart is 0 on every seeded group.
        assertFalse(cproGroupMgr.hasSmartKtGroup(USER, PLAN, null));

        List<CproGroup> kt = cproGroupMgr.findKtGroupByPlanId(USER, PLAN);
        assertEquals(2, kt.size()); // keyword and pack groups, not the deleted one

        jdbcTemplate.update("insert into beidou.groupsiteprice (groupid, price) values (?, 90)", G1);
        jdbcTemplate.update("insert into beidou.group_pack (groupid, planid, userid, pack_id, pack_type, price) values (?,?,?,1,3,120)",
                G2, PLAN, USER);
        // The info prices (30, 40, 20) are below both, so the result is 120 from the pack link,
        // then 90 from G1's site price once the link is deleted.
        assertEquals(Integer.valueOf(120), cproGroupMgr.getMaxClickPriceByPlan(PLAN));
        jdbcTemplate.update("delete from beidou.group_pack where groupid = ?", G2);
        assertEquals(Integer.valueOf(90), cproGroupMgr.getMaxClickPriceByPlan(PLAN));
    }

    @Test
    public void wizardGroupsAreCountedWhileTheirStatusIsZero() {
        // The wizard plan has no cproplan row; clean removes the wizard rows by user id.
        long planId = 100100901L;
        TmpCproGroup tmp = new TmpCproGroup();
        tmp.setPlanId(planId);
        tmp.setPlanType(0);
        tmp.setUserId(USER);
        tmp.setGroupName("wizard");
        tmp.setTmpTmpStatus(0);
        // The add returns the saved group carrying its generated id.
        Long id = cproGroupMgr.addTmpCproGroup(visitor, tmp).getGroupId();
        TmpCproGroup other = new TmpCproGroup();
        other.setPlanId(planId);
        other.setPlanType(0);
        other.setUserId(USER);
        other.setGroupName("done");
        other.setTmpTmpStatus(1);
        cproGroupMgr.addTmpCproGroup(visitor, other);

        // The plain count covers only groups whose tmp status is 0, giving 1; the ignore variant
        // counts both, giving 2; plan type 1 matches neither, giving 0.
        assertEquals(Long.valueOf(1), cproGroupMgr.countTmpCproGroupByPlanId(planId, 0));
        assertEquals(Long.valueOf(2), cproGroupMgr.countTmpCproGroupByPlanIdIgnoreTmpTmpStatus(planId, 0));
        assertEquals(Long.valueOf(0), cproGroupMgr.countTmpCproGroupByPlanId(planId, 1));
        assertTrue(cproGroupMgr.hasRepeateNameinTmpTable(planId, 0, "wizard"));

        // Setting the site list replaces the old one: after 11 and 12, setting 13 leaves only 13.
        cproGroupMgr.setSiteListForTmpGroup(id, USER, Arrays.asList(11, 12));
        assertEquals(2, cproGroupMgr.findTmpGroupSite(id).size());
        cproGroupMgr.setSiteListForTmpGroup(id, USER, Collections.singletonList(13));
        assertEquals(Collections.singletonList(13), cproGroupMgr.findTmpGroupSite(id));

        // Deleting the only status-0 group brings the plain count back to 0.
        cproGroupMgr.delTmpCproGroup(visitor, cproGroupMgr.findTmpCproGroupById(id));
        assertEquals(Long.valueOf(0), cproGroupMgr.countTmpCproGroupByPlanId(planId, 0));
    }
}
