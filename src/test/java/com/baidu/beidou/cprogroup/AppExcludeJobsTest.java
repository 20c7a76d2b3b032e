/*
 * Tests the exclusion of mobile apps from groups through AppExcludeFacade. arrange() inserts one
 * plan, two groups and two apps, then refreshes the app cache so that the facade can find the new
 * apps. clean() deletes only these fixed ids and runs both before and after each test. The tests
 * cover adding with skipping and deduplication, listing by app name, a GBK CSV export, deleting by
 * row id or a whole plan, rejected arguments, and a batch add over several groups.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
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
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.facade.AppExcludeFacade;
import com.baidu.beidou.cprogroup.service.AppMgr;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.cprogroup.vo.AppExcludeVo;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Mobile apps excluded from groups (AppExcludeFacade over AppExcludeMgr and the app cache).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class AppExcludeJobsTest {

    /**
     * Fixed ids let clean() remove exactly the rows this class inserts; APP_UNKNOWN never gets an
     * app row, so the facade finds nothing for it.
     */
    private static final int USER = 101460;
    private static final int PLAN = 101460;
    private static final int GROUP = 101461;
    private static final int GROUP2 = 101462;
    private static final long APP_A = 101460001L;
    private static final long APP_B = 101460002L;
    private static final long APP_UNKNOWN = 101460009L;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private AppExcludeFacade appExcludeFacade;
    @Resource
    private AppMgr appMgr;
    @Resource
    private CproGroupMgr cproGroupMgr;

    @Before
    public void arrange() {
        ThreadContext.putUserId(USER);
        // Cleaning first removes rows left by an interrupted run, which would otherwise collide
        // with the inserts below.
        clean();
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, budget, deviceoperasystem) values (?,?,?,?,0)",
                PLAN, USER, "plan-a", 100);
        for (int g : new int[] {GROUP, GROUP2}) {
            jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype,"
                    + " targettype) values (?,?,?,?,0,1,0)", g, PLAN, USER, "group" + g);
        }
        jdbcTemplate.update("insert into beidoucode.app (id, name, sid, status, type) values (?,?,?,0,1)",
                APP_A, "Alpha Maps", APP_A);
        jdbcTemplate.update("insert into beidoucode.app (id, name, sid, status, type) values (?,?,?,0,1)",
                APP_B, "Beta Chat", APP_B);
        // The apps were written straight to the table, so the cache must be reloaded before the
        // facade can see them.
        appMgr.refreshAppCache();
    }

    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.app_exclude where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where groupid in (?, ?)", GROUP, GROUP2);
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
        jdbcTemplate.update("delete from beidoucode.app where id in (?, ?)", APP_A, APP_B);
    }

    @Test
    public void addListExportAndDeleteExcludedApps() throws Exception {
        List<OptContent> contents = new ArrayList<OptContent>();
        // unknown apps are skipped, the rows take the caller's plan and the operator as adduser
        appExcludeFacade.addAppExclude(USER, 9, PLAN, GROUP, Arrays.asList(APP_A, APP_B, APP_UNKNOWN), contents);
        // Two rows are written, for APP_A and APP_B, while APP_UNKNOWN is dropped; the whole call
        // adds a single OptContent entry, not one per app.
        assertEquals(2, jdbcTemplate.queryForInt(
                "select count(*) from beidou.app_exclude where groupid = ? and planid = ? and adduser = 9", GROUP, PLAN));
        assertEquals(1, contents.size());
        // adding an app already excluded writes nothing and no history
        appExcludeFacade.addAppExclude(USER, 9, PLAN, GROUP, Arrays.asList(APP_A), contents);
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.app_exclude where userid = ?", USER));
        assertEquals(1, contents.size());

        // the query matches app names; a plan id alone lists every group of the plan
        List<AppExcludeVo> list = appExcludeFacade.getAppExcludeList(USER, PLAN, null, "Beta", true);
        assertEquals(1, list.size());
        assertEquals("Beta Chat", list.get(0).getAppName());
        assertEquals("group" + GROUP, list.get(0).getGroupName());
        assertEquals("plan-a", list.get(0).getPlanName());

        // The export comes back as GBK bytes with the columns sid, app, plan and group, restricted
        // here to GROUP.
        String csv = new String(appExcludeFacade.getAppExcludeStream(USER, PLAN,
                new String[] {"sid", "app", "plan", "group"}, GROUP, null).toByteArray(), "gbk");
        assertTrue(csv, csv.contains("Alpha Maps") && csv.contains("Beta Chat") && csv.contains("plan-a"));

        // delAppExclude takes app_exclude row ids, not app sids, so the id of APP_A's row is
        // looked up first; the delete leaves one row and adds a second history entry.
        List<Long> ids = jdbcTemplate.queryForList("select id from beidou.app_exclude where appsid = ? and userid = ?",
                Long.class, APP_A, USER);
        appExcludeFacade.delAppExclude(USER, PLAN, GROUP, ids, contents);
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.app_exclude where userid = ?", USER));
        assertEquals(2, contents.size());

        // a plan without groups has no exclusions: the other plans' stay
        appExcludeFacade.delAllAppExclude(USER, PLAN + 9, null, null, contents);
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.app_exclude where userid = ?", USER));

        // Deleting all exclusions for PLAN removes the last remaining row.
        appExcludeFacade.delAllAppExclude(USER, PLAN, null, null, contents);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.app_exclude where userid = ?", USER));
    }

    @Test
    public void addingRejectsMissingArgumentsAndSeveralGroups() {
        try {
            // An empty app list is rejected with ExcludeException before anything is written.
            appExcludeFacade.addAppExclude(USER, 9, PLAN, GROUP, new ArrayList<Long>(), new ArrayList<OptContent>());
            fail("no apps");
        } catch (ExcludeException expected) {
            // expected
        }
        try {
            // a plan id with no group id stands for both groups of the plan
            appExcludeFacade.addAppExclude(USER, 9, PLAN, null, Arrays.asList(APP_A), new ArrayList<OptContent>());
            fail("two groups");
        } catch (ExcludeException expected) {
            // expected
        }
        // Neither rejected call leaves a row behind.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.app_exclude where userid = ?", USER));
    }

    @Test
    public void batchAddCountsGroupsAlreadyDoneAsSuccess() throws Exception {
        // GROUP already excludes APP_A before the batch runs over both groups.
        appExcludeFacade.addAppExclude(USER, 9, PLAN, GROUP, Arrays.asList(APP_A), new ArrayList<OptContent>());
        List<CproGroup> groups = cproGroupMgr.findCproGroupByGroupIds(Arrays.asList(GROUP, GROUP2));
        Visitor visitor = new Visitor();
        visitor.setUserid(7);
        List<Integer> result = appExcludeFacade.batAddAppExclude(USER, groups, Arrays.asList(APP_A),
                new ArrayList<OptContent>(), visitor);
        // The first number is 2 because GROUP counts as a success even though nothing new is
        // written for it.
        assertEquals(Arrays.asList(2, 0, 0), result);
        // The new row for GROUP2 takes the visitor's user id 7 as adduser, not the operator 9 used
        // by the single add.
        assertEquals(1, jdbcTemplate.queryForInt(
                "select count(*) from beidou.app_exclude where groupid = ? and adduser = 7", GROUP2));
    }
}
