/*
 * Runs the group-pack facade through the whole wizard cycle against the database. Packs and
 * exclusions are saved twice for a temporary group, read back as a form, committed to a real
 * group, and then the temporary rows are deleted. setUp clears the user's rows and builds a plan,
 * a group with its info and two word packs. clean runs again after each test, so every run starts
 * from the same rows. The single test depends on its call order: save, save again, retrieve,
 * commit, delete.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;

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

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.facade.GroupPackFacade;
import com.baidu.beidou.cprogroup.vo.GroupPackVo;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.user.bo.Visitor;

/**
 * Packs of a wizard (temporary) group: saved to the tmp tables, then committed to a real group.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class GroupPackTmpJobsTest {

    /**
     * Every fixture row carries this user id, and clean deletes by it from each table the test
     * touches.
     */
    private static final int USER = 108100;
    private static final int PLAN = 108100001;
    private static final int GROUP = 108100011;
    private static final long TMP_GROUP = 108100021L;
    private static final int PACK_A = 108100301;
    private static final int PACK_B = 108100302;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private GroupPackFacade groupPackFacade;

    private Visitor visitor;

    @Before
    public void setUp() {
        // Clearing first keeps rows left by an aborted run from colliding with the inserts below.
        clean();
        visitor = Fixtures.signIn(USER);
        visitor.setUsername("u" + USER);
        Fixtures.plan(jdbcTemplate, PLAN, USER, "p", 10);
        Fixtures.group(jdbcTemplate, GROUP, PLAN, USER, "g");
        Fixtures.groupInfo(jdbcTemplate, GROUP, USER, 50);
        for (int pack : new int[] {PACK_A, PACK_B}) {
            // Each pack points at itself through ref_pack_id and uses target type 3, the same type
            // vo() gives a selection.
            jdbcTemplate.update("insert into beidou.word_pack (pack_id, ref_pack_id, name, userid, targettype, alivedays)"
                    + " values (?,?,?,?,3,30)", pack, pack, "wp" + pack, USER);
        }
    }

    @After
    public void clean() {
        for (String table : new String[] {"cproplan", "cprogroup", "cprogroupinfo", "word_pack", "group_pack",
            "tmp_group_pack", "word_pack_exclude", "tmp_word_pack_exclude"}) {
            jdbcTemplate.update("delete from beidou." + table + " where userid = ?", USER);
        }
    }

    /**
     * Builds a type-3 pack selection; a null price is allowed and is stored as 0 further down.
     */
    private static GroupPackVo vo(int packId, Integer price) {
        GroupPackVo vo = new GroupPackVo();
        vo.setPackId(packId);
        vo.setType(3);
        vo.setPrice(price);
        return vo;
    }

    @Test
    public void tmpPacksAreSavedReplacedThenCommittedToTheGroup() {
        TmpCproGroup tmp = new TmpCproGroup();
        tmp.setGroupId(TMP_GROUP);
        tmp.setPlanId((long) PLAN);
        tmp.setPlanType(0);
        tmp.setUserId(USER);
        // The first save prices PACK_B at 90 and excludes nothing.
        groupPackFacade.saveTmpGroupPack(Arrays.asList(vo(PACK_B, 90)), Collections.<GroupPackVo>emptyList(), tmp, visitor);
        // The second save selects PACK_A without a price and moves PACK_B to the exclusions; the
        // asserts below show it replaces the first save rather than adding to it.
        groupPackFacade.saveTmpGroupPack(Arrays.asList(vo(PACK_A, null)), Arrays.asList(vo(PACK_B, null)), tmp, visitor);

        List<Map<String, Object>> tmpLinks = jdbcTemplate.queryForList(
                "select pack_id, price from beidou.tmp_group_pack where groupid = ?", TMP_GROUP);
        assertEquals(1, tmpLinks.size()); // the first save was replaced
        assertEquals(PACK_A, ((Number) tmpLinks.get(0).get("pack_id")).intValue());
        // The null price of the second save reads back as 0.
        assertEquals(0, ((Number) tmpLinks.get(0).get("price")).intValue());
        assertEquals(Collections.singletonList(PACK_B), jdbcTemplate.queryForList(
                "select pack_id from beidou.tmp_word_pack_exclude where groupid = ?", Integer.class, TMP_GROUP));
        // The form's two lists mirror the tmp tables, one selected pack and one excluded.
        Map<String, List<?>> form = groupPackFacade.retrieveTmpGroupPack(USER, TMP_GROUP);
        assertEquals(1, form.get("selectedPackList").size());
        assertEquals(1, form.get("excludePackList").size());

        CproGroup group = new CproGroup();
        group.setGroupId(GROUP);
        group.setPlanId(PLAN);
        group.setUserId(USER);
        // Committing writes the non-tmp tables of the real group and keeps the price of 150 given
        // here.
        groupPackFacade.commitGroupPack(Arrays.asList(vo(PACK_A, 150)), Arrays.asList(vo(PACK_B, null)), group, visitor);
        assertEquals(150, jdbcTemplate.queryForInt(
                "select price from beidou.group_pack where groupid = ? and pack_id = ?", GROUP, PACK_A));
        assertEquals(Collections.singletonList(PACK_B), jdbcTemplate.queryForList(
                "select pack_id from beidou.word_pack_exclude where groupid = ?", Integer.class, GROUP));

        // Deleting the tmp packs empties both tmp tables for that id, while the committed rows
        // stay.
        groupPackFacade.deleteTmpGroupPack(TMP_GROUP, USER, visitor);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.tmp_group_pack where groupid = ?", TMP_GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.tmp_word_pack_exclude where groupid = ?", TMP_GROUP));
    }
}
