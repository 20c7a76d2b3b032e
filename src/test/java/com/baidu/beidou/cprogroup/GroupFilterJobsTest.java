/*
 * Integration tests for GroupMultiChainFilterMgr. arrange sets the thread's user, deletes the
 * user's filters and the fixed plan and group, and reinserts the plan and group named "plan-f" and
 * "group-f", which the paged queries join in. One test adds three word filters and one URL filter,
 * then checks counts by type and substring, paging and deletion by id; the other checks that an
 * empty list succeeds without writing rows. There is no @After, so the rows stay until the next
 * arrange removes them.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.GroupMultiChainFilter;
import com.baidu.beidou.cprogroup.service.GroupMultiChainFilterMgr;
import com.baidu.beidou.cprogroup.vo.GroupMultiChainFilterVo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Multi-chain word and URL filters of a group (GroupMultiChainFilterMgr).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class GroupFilterJobsTest {

    /**
     * USER, PLAN and GROUP share one value, and each one is only written to its own column.
     */
    private static final int USER = 101130;
    private static final int PLAN = 101130;
    private static final int GROUP = 101130;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private GroupMultiChainFilterMgr groupMultiChainFilterMgr;

    @Before
    public void arrange() {
        ThreadContext.putUserId(USER);
        jdbcTemplate.update("delete from beidou.groupmultichainfilter where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where groupid = ?", GROUP);
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname) values (?,?,?)", PLAN, USER, "plan-f");
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname) values (?,?,?,?)",
                GROUP, PLAN, USER, "group-f");
    }

    @Test
    public void wordsAndUrlsAreStoredByTypeAndPagedNewestFirst() {
        Visitor visitor = new Visitor();
        // The visitor's user id 9 differs from USER, which is the owner passed for the rows.
        visitor.setUserid(9);
        assertTrue(groupMultiChainFilterMgr.addMultiChainWordFilter(GROUP, PLAN, USER,
                Arrays.asList("apple", "pear", "grape"), visitor));
        assertTrue(groupMultiChainFilterMgr.addMultiChainUrlFilter(GROUP, PLAN, USER,
                Arrays.asList("www.apple.com"), visitor));

        // Word filters are stored with filter_type 1, so the count is three; the URL filter is
        // type 2, as the next count shows.
        assertEquals(3, jdbcTemplate.queryForInt(
                "select count(*) from beidou.groupmultichainfilter where groupid = ? and filter_type = 1", GROUP));
        assertEquals(1, groupMultiChainFilterMgr.findByGroupId(GROUP, null, 2).size());
        // type 0 = any type; the query matches content as a substring
        assertEquals(4, groupMultiChainFilterMgr.countMulitChainFilterByUserId(USER, null, 0));
        assertEquals(2, groupMultiChainFilterMgr.countMulitChainFilterByPlanId(PLAN, "apple", 0));
        // _ and % in the query match literally
        assertEquals(0, groupMultiChainFilterMgr.countMulitChainFilterByGroupId(GROUP, "a_p", 0));

        // pages count from 0 and are ordered newest id first, joined with group and plan names
        List<GroupMultiChainFilterVo> page = groupMultiChainFilterMgr.findPageByGroupId(GROUP, null, 1, 2, 1);
        // Page 1 of size 2 over the three words, newest first (grape, pear, apple), holds only the
        // oldest: apple.
        assertEquals(1, page.size());
        assertEquals("apple", page.get(0).getContent());
        assertEquals("group-f", page.get(0).getGroupName());
        assertEquals("plan-f", page.get(0).getPlanName());
        // Among type 1 filters, "ap" matches "apple" and "grape"; the URL is left out by the type,
        // giving 2.
        assertEquals(2, groupMultiChainFilterMgr.findPageByUserId(USER, "ap", 0, 10, 1).size());

        List<Long> ids = new ArrayList<Long>();
        // Among the words, "ea" matches only "pear".
        for (GroupMultiChainFilter f : groupMultiChainFilterMgr.findByGroupId(GROUP, "ea", 1)) {
            ids.add(f.getId());
        }
        assertEquals(1, ids.size());
        // deleteById returns the number of rows removed, and 3 of the 4 filters remain across both
        // types.
        assertEquals(1, groupMultiChainFilterMgr.deleteById(ids));
        assertEquals(3, groupMultiChainFilterMgr.countMulitChainFilterByGroupId(GROUP, null, 0));
    }

    @Test
    public void anEmptyListAddsNothingAndSucceeds() {
        // A null visitor is accepted when the list is empty, and the call still returns true.
        assertTrue(groupMultiChainFilterMgr.addMultiChainUrlFilter(GROUP, PLAN, USER, new ArrayList<String>(), null));
        assertEquals(0, groupMultiChainFilterMgr.countMulitChainFilterByGroupId(GROUP, null, 0));
    }
}
