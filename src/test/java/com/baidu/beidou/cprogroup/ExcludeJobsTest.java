/*
 * Integration tests for WordExcludeFacade, run against the database that the Spring context wires
 * in. setUp clears and reseeds one user's plan and group and three word packs: one owned by USER,
 * one owned by OTHER, and one already bound to the group through group_pack. Each test calls the
 * facade, then checks the rows in word_exclude and word_pack_exclude and the OptContent entries
 * collected in the shared contents list. clean runs both before and after each test, so a failed
 * run leaves nothing that breaks the next one.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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

import com.baidu.beidou.cprogroup.exception.ExcludeException;
import com.baidu.beidou.cprogroup.facade.WordExcludeFacade;
import com.baidu.beidou.cprogroup.vo.WordExcludeListVo;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.vo.OptContent;

/**
 * Word and word-pack exclusion of a group.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ExcludeJobsTest {

    private static final int USER = 100330; // shard (userid >> 6) = 1567
    /**
     * OTHER owns OTHERS_PACK and nothing else, so the facade can be tried on a pack that does not
     * belong to USER.
     */
    private static final int OTHER = 100331;
    private static final int PLAN = 100330001;
    private static final int GROUP = 100330011;
    private static final int PACK = 100330301;
    /**
     * setUp binds LINKED_PACK to GROUP with a group_pack row, and the second test expects that
     * binding to make it unexcludable.
     */
    private static final int LINKED_PACK = 100330302;
    private static final int OTHERS_PACK = 100330303;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private WordExcludeFacade wordExcludeFacade;

    /**
     * Receives the operation records the facade appends for each change; JUnit 4 builds a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<OptContent> contents = new ArrayList<OptContent>();

    @Before
    public void setUp() {
        // Clearing first means the inserts below start from an empty state for these user ids,
        // even after an aborted earlier run.
        clean();
        Fixtures.signIn(USER);
        Fixtures.plan(jdbcTemplate, PLAN, USER, "plan-x", 100);
        Fixtures.group(jdbcTemplate, GROUP, PLAN, USER, "group-x");
        pack(PACK, USER);
        pack(LINKED_PACK, USER);
        pack(OTHERS_PACK, OTHER);
        // The group_pack row with pack_type 3 ties LINKED_PACK to GROUP under USER.
        jdbcTemplate.update("insert into beidou.group_pack (groupid, planid, userid, pack_id, pack_type, price, adduser, moduser)"
                + " values (?,?,?,?,3,0,?,?)", GROUP, PLAN, USER, LINKED_PACK, USER, USER);
    }

    /**
     * Inserts a pack whose ref_pack_id equals its own id and whose name is "wp" plus the id, which
     * the first test reads back as "wp100330301".
     */
    private void pack(int packId, int userId) {
        jdbcTemplate.update("insert into beidou.word_pack (pack_id, ref_pack_id, name, userid, targettype, alivedays)"
                + " values (?,?,?,?,2,30)", packId, packId, "wp" + packId, userId);
    }

    /**
     * Deletes are keyed by user, so they touch only this test's rows; word_pack is cleared for
     * both owners because OTHERS_PACK belongs to OTHER.
     */
    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_pack where userid in (?,?)", USER, OTHER);
        jdbcTemplate.update("delete from beidou.group_pack where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_exclude where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_pack_exclude where userid = ?", USER);
    }

    @Test
    public void addListAndDeleteExclusionsOfAGroup() throws Exception {
        // A word exclusion is seeded straight into the table, so after the add the plan holds one
        // word row and one pack row.
        jdbcTemplate.update("insert into beidou.word_exclude (keyword, wordid, patterntype, groupid, planid, userid)"
                + " values ('free', 77, 0, ?, ?, ?)", GROUP, PLAN, USER);
        // With an empty keyword list and one pack, only a word_pack_exclude row should appear,
        // together with one OptContent entry.
        wordExcludeFacade.addWordExclude(USER, USER, PLAN, GROUP, Collections.<String>emptyList(), Arrays.asList(PACK),
                contents);
        assertEquals(Collections.singletonList(PACK), jdbcTemplate.queryForList(
                "select pack_id from beidou.word_pack_exclude where groupid = ?", Integer.class, GROUP));
        assertEquals(1, contents.size());

        // Null filters list the plan's word and pack exclusions together: 1 seeded word plus 1
        // added pack gives 2.
        List<WordExcludeListVo> list = wordExcludeFacade.getWordExcludeList(USER, PLAN, null, null, false);
        assertEquals(2, list.size());
        assertEquals(1, wordExcludeFacade.countWordExclude(USER, null, GROUP)); // words only
        WordExcludeListVo packRow = null;
        for (WordExcludeListVo vo : list) {
            assertEquals("group-x", vo.getGroupName());
            assertEquals("plan-x", vo.getPlanName());
            // The row of type 2 is the pack row; the same type is passed back when deleting it
            // below.
            if (vo.getType() == 2) {
                packRow = vo;
            }
        }
        assertEquals("wp" + PACK, packRow.getName());

        // The id list and the type list run in parallel: packRow's id with type 2 removes only the
        // pack exclusion, keeps the word and adds a second log entry.
        wordExcludeFacade.delWordExclude(USER, null, GROUP, Arrays.asList(packRow.getId()), Arrays.asList(2L), null, contents);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.word_pack_exclude where groupid = ?", GROUP));
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.word_exclude where groupid = ?", GROUP));
        assertEquals(2, contents.size());

        // a plan without groups has no exclusions: the other plans' stay
        wordExcludeFacade.delWordExclude(USER, PLAN + 9, null, null, null, null, contents);
        // PLAN + 9 names a plan with no groups, so the plan-wide delete finds nothing and the
        // seeded word survives.
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.word_exclude where groupid = ?", GROUP));

        // the API deletes by keyword
        assertEquals(1, wordExcludeFacade.delWordExclude(USER, USER, PLAN, GROUP, Arrays.asList("free"), contents).getSuccess());
        // The keyword overload reported 1 success, and no word row is left for the group.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.word_exclude where groupid = ?", GROUP));
    }

    @Test
    public void aPackThatIsUnknownOthersOrLinkedCannotBeExcluded() {
        // 100330399 has no word_pack row; each of the three ids must throw before anything is
        // written.
        for (int packId : new int[] {OTHERS_PACK, LINKED_PACK, 100330399}) {
            try {
                wordExcludeFacade.addWordExclude(USER, USER, PLAN, GROUP, null, Arrays.asList(packId), contents);
                fail("pack " + packId + " must be refused");
            } catch (ExcludeException expected) {
                // refused
            }
        }
        try {
            // Type 3 is refused, unlike the type 2 used for packs in the first test.
            wordExcludeFacade.delWordExclude(USER, null, GROUP, Arrays.asList(1L), Arrays.asList(3L), null, contents);
            fail("an unknown type must be refused");
        } catch (ExcludeException expected) {
            // refused
        }
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.word_pack_exclude where groupid = ?", GROUP));
        // An empty log shows that none of the refused calls recorded an operation.
        assertTrue(contents.isEmpty());
    }
}
