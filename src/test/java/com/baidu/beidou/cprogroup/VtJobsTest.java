/*
 * Tests the audience managers CproGroupVTMgr and VtPeopleMgr on the database. arrange sets the
 * thread's user, runs clean, then inserts three audiences P1 to P3 and one group under PLAN; clean
 * also runs after each test and deletes the user's rows from four tables plus the group by id. The
 * tests cover a group's exclude list, replacing a group's include and exclude relations from an
 * old list with a new one, the single all-site code of a user, and moving a deleted audience to
 * the trash.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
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

import com.baidu.beidou.cprogroup.bo.VtCode;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.service.CproGroupVTMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.cprogroup.vo.CproGroupVTVo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Audiences (VT): the audiences a group targets, the all-site code of a user and deleted audiences.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class VtJobsTest {

    private static final int USER = 101600;
    private static final int PLAN = 101600;
    private static final int GROUP = 101600;
    /**
     * Each audience is named "people" plus pid minus 101600000, so P3 becomes people3.
     */
    private static final long P1 = 101600001L, P2 = 101600002L, P3 = 101600003L;
    private static final int INCLUDE = CproGroupConstant.GROUP_VT_INCLUDE_CROWD;
    private static final int EXCLUDE = CproGroupConstant.GROUP_VT_EXCLUDE_CROWD;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private CproGroupVTMgr cproGroupVTMgr;
    @Resource
    private VtPeopleMgr vtPeopleMgr;

    /**
     * Passed to addVTRelations; its user id 9 is the adduser the row counts check for.
     */
    private final Visitor visitor = new Visitor();

    @Before
    public void arrange() {
        ThreadContext.putUserId(USER);
        visitor.setUserid(9);
        // Cleaning first removes rows left by an aborted run, so the counts below see only this
        // test's rows.
        clean();
        for (long pid : new long[] {P1, P2, P3}) {
            // pid and id both get the pid value; the user id comes from USER.
            jdbcTemplate.update("insert into beidou.vtpeople (pid, id, userid, name, type, cookienum, alivedays, stat, jsid)"
                    + " values (?,?,?,?,1,100,30,0,7)", pid, pid, USER, "people" + (pid - 101600000L));
        }
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype,"
                + " targettype) values (?,?,?,?,0,1,16)", GROUP, PLAN, USER, "group-v");
    }

    @After
    public void clean() {
        for (String table : new String[] {"vtpeople", "cprogroupvt", "vtcode", "trash_object"}) {
            jdbcTemplate.update("delete from beidou." + table + " where userid = ?", USER);
        }
        // cprogroup is cleared by group id rather than by user.
        jdbcTemplate.update("delete from beidou.cprogroup where groupid = ?", GROUP);
    }

    @Test
    public void excludedAudiencesAreAddedListedAndRemoved() throws Exception {
        // 101600099 has no vtpeople row, so only P1 and P3 are stored and the count is 2.
        cproGroupVTMgr.addPeopleExclude(USER, 9, PLAN, GROUP, Arrays.asList(P1, P3, 101600099L));
        assertEquals(2, cproGroupVTMgr.countPeopleExclude(USER, Arrays.asList(GROUP), null));
        // The name filter "people3" leaves only P3.
        assertEquals(1, cproGroupVTMgr.findPeopleExcludeByCondition(USER, Arrays.asList(GROUP), "people3").size());
        // The stored rows carry the exclude relate type, targettype 16 and the adduser passed as
        // 9.
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroupvt where groupid = ?"
                + " and relatetype = ? and targettype = 16 and adduser = 9", GROUP, EXCLUDE));

        // Returns the number of rows removed; with null groups and null name the next count covers
        // the whole user, where only P3 is left.
        assertEquals(1, cproGroupVTMgr.delByPidsAndGroupId(USER, Arrays.asList(P1), GROUP));
        assertEquals(1, cproGroupVTMgr.countPeopleExclude(USER, null, null));
        try {
            // Group 999999 does not exist, so the call must throw ExcludeException; fail catches a
            // silent return.
            cproGroupVTMgr.addPeopleExclude(USER, 9, PLAN, 999999, Arrays.asList(P2));
            fail("no such group");
        } catch (ExcludeException expected) {
            // expected
        }
    }

    @Test
    public void groupAudiencesAreAddedRetypedAndDropped() {
        // With an empty old list both new relations are inserted, one include and one exclude.
        cproGroupVTMgr.addVTRelations(Arrays.asList(new CproGroupVTVo(P1, INCLUDE), new CproGroupVTVo(P2, EXCLUDE)),
                new ArrayList<CproGroupVTVo>(), GROUP, PLAN, USER, visitor);
        assertEquals(2, jdbcTemplate.queryForInt(
                "select count(*) from beidou.cprogroupvt where groupid = ? and targettype = 16 and adduser = 9", GROUP));

        // This stored list is passed as the old state in the next call, from which the manager
        // works out what to delete, retype or insert.
        List<CproGroupVTVo> stored = cproGroupVTMgr.findVTRelationByGroup(GROUP, USER);
        assertEquals(2, stored.size());
        // P1 goes, P2 changes from exclude to include, P3 comes in
        cproGroupVTMgr.addVTRelations(Arrays.asList(new CproGroupVTVo(P2, INCLUDE), new CproGroupVTVo(P3, EXCLUDE)),
                stored, GROUP, PLAN, USER, visitor);

        // Reads pid and relatetype from the table itself, independent of the manager's own read.
        Map<Long, Integer> relations = new HashMap<Long, Integer>();
        for (Map<String, Object> row : jdbcTemplate.queryForList(
                "select pid, relatetype from beidou.cprogroupvt where groupid = ?", GROUP)) {
            relations.put(((Number) row.get("pid")).longValue(), ((Number) row.get("relatetype")).intValue());
        }
        Map<Long, Integer> expected = new HashMap<Long, Integer>();
        expected.put(P2, INCLUDE);
        expected.put(P3, EXCLUDE);
        assertEquals(expected, relations);
        List<CproGroupVTVo> found = cproGroupVTMgr.findVTRelationByGroup(GROUP, USER);
        assertEquals(2, found.size());
    }

    @Test
    public void aUserGetsOneAllSiteCode() {
        // The first call creates a code with a positive jsid and a sign, stored as one all-site
        // row.
        VtCode code = vtPeopleMgr.saveAllSiteCodeWithUserId(USER);
        assertTrue(code.getJsid() > 0);
        assertEquals(1, jdbcTemplate.queryForInt(
                "select count(*) from beidou.vtcode where userid = ? and is_all_site = 1 and jsid = ? and sign = ?",
                USER, code.getJsid(), code.getSign()));
        // A repeated call for the same user returns null, as does user 0; the count below shows no
        // second row was written.
        assertNull(vtPeopleMgr.saveAllSiteCodeWithUserId(USER));
        assertNull(vtPeopleMgr.saveAllSiteCodeWithUserId(0));
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.vtcode where userid = ?", USER));
    }

    @Test
    public void aDeletedAudienceGoesToTheTrash() {
        // deleteVtPeople reports true and removes the vtpeople row; getTrashMap, keyed by pid,
        // then still holds the old name people2.
        assertTrue(vtPeopleMgr.deleteVtPeople(P2, USER));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.vtpeople where pid = ?", P2));
        assertEquals("people2", vtPeopleMgr.getTrashMap(USER).get(P2).getName());
    }
}
