/*
 * Tests contact information attached to groups, mainly through GroupAttachInfoMgr. Each test
 * starts with two groups of one plan, each with a cprogroupinfo row whose attach_mask is 0. The
 * assertions show that adding, pausing or deleting an attachment must keep that group's mask in
 * step. Going by the values checked, a consult (attach_type 4) adds 4 to the mask and a phone
 * (attach_type 1) adds 1. attach() and mask() work on the tables directly, so set-up and checks
 * bypass the managers.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.exception.GroupAttachInfoException;
import com.baidu.beidou.cprogroup.service.AttachInfoMgr;
import com.baidu.beidou.cprogroup.service.GroupAttachInfoMgr;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Contact information attached to groups (GroupAttachInfoMgr, AttachInfoMgr); the parts kept in UBMC are not covered.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class AttachInfoJobsTest {

    private static final int USER = 101800;
    private static final int PLAN = 101800;
    private static final int GROUP = 101801;
    private static final int GROUP2 = 101802;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private GroupAttachInfoMgr groupAttachInfoMgr;
    @Resource
    private AttachInfoMgr attachInfoMgr;

    /**
     * The visitor is the operator (user 9), kept apart from USER, who owns the groups.
     */
    private final Visitor visitor = new Visitor();

    @Before
    public void arrange() {
        ThreadContext.putUserId(USER);
        visitor.setUserid(9);
        visitor.setIp("127.0.0.1");
        clean();
        for (int g : new int[] {GROUP, GROUP2}) {
            jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype,"
                    + " targettype) values (?,?,?,?,0,1,0)", g, PLAN, USER, "group" + g);
            jdbcTemplate.update("insert into beidou.cprogroupinfo (groupid, userid, price, attach_mask) values (?,?,?,?)",
                    g, USER, 100, 0);
        }
    }

    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.attach_info where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where groupid in (?, ?)", GROUP, GROUP2);
        jdbcTemplate.update("delete from beidou.cprogroup where groupid in (?, ?)", GROUP, GROUP2);
    }

    @Test
    public void aConsultIsAddedPausedAndDeletedWithTheGroupMask() {
        // One consult row per group is written with attach_type 4 and state 0, and its planid is
        // taken from the group's cprogroup row; each group's mask becomes 4.
        groupAttachInfoMgr.addConsult(Arrays.asList(GROUP, GROUP2), visitor, USER);
        assertEquals(2, jdbcTemplate.queryForInt(
                "select count(*) from beidou.attach_info where userid = ? and attach_type = 4 and state = 0 and planid = ?",
                USER, PLAN));
        assertEquals(4, mask(GROUP));
        assertEquals(4, attachInfoMgr.getAttachMask(GROUP));

        // State 1 pauses only GROUP: its row becomes 1 and its mask bit is cleared to 0, while
        // GROUP2 keeps state 0.
        groupAttachInfoMgr.modConsultState(Arrays.asList(GROUP), visitor, USER, 1);
        Map<Integer, Integer> states = attachInfoMgr.getStatusByGroupIdsAndAttachType(Arrays.asList(GROUP, GROUP2), 4);
        assertEquals(Integer.valueOf(1), states.get(GROUP));
        assertEquals(Integer.valueOf(0), states.get(GROUP2));
        assertEquals(0, mask(GROUP));

        try {
            // A group may hold only one consult, and a group of another user is refused; both
            // cases throw GroupAttachInfoException.
            groupAttachInfoMgr.addConsult(Arrays.asList(GROUP2), visitor, USER);
            fail("a group has one consult");
        } catch (GroupAttachInfoException expected) {
            // expected
        }
        try {
            groupAttachInfoMgr.addConsult(Arrays.asList(GROUP), visitor, USER + 1);
            fail("another user's group");
        } catch (GroupAttachInfoException expected) {
            // expected
        }

        // Deleting removes the rows and clears the consult bit, leaving GROUP2's mask at 0.
        groupAttachInfoMgr.deleteConsult(Arrays.asList(GROUP, GROUP2), visitor, USER);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.attach_info where userid = ?", USER));
        assertEquals(0, mask(GROUP2));
    }

    @Test
    public void aPhoneIsPausedAndResumedWithoutTouchingOtherTypes() {
        // A mask of 5 is the phone bit 1 plus the consult bit 4; disabling the phone must leave 4,
        // so only the phone bit is touched.
        jdbcTemplate.update("update beidou.cprogroupinfo set attach_mask = 5 where groupid = ?", GROUP);
        attach(GROUP, 1, "010-12345678");
        attach(GROUP, 4, "consult");

        groupAttachInfoMgr.disablePhone(Arrays.asList(GROUP), visitor, USER);
        assertEquals(4, mask(GROUP));
        // A disabled phone keeps its row with state 1; enabling it puts the mask back to 5, and
        // the phone content is still listed for the user.
        assertEquals(Integer.valueOf(1), attachInfoMgr.getStatusByGroupIdsAndAttachType(Arrays.asList(GROUP), 1).get(GROUP));
        groupAttachInfoMgr.enablePhone(Arrays.asList(GROUP), visitor, USER);
        assertEquals(5, mask(GROUP));
        assertEquals(Arrays.asList("010-12345678"), groupAttachInfoMgr.findUniquePhoneListByUserId(USER));

        try {
            // GROUP2 has no phone row, so enabling it throws instead of setting a bit.
            groupAttachInfoMgr.enablePhone(Arrays.asList(GROUP2), visitor, USER);
            fail("no phone");
        } catch (GroupAttachInfoException expected) {
            // expected
        }
    }

    /**
     * Inserts an active attachment row with a fixed attach_id of 77 and leaves the group's mask
     * unchanged.
     */
    private void attach(int groupId, int type, String content) {
        jdbcTemplate.update("insert into beidou.attach_info (userid, planid, groupid, attach_id, attach_type, attach_content,"
                + " state) values (?,?,?,?,?,?,0)", USER, PLAN, groupId, 77L, type, content);
    }

    private int mask(int groupId) {
        return jdbcTemplate.queryForInt("select attach_mask from beidou.cprogroupinfo where groupid = ?", groupId);
    }
}
