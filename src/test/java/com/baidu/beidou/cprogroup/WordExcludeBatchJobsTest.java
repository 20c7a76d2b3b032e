/*
 * Tests WordExcludeFacade.batAddWordExclude, which adds excluded words and word packs to several
 * groups in one call, and getWordExcludeStream, which exports them as GBK text. setUp clears the
 * user's rows, signs the user in and creates a plan, two groups and a word pack; clean deletes the
 * user's rows from six tables after each test. The calls that resolve word ids run while
 * SocketStandIns.atom() is open and close it in finally. The tests check the five-slot result as a
 * whole: the first slot counts groups that succeeded, the third and fourth groups over the word or
 * pack limit, the fifth groups in conflict.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import com.baidu.beidou.cprogroup.facade.WordExcludeFacade;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.util.atomdriver.AtomUtils;

import standin.SocketStandIns;

/**
 * Word exclusion over several groups at once, and its CSV export.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class WordExcludeBatchJobsTest {

    private static final int USER = 108200;
    private static final int PLAN = 108200001;
    private static final int GROUP = 108200011;
    private static final int GROUP2 = 108200012;
    private static final int PACK = 108200301;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private WordExcludeFacade wordExcludeFacade;

    /**
     * Receives the operation records the facade appends; the first test expects 2 after its call,
     * the second 1 after two calls, so the refused call adds none.
     */
    private final List<OptContent> contents = new ArrayList<OptContent>();

    @Before
    public void setUp() {
        // Cleaning first removes rows an aborted run left, so the inserts and counts start from
        // nothing.
        clean();
        Fixtures.signIn(USER);
        Fixtures.plan(jdbcTemplate, PLAN, USER, "plan-b", 100);
        for (int group : new int[] {GROUP, GROUP2}) {
            Fixtures.group(jdbcTemplate, group, PLAN, USER, "group-" + group);
        }
        jdbcTemplate.update("insert into beidou.word_pack (pack_id, ref_pack_id, name, userid, targettype, alivedays)"
                + " values (?,?,?,?,2,30)", PACK, PACK, "wp" + PACK, USER);
    }

    @After
    public void clean() {
        for (String table : new String[] {"cproplan", "cprogroup", "word_pack", "group_pack", "word_exclude",
            "word_pack_exclude"}) {
            jdbcTemplate.update("delete from beidou." + table + " where userid = ?", USER);
        }
    }

    /**
     * Carries only the group, plan and user ids the facade needs to address a group.
     */
    private static CproGroup group(int groupId) {
        CproGroup group = new CproGroup();
        group.setGroupId(groupId);
        group.setPlanId(PLAN);
        group.setUserId(USER);
        return group;
    }

    @Test
    public void batAddWordExcludeSkipsConflictingGroupsAndTheCsvListsTheRest() throws Exception {
        // GROUP2 links the pack, so excluding it there is a conflict
        jdbcTemplate.update("insert into beidou.group_pack (groupid, planid, userid, pack_id, pack_type, price, adduser, moduser)"
                + " values (?,?,?,?,3,0,?,?)", GROUP2, PLAN, USER, PACK, USER, USER);
        List<Integer> result;
        Long cheapId;
        // Opened before the facade call and the id lookup, which both resolve words through
        // AtomUtils, and closed in finally even when a call throws.
        Closeable atom = SocketStandIns.atom();
        try {
            result = wordExcludeFacade.batAddWordExclude(USER, USER, Arrays.asList(group(GROUP), group(GROUP2)),
                    Arrays.asList("cheap", "cheap"), Arrays.asList(PACK), contents);
            cheapId = AtomUtils.getManyWordIds(Collections.singleton("cheap")).get("cheap");
        } finally {
            atom.close();
        }
        // GROUP succeeds (first slot) and GROUP2, which links PACK, is counted in the last slot.
        assertEquals(Arrays.asList(1, 0, 0, 0, 1), result);
        // The stored wordid equals the id AtomUtils gives for the keyword.
        assertEquals(cheapId, jdbcTemplate.queryForObject(
                "select wordid from beidou.word_exclude where userid = ? and keyword = 'cheap'", Long.class, USER));
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.word_exclude where userid = ?", USER));
        // The pack exclusion was written for GROUP only.
        assertEquals(Collections.singletonList(GROUP), jdbcTemplate.queryForList(
                "select groupid from beidou.word_pack_exclude where userid = ? and pack_id = ?", Integer.class, USER, PACK));
        assertEquals(2, contents.size());

        // Requests three columns; the bytes are decoded as GBK.
        String csv = new String(wordExcludeFacade.getWordExcludeStream(USER, PLAN, new String[] {"name", "plan", "group"},
                null, null).toByteArray(), "GBK");
        String[] lines = csv.trim().split("\r?\n");
        // A header plus one row for the word and one for the pack, both on GROUP.
        assertEquals(3, lines.length);
        assertTrue(lines[0], lines[0].contains("name"));
        assertTrue(csv, csv.contains("cheap") && csv.contains("wp" + PACK) && csv.contains("group-" + GROUP));
        // With no columns requested the stream is empty.
        assertEquals(0, wordExcludeFacade.getWordExcludeStream(USER, PLAN, new String[0], null, null).size());
    }

    @Test
    public void batAddWordExcludeCountsGroupsOverTheWordOrPackLimit() throws Exception {
        // One multi-row insert of 999 words, w0 to w998, on GROUP, one below the 1000 limit.
        StringBuilder sql = new StringBuilder(
                "insert into beidou.word_exclude (keyword, wordid, patterntype, groupid, planid, userid) values ");
        List<Object> args = new ArrayList<Object>();
        for (int i = 0; i < 999; i++) {
            sql.append(i == 0 ? "" : ",").append("(?, 1, 0, ?, ?, ?)");
            args.addAll(Arrays.<Object>asList("w" + i, GROUP, PLAN, USER));
        }
        jdbcTemplate.update(sql.toString(), args.toArray());
        // Ten pack exclusions on GROUP2, ids 108200400 to 108200409, fill its limit of 10.
        for (int i = 0; i < 10; i++) {
            jdbcTemplate.update("insert into beidou.word_pack_exclude (groupid, planid, userid, pack_id) values (?,?,?,?)",
                    GROUP2, PLAN, USER, 108200400 + i);
        }
        Closeable atom = SocketStandIns.atom();
        try {
            // GROUP: 999 stored + 2 new words > 1000; GROUP2: 10 stored + 1 pack > 10
            assertEquals(Arrays.asList(0, 0, 1, 1, 0), wordExcludeFacade.batAddWordExclude(USER, USER,
                    Arrays.asList(group(GROUP), group(GROUP2)), Arrays.asList("w0", "x1", "x2"), Arrays.asList(PACK),
                    contents));
            // a word already stored does not count again: 999 + 1 = 1000 fits
            assertEquals(Arrays.asList(1, 0, 0, 0, 0), wordExcludeFacade.batAddWordExclude(USER, USER,
                    Arrays.asList(group(GROUP)), Arrays.asList("w0", "x1"), Collections.<Integer>emptyList(), contents));
        } finally {
            atom.close();
        }
        // The first call stored nothing; the second added only x1, so 999 + 1 = 1000.
        assertEquals(1000, jdbcTemplate.queryForInt("select count(*) from beidou.word_exclude where groupid = ?", GROUP));
        // Only the second call's successful group added a record.
        assertEquals(1, contents.size());
    }
}
