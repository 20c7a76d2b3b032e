package com.baidu.beidou.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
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

import com.baidu.beidou.pack.facade.PackFacade;
import com.baidu.beidou.pack.vo.PackVo;
import com.baidu.beidou.testutil.Fixtures;

import standin.SocketStandIns;

/**
 * Keyword packs: listing with their groups, and keyword edits through a group, which work on the group's own
 * copy of the pack.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class WordPackJobsTest {

    private static final int USER = 100900; // shard (userid >> 6) = 1576
    private static final int PLAN = 100900001;
    private static final int GROUP = 100900011;
    private static final int PACK = 100900301;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private PackFacade packFacade;

    /**
     * The seeded link's gpid is assigned by the database, so it is read back after the insert.
     */
    private long gpId;
    /**
     * Null during the clean call at the start of setUp, because each test gets a fresh instance;
     * clean checks for that.
     */
    private Closeable atom;

    @Before
    public void setUp() throws Exception {
        clean();
        Fixtures.signIn(USER);
        Fixtures.plan(jdbcTemplate, PLAN, USER, "plan-w", 100);
        Fixtures.group(jdbcTemplate, GROUP, PLAN, USER, "group-w");
        // The pack's ref_pack_id is its own id; the copy made later points back to PACK through
        // this column.
        jdbcTemplate.update("insert into beidou.word_pack (pack_id, ref_pack_id, name, userid, targettype, alivedays, adduser,"
                + " moduser) values (?,?,'flowers',?,2,30,?,?)", PACK, PACK, USER, USER, USER);
        // Each keyword's wpk_id differs by its word's first character. wordid is the low 16 bits
        // of the word's hash.
        for (String word : new String[] {"rose", "lily"}) {
            // wpk_id outside the range the sequence hands out to the job
            jdbcTemplate.update("insert into beidou.word_pack_keyword (wpk_id, pack_id, keywordid, keyword, wordid, patterntype,"
                    + " userid, dasstatus, adduser, moduser) values (?,?,?,?,?,0,?,0,?,?)", 100900000L + word.charAt(0), PACK,
                    100900000 + word.length(), word,
                    (long) word.hashCode() & 0xFFFF, USER, USER, USER);
        }
        // pack_type 3 is the type that getPackListByType(USER, 3, ...) lists.
        jdbcTemplate.update("insert into beidou.group_pack (groupid, planid, userid, pack_id, pack_type, price, adduser, moduser)"
                + " values (?,?,?,?,3,0,?,?)", GROUP, PLAN, USER, PACK, USER, USER);
        gpId = jdbcTemplate.queryForLong("select gpid from beidou.group_pack where groupid = ?", GROUP);
        atom = SocketStandIns.atom();
    }

    @After
    public void clean() throws Exception {
        if (atom != null) {
            atom.close();
        }
        // Deleting by userid also removes rows the facade creates, such as the copied pack and its
        // keywords.
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_pack where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_pack_keyword where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.group_pack where userid = ?", USER);
    }

    @Test
    public void keywordPacksAreListedWithTheirGroups() {
        // A null name lists every type-3 pack; the "tulips" filter on the last line matches
        // nothing.
        List<PackVo> packs = packFacade.getPackListByType(USER, 3, null);
        assertEquals(1, packs.size());
        PackVo pack = packs.get(0);
        assertEquals(Long.valueOf(PACK), pack.getPackId());
        assertEquals("flowers", pack.getName());
        assertEquals(2, pack.getWordNum());
        assertEquals(Integer.valueOf(1), pack.getRelatedGroupsCount());
        assertEquals(0, packFacade.getPackListByType(USER, 3, "tulips").size());
    }

    @Test
    public void editingTheWordsOfALinkedPackMakesTheGroupsOwnCopy() throws Exception {
        // The list replaces the pack's words: the copy holds rose and tulip, lily is gone, and
        // PACK keeps its original two words.
        packFacade.addPackKeyword(gpId, Arrays.asList("rose", "tulip"), USER);

        int copy = jdbcTemplate.queryForInt("select pack_id from beidou.group_pack where gpid = ?", gpId);
        assertTrue(copy != PACK);
        assertEquals(PACK, jdbcTemplate.queryForInt("select ref_pack_id from beidou.word_pack where pack_id = ?", copy));
        assertEquals(Arrays.asList("rose", "tulip"), jdbcTemplate.queryForList(
                "select keyword from beidou.word_pack_keyword where pack_id = ? order by keyword", String.class, copy));
        assertEquals(Arrays.asList("lily", "rose"), jdbcTemplate.queryForList(
                "select keyword from beidou.word_pack_keyword where pack_id = ? order by keyword", String.class, PACK));

        // the copy is edited in place from now on
        packFacade.addPackKeyword(gpId, Arrays.asList("tulip"), USER);
        // The link keeps the same copy, whose words are replaced again, leaving only tulip.
        assertEquals(copy, jdbcTemplate.queryForInt("select pack_id from beidou.group_pack where gpid = ?", gpId));
        assertEquals(Arrays.asList("tulip"), jdbcTemplate.queryForList(
                "select keyword from beidou.word_pack_keyword where pack_id = ?", String.class, copy));

        try {
            // USER + 1 does not own the link, so the edit throws.
            packFacade.addPackKeyword(gpId, Arrays.asList("daisy"), USER + 1);
            fail("another user's link");
        } catch (RuntimeException expected) {
            // refused
        }
    }

    @Test
    public void aGroupsCustomInterestLinkIsDeletedByItsOwnerOnly() {
        // A type-1 link to PACK + 100; no pack row is needed for it.
        jdbcTemplate.update("insert into beidou.group_pack (groupid, planid, userid, pack_id, pack_type, price, adduser, moduser)"
                + " values (?,?,?,?,1,0,?,?)", GROUP, PLAN, USER, PACK + 100, USER, USER);
        long link = jdbcTemplate.queryForLong("select gpid from beidou.group_pack where pack_type = 1 and groupid = ?", GROUP);
        String links = "select count(*) from beidou.group_pack where gpid = ?";

        // A non-owner's delete returns without throwing, unlike addPackKeyword, and leaves the
        // row.
        packFacade.deletePackInterest(Collections.singletonMap(link, Arrays.asList(1)), USER + 1);
        assertEquals(1, jdbcTemplate.queryForInt(links, link));
        packFacade.deletePackInterest(Collections.singletonMap(link, Arrays.asList(1)), USER);
        assertEquals(0, jdbcTemplate.queryForInt(links, link));
    }
}
