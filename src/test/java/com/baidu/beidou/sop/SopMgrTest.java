package com.baidu.beidou.sop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.service.UnionSiteMgr;
import com.baidu.beidou.sop.bo.SopRecord;
import com.baidu.beidou.sop.service.SopMgr;
import com.baidu.beidou.user.bo.Visitor;

/**
 * SOP hints: whether a user needs the setup, adopted site trades, the latest SOP records.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SopMgrTest {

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

    @Before
    public void clean() {
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.groupdelinfo where groupid = ?", GROUP);
        jdbcTemplate.update("delete from beidou.plandelinfo where planid = ?", PLAN);
        jdbcTemplate.update("delete from beidouext.sop_record where userid = ?", USER);
        jdbcTemplate.update("delete from beidouext.sitetrade_adopt_ratio where user_tradeid = ?", UTRADE);
        jdbcTemplate.update("delete from beidoucode.sitetrade where parentid = ?", UTRADE);
    }

    @Test
    public void userNeedsSopWithoutPlansOrWhenItsSopGroupsHaveNoUnits() {
        assertFalse(sopMgr.userNeedSOP(null, USER));
        assertTrue(sopMgr.userNeedSOP(1, USER));

        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, deviceoperasystem) values (?,?,?,?,0)",
                PLAN, USER, "sop plan", 0);
        assertFalse(sopMgr.userNeedSOP(1, USER));

        jdbcTemplate.update("insert into beidouext.sop_record (userid, planid, groupid, addtime, adduserid)"
                + " values (?,?,?,?,?)", USER, PLAN, GROUP, "2026-01-02 10:00:00", 1);
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate) values (?,?,?,?,?)",
                GROUP, PLAN, USER, "deleted group", 2);
        assertFalse(sopMgr.userNeedSOP(1, USER));

        jdbcTemplate.update("update beidou.cprogroup set groupstate = 0 where groupid = ?", GROUP);
        assertTrue(sopMgr.userNeedSOP(1, USER));
    }

    @Test
    public void lastSopRecordsAreAllThoseOfTheLatestAddTime() {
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
        assertTrue(sopMgr.getLastAddTimeSopRecord(0).isEmpty());
    }

    @Test
    public void adoptedSiteTradesAreTheHighestRatiosFromFortyUp() {
        String[] names = {"travel", "cars", "games", "books"};
        int[] ratios = {80, 50, 30, 45};
        for (int i = 0; i < names.length; i++) {
            jdbcTemplate.update("insert into beidoucode.sitetrade (tradeid, tradename, parentid, viewstate) values (?,?,?,?)",
                    UTRADE + 1 + i, names[i], UTRADE, 1);
            jdbcTemplate.update("insert into beidouext.sitetrade_adopt_ratio (user_tradeid, site_tradeid, ratio) values (?,?,?)",
                    UTRADE, UTRADE + 1 + i, ratios[i]);
        }
        unionSiteMgr.loadSiteTradeInfo();

        assertEquals(Arrays.asList("travel", "cars"), sopMgr.getMaxAdoptionSiteTradeByUtrade(UTRADE, 2));
        assertEquals(Arrays.asList("travel", "cars", "books"), sopMgr.getMaxAdoptionSiteTradeByUtrade(UTRADE, 0));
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

        assertTrue(sopMgr.deleteSopGroupsAndPlans(Arrays.asList(GROUP), Arrays.<Integer>asList(), visitor));
        assertEquals(2, jdbcTemplate.queryForInt("select groupstate from beidou.cprogroup where groupid = ?", GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select planstate from beidou.cproplan where planid = ?", PLAN));
        assertTrue(sopMgr.deleteSopGroupsAndPlans(Arrays.asList(GROUP), Arrays.asList(PLAN), visitor));
        assertEquals(2, jdbcTemplate.queryForInt("select planstate from beidou.cproplan where planid = ?", PLAN));
        assertFalse(sopMgr.deleteSopGroupsAndPlans(Arrays.asList(GROUP), Arrays.asList(PLAN), visitor));
    }
}
