/*
 * Tests audiences (VT people) and similar people, whose Holmes server is faked over HTTP.
 * arrange() starts the fixture HTTP servers and keeps their handle in holmes, which clean() closes
 * before deleting the user's rows from five tables. One test replaces those servers with its own
 * FakeHttpServer on HOLMES_PORT. Its reply status is set by the test, so the test can make Holmes
 * agree or refuse and then check what the manager wrote and sent.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.util.Arrays;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.VtPeople;
import com.baidu.beidou.cprogroup.service.SimilarPeopleMgr;
import com.baidu.beidou.cprogroup.service.VtPeopleMgr;
import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Audiences (VT people) and similar people, whose ids and expiry live on the Holmes server (faked, JSON-RPC).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class AudienceJobsTest {

    private static final int USER = 108500;
    private static final int GROUP = 108500011;
    private static final int HOLMES_PORT = 8615;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private VtPeopleMgr vtPeopleMgr;
    @Resource
    private SimilarPeopleMgr similarPeopleMgr;

    private final Visitor visitor = new Visitor();
    /**
     * Typed as Closeable so that it can hold either the fixture handle or a fake's close method.
     */
    private Closeable holmes;

    @Before
    public void arrange() throws Exception {
        ThreadContext.putUserId(USER);
        visitor.setUserid(USER);
        clean();
        holmes = Fixtures.httpStandIns();
    }

    @After
    public void clean() throws Exception {
        // clean() also runs from arrange() before any server exists, hence the null check; nulling
        // the field stops a second close.
        if (holmes != null) {
            holmes.close();
            holmes = null;
        }
        for (String table : new String[] {"vtpeople", "vtcode", "vturl", "similarpeople", "trash_object"}) {
            jdbcTemplate.update("delete from beidou." + table + " where userid = ?", USER);
        }
    }

    @Test
    public void anAudienceGetsItsPidFromHolmesThenIsRenamedAndDeleted() {
        VtPeople people = new VtPeople();
        people.setUserId(USER);
        people.setName("visitors");
        people.setType(1);
        people.setAliveDays(30);
        people.setStat(0);
        people.setCookieNum(0L);
        // Three entries reduce to one stored URL: the copy with a leading space is trimmed and
        // then deduplicated, and the empty string is dropped.
        people.setUrls(Arrays.asList("http://a.test/x", " http://a.test/x", ""));
        // The returned audience carries the pid issued through Holmes and a jsid, and one vtcode
        // row must exist for that user and jsid.
        VtPeople added = vtPeopleMgr.addVtPeople(people, true, false);

        long pid = added.getPid();
        assertEquals("visitors", jdbcTemplate.queryForObject("select name from beidou.vtpeople where pid = ?", String.class, pid));
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.vtcode where userid = ? and jsid = ?",
                USER, added.getJsid()));
        assertEquals(Arrays.asList("http://a.test/x"), jdbcTemplate.queryForList(
                "select url from beidou.vturl where pid = ?", String.class, pid));

        added.setName("buyers");
        vtPeopleMgr.modifyVtPeople(added, false, false, null, null);
        assertEquals("buyers", vtPeopleMgr.findVtPeople(pid, USER).getName());

        assertTrue(vtPeopleMgr.deleteVtPeople(pid, USER));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.vtpeople where pid = ?", pid));
    }

    @Test
    public void aHolmesAudienceChangesItsAliveDaysOnlyWhenHolmesAgrees() throws Exception {
        // The fixture servers are closed before this test's own server is started on HOLMES_PORT.
        holmes.close();
        // A one-element array lets the handler read a status changed later in the test; status 0
        // means Holmes accepts.
        final int[] status = {0};
        FakeHttpServer fake = FakeHttpServer.start(HOLMES_PORT, (method, path, body) -> "{\"result\":{\"status\":"
                + status[0] + ",\"data\":[]}}");
        // The method reference turns the fake into a Closeable, so clean() shuts it down.
        holmes = fake::close;
        // Inserts a Holmes-backed audience of type 2 with hpid 77 and 30 alive days.
        jdbcTemplate.update("insert into beidou.vtpeople (pid, id, userid, name, type, cookienum, hpid, hsiteid, alivedays, stat)"
                + " values (108500001, 108500001, ?, 'site', 2, 0, 77, 5, 30, 0)", USER);
        assertEquals(Integer.valueOf(60), vtPeopleMgr.updatePeopleAliveDay(108500001L, 60, visitor, USER).getAliveDays());
        assertTrue(fake.requests().get(0), fake.requests().get(0).contains("\"updateGroupExpiration\""));
        // The JSON-RPC call must name updateGroupExpiration with the parameters [1, 77, 60, USER],
        // where 77 is the stored hpid and 60 is the new number of days.
        assertTrue(fake.requests().get(0), fake.requests().get(0).contains("[1,77,60," + USER + "]"));
        assertEquals(60, jdbcTemplate.queryForInt("select alivedays from beidou.vtpeople where pid = 108500001"));

        // Status 3 is a refusal: the update throws and the stored alivedays stay at 60.
        status[0] = 3;
        try {
            vtPeopleMgr.updatePeopleAliveDay(108500001L, 90, visitor, USER);
            fail("a Holmes refusal must throw");
        } catch (RuntimeException expected) {
            assertEquals(60, jdbcTemplate.queryForInt("select alivedays from beidou.vtpeople where pid = 108500001"));
        }
    }

    @Test
    public void similarPeopleAreCreatedOnceWithAHolmesPid() {
        // Both calls return true, but only one row with a positive pid exists afterwards.
        assertTrue(similarPeopleMgr.createIfNotExist(GROUP, USER, 9));
        assertTrue(similarPeopleMgr.createIfNotExist(GROUP, USER, 9));
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.similarpeople where groupid = ? and pid > 0", GROUP));
        assertEquals(-1L, similarPeopleMgr.getCookieNum(GROUP));
        // deleteGroup keeps the row and sets its stat to 0.
        assertTrue(similarPeopleMgr.deleteGroup(GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select stat from beidou.similarpeople where groupid = ?", GROUP));
    }
}
