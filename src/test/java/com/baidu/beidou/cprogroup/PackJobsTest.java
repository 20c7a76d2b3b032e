/*
 * Tests the pack facades against real tables. setUp first calls clean() to clear leftovers, then
 * signs in USER and creates a plan, a group, its group info and two word packs; clean() runs again
 * after each test. The tests cover setting and cancelling a link's price, refused price changes,
 * replacing a group's linked and excluded packs from text specs, the API add/set/delete calls, and
 * refusing a pack that is both linked and excluded. Each facade call gets the same contents list,
 * and the tests check how many OptContent records it gathered.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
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

import com.baidu.beidou.cprogroup.bo.GroupPack;
import com.baidu.beidou.cprogroup.facade.GroupPackFacade;
import com.baidu.beidou.cprogroup.facade.PackPriceFacade;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.APIResult;
import com.baidu.beidou.util.vo.AbsJsonObject;

/**
 * Audience packs of a group: linking/excluding word packs and the price of a link.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class PackJobsTest {

    private static final int USER = 100200; // shard (userid >> 6) = 1565
    private static final int PLAN = 100200001;
    private static final int GROUP = 100200011;
    private static final int PACK_A = 100200301;
    private static final int PACK_B = 100200302;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private PackPriceFacade packPriceFacade;
    @Resource
    private GroupPackFacade groupPackFacade;

    /**
     * Signed in as USER with username "u" + USER, and passed as the acting visitor to every facade
     * call.
     */
    private Visitor visitor;
    /**
     * JUnit 4 creates a new test instance per test method, so this list is empty when each test
     * starts.
     */
    private final List<OptContent> contents = new ArrayList<OptContent>();

    @Before
    public void setUp() {
        // Clearing first means rows left by an aborted run cannot collide with the fixed IDs
        // inserted below.
        clean();
        visitor = Fixtures.signIn(USER);
        visitor.setUsername("u" + USER);
        Fixtures.plan(jdbcTemplate, PLAN, USER, "p", 10);
        Fixtures.group(jdbcTemplate, GROUP, PLAN, USER, "g");
        Fixtures.groupInfo(jdbcTemplate, GROUP, USER, 50);
        // Each pack refers to itself through ref_pack_id and has targettype 3, the same type used
        // for links (pack_type 3) and in the "|3" specs.
        for (int pack : new int[] {PACK_A, PACK_B}) {
            jdbcTemplate.update("insert into beidou.word_pack (pack_id, ref_pack_id, name, userid, targettype, alivedays)"
                    + " values (?,?,?,?,3,30)", pack, pack, "wp" + pack, USER);
        }
    }

    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_pack where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.group_pack where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.word_pack_exclude where userid = ?", USER);
    }

    /**
     * Inserts a link row directly and reads back its generated gpid. queryForLong expects exactly
     * one row, so the group must hold at most one link per pack.
     */
    private long link(int packId, int price) {
        jdbcTemplate.update("insert into beidou.group_pack (groupid, planid, userid, pack_id, pack_type, price, adduser, moduser)"
                + " values (?,?,?,?,3,?,?,?)", GROUP, PLAN, USER, packId, price, USER, USER);
        return jdbcTemplate.queryForLong("select gpid from beidou.group_pack where groupid = ? and pack_id = ?", GROUP, packId);
    }

    private int price(long gpId) {
        return jdbcTemplate.queryForInt("select price from beidou.group_pack where gpid = ?", gpId);
    }

    @Test
    public void modPackPriceSetsTheLinkPriceAndCancelClearsIt() {
        // The link starts at price 0. Setting 120 gives status 0 with successCount 1, and it
        // records one OptContent whose object id is the group, not the link.
        long gpId = link(PACK_A, 0);
        AbsJsonObject json = packPriceFacade.modPackPrice(USER, visitor, contents, gpId, 120);
        assertEquals(0, json.getStatus());
        assertEquals(1, json.getData().get("successCount"));
        assertEquals(120, price(gpId));
        assertEquals(1, contents.size());
        assertEquals(GROUP, contents.get(0).getOpObjId());

        // Cancelling sets the stored price back to 0.
        json = packPriceFacade.cancelPackPrice(USER, visitor, contents, gpId);
        assertEquals(0, json.getStatus());
        assertEquals(0, price(gpId));
    }

    @Test
    public void modPackPriceRefusesOtherUsersTooLowPricesAndPricesAboveTheBudget() {
        // Starting at 60 lets the last assertions prove that none of the refused calls changed the
        // price.
        long gpId = link(PACK_A, 60);
        // The caller is USER + 1, who does not own the link.
        assertEquals(2, packPriceFacade.modPackPrice(USER + 1, visitor, contents, gpId, 120).getStatus());
        // 29 is refused as too low.
        assertEquals(2, packPriceFacade.modPackPrice(USER, visitor, contents, gpId, 29).getStatus());
        assertEquals(2, packPriceFacade.modPackPrice(USER, visitor, contents, gpId, 1001).getStatus()); // budget 10 yuan
        // No link has this gpid.
        assertEquals(2, packPriceFacade.modPackPrice(USER, visitor, contents, gpId + 1000000, 120).getStatus());
        // With the group's targettype changed to 2, even the otherwise valid price 120 is refused.
        jdbcTemplate.update("update beidou.cprogroup set targettype = 2 where groupid = ?", GROUP);
        assertEquals(2, packPriceFacade.modPackPrice(USER, visitor, contents, gpId, 120).getStatus());
        assertEquals(60, price(gpId));
        // Refused calls add nothing to contents.
        assertTrue(contents.isEmpty());
    }

    @Test
    public void parseAndUpdateGroupPackListLinksInsertsUpdatesAndExcludes() {
        // PACK_B is linked at 80 beforehand, and the call below makes it an exclusion instead.
        long old = link(PACK_B, 80);
        // A link spec is "packId|type|price in yuan" and an exclusion spec is "packId|type". Here
        // 1.5 is stored as 150.
        groupPackFacade.parseAndUpdateGroupPackList(Arrays.asList(PACK_A + "|3|1.5"),
                Arrays.asList(PACK_B + "|3"), GROUP, PLAN, USER, visitor, contents);

        List<Map<String, Object>> links = jdbcTemplate.queryForList(
                "select pack_id, pack_type, price from beidou.group_pack where groupid = ?", GROUP);
        assertEquals(1, links.size());
        assertEquals(PACK_A, ((Number) links.get(0).get("pack_id")).intValue());
        assertEquals(150, ((Number) links.get(0).get("price")).intValue());
        // The old PACK_B link row is removed, not kept next to the exclusion.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_pack where gpid = ?", old));
        assertEquals(Collections.singletonList(PACK_B), jdbcTemplate.queryForList(
                "select pack_id from beidou.word_pack_exclude where groupid = ?", Integer.class, GROUP));
        assertFalse(contents.isEmpty());

        // retrievePack reports links under "selectedPackList" and exclusions under
        // "excludePackList".
        Map<String, List<?>> packs = groupPackFacade.retrievePack(USER, GROUP);
        assertEquals(1, packs.get("selectedPackList").size());
        assertEquals(1, packs.get("excludePackList").size());

        // the price in yuan is rounded to the nearest cent
        groupPackFacade.parseAndUpdateGroupPackList(Arrays.asList(PACK_A + "|3|1.15"),
                Arrays.asList(PACK_B + "|3"), GROUP, PLAN, USER, visitor, contents);
        // queryForInt needs a single row, so this also shows the second call updated the PACK_A
        // link instead of adding another one.
        assertEquals(115, jdbcTemplate.queryForInt("select price from beidou.group_pack where groupid = ?", GROUP));
    }

    @Test
    public void apiAddSetAndDeleteOfGroupPacks() throws Exception {
        // PACK_B is linked beforehand. After the add-or-set call only PACK_A is linked, so links
        // not in the list were removed.
        long old = link(PACK_B, 0);
        // Pack 100200399 has no word_pack row, so it becomes the error while PACK_A counts as the
        // one success.
        APIResult<GroupPack> result = groupPackFacade.addOrSetGroupPack4API(USER, USER, PLAN, GROUP,
                Arrays.asList(vo(PACK_A), vo(100200399)), true, false, contents);
        assertEquals(1, result.getSuccess());
        assertTrue(result.hasErrors()); // the unknown pack
        assertEquals(Collections.singletonList(PACK_A), jdbcTemplate.queryForList(
                "select pack_id from beidou.group_pack where groupid = ?", Integer.class, GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_pack where gpid = ?", old));

        result = groupPackFacade.delGroupPack4API(USER, USER, PLAN, GROUP, Arrays.asList(vo(PACK_A)), contents);
        assertEquals(1, result.getSuccess());
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_pack where groupid = ?", GROUP));
    }

    /**
     * Builds an API value for a type-3 pack with price 0.
     */
    private static GroupPackVo vo(int packId) {
        GroupPackVo vo = new GroupPackVo();
        vo.setPackId(packId);
        vo.setType(3);
        vo.setPrice(0);
        return vo;
    }

    @Test
    public void aPackCannotBeBothLinkedAndExcluded() {
        // The same pack appears in both the linked and the excluded list.
        try {
            groupPackFacade.parseAndUpdateGroupPackList(Arrays.asList(PACK_A + "|3|1.5"),
                    Arrays.asList(PACK_A + "|3"), GROUP, PLAN, USER, visitor, contents);
            // assertTrue(false) throws an AssertionError, which is not a RuntimeException, so the
            // catch below cannot swallow it.
            assertTrue("the overlap must be refused", false);
        } catch (RuntimeException expected) {
            // refused before anything is written
        }
        // Both tables are still empty for the group, so nothing was written.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_pack where groupid = ?", GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.word_pack_exclude where groupid = ?", GROUP));
    }
}
