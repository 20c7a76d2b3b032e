/*
 * Tests interest targeting through the interest managers and facades against the database. It
 * covers the cached two-level catalogue, traffic by region, trade-based recommendations, a group's
 * selected and excluded interests, custom interests and their trash, per-interest premiums and the
 * interest report. arrange puts the user in the thread context and clears old rows. It then
 * inserts a five-node catalogue, reloads the interest cache, and adds a plan with budget 100 and a
 * group with price 200. Tests that insert stats or recommendations refresh the matching cache
 * before reading. clean removes every row tied to the fixture ids.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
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

import com.baidu.beidou.cprogroup.bo.CustomInterest;
import com.baidu.beidou.cprogroup.exception.DuplicateInterestException;
import com.baidu.beidou.cprogroup.exception.InterestNotFoundExpception;
import com.baidu.beidou.cprogroup.exception.NoSelectedInterestException;
import com.baidu.beidou.cprogroup.facade.CproITFacade;
import com.baidu.beidou.cprogroup.facade.GroupITPriceFacade;
import com.baidu.beidou.cprogroup.service.CustomITMgr;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.beidou.cprogroup.service.InterestRecommendMgr;
import com.baidu.beidou.cprogroup.service.InterestStatMgr;
import com.baidu.beidou.cprogroup.vo.InterestStatVo;
import com.baidu.beidou.cprogroup.vo.InterestVo;
import com.baidu.beidou.cprogroup.vo.GroupITInfo;
import com.baidu.beidou.cprogroup.vo.GroupPackInterestKey;
import com.baidu.beidou.cprogroup.vo.InterestVo4Report;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.vo.AbsJsonObject;

/**
 * Interests: the catalogue, custom interests, the interests a group targets or excludes and their premiums.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class InterestJobsTest {

    private static final int USER = 101520;
    private static final int PLAN = 101520;
    private static final int GROUP = 101521;
    /**
     * Shares the trade of USER but is flagged is_sem in SF_User.userinfo, which is what empties
     * its recommendations.
     */
    private static final int SEM_USER = 101522;
    private static final int TRADE = 1015201;
    /** catalogue: sports {football, tennis}, food {baking} */
    private static final int SPORTS = 10110, FOOTBALL = 10111, TENNIS = 10112, FOOD = 10120, BAKING = 10121;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private InterestMgr interestMgr;
    @Resource
    private CustomITMgr customITMgr;
    @Resource
    private InterestStatMgr interestStatMgr;
    @Resource
    private InterestRecommendMgr interestRecommendMgr;
    @Resource
    private CproITFacade cproITFacade;
    @Resource
    private GroupITPriceFacade groupITPriceFacade;

    private final Visitor visitor = new Visitor();

    @Before
    public void arrange() {
        ThreadContext.putUserId(USER);
        visitor.setUserid(9);
        clean();
        // rows another test leaves with a parent that does not exist would break the catalogue load
        jdbcTemplate.update("delete from beidou.interest where interestid between 900001 and 900005");
        // The last argument is orderid; the asserts expect SPORTS before FOOD and FOOTBALL before
        // TENNIS, matching these orders.
        interest(SPORTS, 0, "sports", 1);
        interest(FOOTBALL, SPORTS, "football", 2);
        interest(TENNIS, SPORTS, "tennis", 3);
        interest(FOOD, 0, "food", 4);
        interest(BAKING, FOOD, "baking", 5);
        // The catalogue asserts read the cache, so it must be reloaded after the rows above exist.
        interestMgr.refreshCache();
        // Budget 100 sets the premium ceiling checked later, 100 * 100 = 10000, so 10001 is
        // refused.
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, budget, budgetover,"
                + " deviceoperasystem) values (?,?,?,0,?,0,0)", PLAN, USER, "plan-i", 100);
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype,"
                + " targettype) values (?,?,?,?,0,1,32)", GROUP, PLAN, USER, "group-i");
        // Price 200 is the group price that the report shows as 2.0 for interests without a
        // premium.
        jdbcTemplate.update("insert into beidou.cprogroupinfo (groupid, userid, price) values (?,?,?)", GROUP, USER, 200);
    }

    @After
    public void clean() {
        jdbcTemplate.update("delete from beidou.interest where interestid in (?,?,?,?,?)",
                SPORTS, FOOTBALL, TENNIS, FOOD, BAKING);
        for (String table : new String[] {"cprogroupit", "cprogroupit_exclude", "group_interest_price",
                "custominterest", "trash_object"}) {
            jdbcTemplate.update("delete from beidou." + table + " where userid = ?", USER);
        }
        // Stats, recommendations and userinfo rows are deleted by the ids the tests insert, not by
        // USER alone.
        jdbcTemplate.update("delete from beidouext.interest_stat where iid in (?, ?)", FOOTBALL, TENNIS);
        jdbcTemplate.update("delete from beidouext.interest_recommend where tradeid = ?", TRADE);
        jdbcTemplate.update("delete from beidou.usertrade where userid in (?, ?)", USER, SEM_USER);
        jdbcTemplate.update("delete from SF_User.userinfo where userid = ?", SEM_USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where groupid = ?", GROUP);
        jdbcTemplate.update("delete from beidou.cprogroup where groupid = ?", GROUP);
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
    }

    @Test
    public void theCatalogueBuildsTheSelectedTreeAndExcludesBranches() {
        // both children of sports, without sports itself: a holder node, not selected, lists them
        assertEquals(Arrays.asList(FOOTBALL, TENNIS),
                interestMgr.getSelectIds(interestMgr.getSelectedTree(Arrays.asList(FOOTBALL, TENNIS))));
        // 999999 is not in the catalogue and is dropped, leaving the two top-level interests.
        assertEquals(Arrays.asList(SPORTS, FOOD),
                interestMgr.getSelectIds(interestMgr.getSelectedTree(Arrays.asList(SPORTS, FOOD, 999999))));
        // dropping one child keeps its sibling; dropping a top-level interest drops its branch
        assertEquals(Arrays.asList(TENNIS, BAKING),
                interestMgr.excludeInterest(Arrays.asList(FOOTBALL, TENNIS, BAKING), Arrays.asList(FOOTBALL)));
        // Excluding SPORTS removes its whole branch from the input, so only BAKING is left.
        assertEquals(Arrays.asList(BAKING),
                interestMgr.excludeInterest(Arrays.asList(SPORTS, BAKING), Arrays.asList(SPORTS)));
        // Compared as sets because the order of the children keys is not asserted.
        assertEquals(new HashSet<Integer>(Arrays.asList(FOOTBALL, TENNIS)), new HashSet<Integer>(
                interestMgr.getInterestCacheMap().get(SPORTS).getChildrenKeys()));
    }

    @Test
    public void trafficIsSummedOverTheChosenRegions() {
        // Each row is {regid, pv, uv}. Asking for regions 1, 2 and 99 sums 1, 2, 0 and 999: pv
        // 10+5+3+4 = 22 and uv 2+1+1+1 = 5. Row -1 is the one returned when all regions are asked
        // for.
        int[][] rows = {{1, 10, 2}, {2, 5, 1}, {-1, 100, 30}, {0, 3, 1}, {999, 4, 1}};
        for (int[] r : rows) {
            jdbcTemplate.update("insert into beidouext.interest_stat (iid, regid, pv, uv) values (?,?,?,?)",
                    FOOTBALL, r[0], r[1], r[2]);
        }
        interestStatMgr.refreshInterestStatCache();

        List<InterestStatVo> regions = interestStatMgr.getInterestStat(Arrays.asList(FOOTBALL, TENNIS),
                Arrays.asList(1, 2, 99), false);
        // One entry per requested interest, in request order; TENNIS has no stat rows and reads pv
        // 0.
        assertEquals(2, regions.size());
        // region 99 stands for regions 0 and 999
        assertEquals(22, regions.get(0).getPv());
        assertEquals(5, regions.get(0).getUv());
        assertEquals(0, regions.get(1).getPv());
        // With null regions and the flag true, the -1 row alone is returned: pv 100 and uv 30, not
        // the sum of 122 over all rows.
        InterestStatVo all = interestStatMgr.getInterestStat(Arrays.asList(FOOTBALL), null, true).get(0);
        assertEquals(100, all.getPv());
        assertEquals(30, all.getUv());
    }

    @Test
    public void recommendationsFollowTheUsersTradeAndSkipSearchUsers() {
        // FOOTBALL is recommended at level 1 and BAKING at level 2. The asserts show level 1 under
        // getDesiredIt and level 2 under getPotentialIt.
        jdbcTemplate.update("insert into beidouext.interest_recommend (tradeid, tradename, iid, itname, level)"
                + " values (?,'pets',?,'football',1), (?,'pets',?,'baking',2)", TRADE, FOOTBALL, TRADE, BAKING);
        // A pv of 25000 in region 1 is what the desired entry shows as "2.5".
        jdbcTemplate.update("insert into beidouext.interest_stat (iid, regid, pv, uv) values (?,1,25000,900)", FOOTBALL);
        for (int user : new int[] {USER, SEM_USER}) {
            jdbcTemplate.update("insert into beidou.usertrade (userid, tradeid, first_tradeid) values (?,?,?)",
                    user, TRADE, 10152);
        }
        jdbcTemplate.update("insert into SF_User.userinfo (userid, is_sem) values (?, 1)", SEM_USER);
        // Both caches are reloaded after the inserts, or the facade would see none of them.
        interestRecommendMgr.refreshItRecommCache();
        interestStatMgr.refreshInterestStatCache();

        List<InterestVo> desired = cproITFacade.getDesiredIt(USER, Arrays.asList(1), false);
        assertEquals(1, desired.size());
        assertEquals("football", desired.get(0).getName());
        assertEquals("sports", desired.get(0).getParentName());
        assertEquals("2.5", desired.get(0).getPv());
        assertEquals(Arrays.asList(BAKING), ids(cproITFacade.getPotentialIt(USER, Arrays.asList(1), false)));
        assertEquals("pets", interestRecommendMgr.getTradeName(TRADE));
        // SEM_USER gets nothing even though it shares TRADE with USER.
        assertTrue(cproITFacade.getDesiredIt(SEM_USER, Arrays.asList(1), false).isEmpty());
    }

    @Test
    public void saveGroupInterestsReplacesTheStoredSetAndDropsOrphanPremiums() throws Exception {
        // The premiums are written straight to the table, so they exist before the next save
        // replaces the selection.
        cproITFacade.saveGroupIT(GROUP, list(FOOTBALL, FOOD), PLAN, USER, visitor);
        premium(FOOTBALL, 350);
        premium(FOOD, 400);

        // The repeated TENNIS is counted once, giving an include count of 2 (FOOD and TENNIS).
        GroupITInfo info = cproITFacade.saveGroupIT(GROUP, list(FOOD, TENNIS, TENNIS), PLAN, USER, visitor);

        assertEquals(2, info.getIncludeInterestCount());
        assertEquals("tennis", info.getIncludeInterestName());
        // Type 0 rows are catalogue interests; custom interests are stored with type 1, as the
        // custom test shows.
        assertEquals(new HashSet<Integer>(Arrays.asList(FOOD, TENNIS)), new HashSet<Integer>(jdbcTemplate.queryForList(
                "select iid from beidou.cprogroupit where groupid = ? and type = 0 and planid = ?", Integer.class,
                GROUP, PLAN)));
        // football left the group and so did its premium; food kept its own
        assertEquals(Arrays.asList(FOOD), jdbcTemplate.queryForList(
                "select iid from beidou.group_interest_price where groupid = ?", Integer.class, GROUP));

        // deleting football from sports leaves tennis, food and the premium of food
        cproITFacade.saveGroupIT(GROUP, list(SPORTS, FOOD), PLAN, USER, visitor);
        cproITFacade.deleteGroupItByGroupAndInterests(Collections.singletonMap(GROUP, list(FOOTBALL)), visitor);
        assertEquals(Arrays.asList(FOOD), jdbcTemplate.queryForList(
                "select iid from beidou.group_interest_price where groupid = ?", Integer.class, GROUP));
    }

    @Test
    public void saveGroupInterestsRejectsEmptyUnknownAndOverlappingSelections() throws Exception {
        try {
            // Each rejected call throws before writing; the count check at the end proves no
            // partial save.
            cproITFacade.saveGroupIT(GROUP, list(), PLAN, USER, visitor);
            fail("empty");
        } catch (NoSelectedInterestException expected) {
            // expected
        }
        try {
            cproITFacade.saveGroupIT(GROUP, list(FOOD, 99999), PLAN, USER, visitor);
            fail("unknown");
        } catch (InterestNotFoundExpception expected) {
            // expected
        }
        try {
            // BAKING is a child of FOOD, so choosing both is refused.
            cproITFacade.saveGroupIT(GROUP, list(BAKING, FOOD), PLAN, USER, visitor);
            fail("parent and child");
        } catch (DuplicateInterestException expected) {
            // expected
        }
        try {
            // a custom interest the user does not own is dropped, which leaves nothing
            cproITFacade.saveGroupIT(GROUP, list(888888), PLAN, USER, visitor);
            fail("nothing left");
        } catch (NoSelectedInterestException expected) {
            // expected
        }
        // None of the four rejected calls left a row for the group.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroupit where groupid = ?", GROUP));
    }

    @Test
    public void excludedInterestsAreStoredApart() throws Exception {
        // Exclusions go to their own table; the second exclude replaces the first, and the
        // selected SPORTS is untouched.
        cproITFacade.saveGroupIT(GROUP, list(SPORTS), PLAN, USER, visitor);
        cproITFacade.saveGroupITExclude(GROUP, list(BAKING), PLAN, USER, visitor);
        cproITFacade.saveGroupITExclude(GROUP, list(FOOD), PLAN, USER, visitor);
        assertEquals(Arrays.asList(FOOD), jdbcTemplate.queryForList(
                "select iid from beidou.cprogroupit_exclude where groupid = ?", Integer.class, GROUP));
        assertEquals(Arrays.asList(SPORTS), jdbcTemplate.queryForList(
                "select iid from beidou.cprogroupit where groupid = ?", Integer.class, GROUP));
    }

    @Test
    public void customInterestsAreValidatedSavedAndMovedToTheTrash() throws Exception {
        // In these expressions "|" separates packs and "," separates interests within a pack.
        // saveCustomIT returns null for a parent with its child in one pack, for four packs, and
        // for an unknown id.
        assertNull("parent and child in one pack", customITMgr.saveCustomIT(custom("a", SPORTS + "," + TENNIS)));
        assertNull("four packs", customITMgr.saveCustomIT(custom("b", SPORTS + "|" + FOOTBALL + "|" + TENNIS + "|" + FOOD)));
        assertNull("unknown id", customITMgr.saveCustomIT(custom("c", SPORTS + ",77777")));

        // Two packs, {SPORTS} and {TENNIS, BAKING}, are accepted: SPORTS and TENNIS sit in
        // different packs.
        CustomInterest saved = customITMgr.saveCustomIT(custom("sporty cooks", SPORTS + "|" + TENNIS + "," + BAKING));
        int cid = saved.getCid();
        // Custom ids are above 100000, the bound premium() uses to choose type 1.
        assertTrue(cid > 100000);
        assertEquals(1, customITMgr.getCustomITVosByIds(USER, cid).size());
        assertEquals(2, customITMgr.getCustomITVosByIds(USER, cid).get(0).getItPacks().size());

        // a group targeting it keeps it as type 1; deleting the interest drops the link and the premium
        cproITFacade.saveGroupIT(GROUP, list(FOOD, cid), PLAN, USER, visitor);
        assertEquals(1, jdbcTemplate.queryForInt(
                "select count(*) from beidou.cprogroupit where groupid = ? and iid = ? and type = 1", GROUP, cid));
        premium(cid, 500);
        // Deleting the custom interest removes its group link and its premium and puts it in the
        // trash under the same cid. A null argument gives false.
        assertTrue(customITMgr.delCustomIT(customITMgr.getCustomITById(USER, cid)));
        assertEquals(Arrays.asList(FOOD), jdbcTemplate.queryForList(
                "select iid from beidou.cprogroupit where groupid = ?", Integer.class, GROUP));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_interest_price where iid = ?", cid));
        assertNull(customITMgr.getCustomITById(USER, cid));
        assertEquals("sporty cooks", customITMgr.getTrashMap(USER).get(cid).getName());
        assertFalse(customITMgr.delCustomIT(null));
    }

    @Test
    public void aGroupPremiumIsInsertedThenChangedAndRefusedOutsideTheRules() throws Exception {
        cproITFacade.saveGroupIT(GROUP, list(SPORTS), PLAN, USER, visitor);
        List<OptContent> history = new ArrayList<OptContent>();

        // a child of a selected top-level interest may be priced
        AbsJsonObject inserted = groupITPriceFacade.modGroupITPrice(USER, visitor, history, GROUP, TENNIS, 350);
        assertEquals(1, inserted.getData().get("successCount"));
        AbsJsonObject changed = groupITPriceFacade.modGroupITPrice(USER, visitor, history, GROUP, TENNIS, 420);
        assertEquals(1, changed.getData().get("successCount"));
        // Setting the same price again changes nothing, counts 0 and adds no history, so history
        // holds 2 entries.
        AbsJsonObject same = groupITPriceFacade.modGroupITPrice(USER, visitor, history, GROUP, TENNIS, 420);
        assertEquals(0, same.getData().get("successCount"));
        assertEquals(420, jdbcTemplate.queryForInt(
                "select price from beidou.group_interest_price where groupid = ? and iid = ? and type = 0", GROUP, TENNIS));
        assertEquals(2, history.size());

        // not selected, over the plan budget (100 * 100), below the floor, another user's group
        assertEquals(2, groupITPriceFacade.modGroupITPrice(USER, visitor, history, GROUP, BAKING, 350).getStatus());
        assertEquals(2, groupITPriceFacade.modGroupITPrice(USER, visitor, history, GROUP, TENNIS, 10001).getStatus());
        assertEquals(2, groupITPriceFacade.modGroupITPrice(USER, visitor, history, GROUP, TENNIS, 29).getStatus());
        assertEquals(2, groupITPriceFacade.modGroupITPrice(USER + 1, visitor, history, GROUP, TENNIS, 350).getStatus());
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.group_interest_price where groupid = ?",
                GROUP));
    }

    @Test
    public void aBatchPremiumOnATopLevelInterestCoversItsChildrenAndIsCancelledOneByOne() throws Exception {
        cproITFacade.saveGroupIT(GROUP, list(SPORTS), PLAN, USER, visitor);
        // FOOTBALL already holds 300, so the batch below leaves it alone.
        premium(FOOTBALL, 300);
        List<OptContent> history = new ArrayList<OptContent>();

        // The batch on SPORTS covers SPORTS and its children. Only SPORTS and TENNIS are written,
        // giving 2.
        AbsJsonObject batch = groupITPriceFacade.modGroupITPriceBatch(USER, visitor, history, GROUP, list(SPORTS), 300);
        // sports and tennis are inserted; football already has that price
        assertEquals(2, batch.getData().get("successCount"));
        assertEquals(new HashSet<Integer>(Arrays.asList(SPORTS, FOOTBALL, TENNIS)), new HashSet<Integer>(
                jdbcTemplate.queryForList("select iid from beidou.group_interest_price where groupid = ? and price = 300",
                        Integer.class, GROUP)));

        // The first cancel deletes TENNIS's premium; the second finds nothing and counts 0.
        // History grows by the batch's 2 plus this 1, giving 3.
        assertEquals(1, groupITPriceFacade.cancelGroupITPrice(USER, visitor, history, GROUP, TENNIS)
                .getData().get("successCount"));
        assertEquals(0, groupITPriceFacade.cancelGroupITPrice(USER, visitor, history, GROUP, TENNIS)
                .getData().get("successCount"));
        assertEquals(2, jdbcTemplate.queryForInt("select count(*) from beidou.group_interest_price where groupid = ?",
                GROUP));
        assertEquals(3, history.size());

        // an interest the group does not target gets no premium
        groupITPriceFacade.modGroupITPriceBatch(USER, visitor, history, GROUP, list(BAKING), 300);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_interest_price where groupid = ? and iid = ?",
                GROUP, BAKING));
    }

    @Test
    public void theFormMarksTheGroupsSelectedAndExcludedInterests() throws Exception {
        cproITFacade.saveGroupIT(GROUP, list(TENNIS), PLAN, USER, visitor);
        cproITFacade.saveGroupITExclude(GROUP, list(FOOD), PLAN, USER, visitor);

        // Third argument 0 reads stored exclusions, and 1 ignores them, as the imported-group
        // check below shows; regions [1] are passed for traffic.
        Map<String, List<?>> form = cproITFacade.getGroupITForm(USER, GROUP, 0, null, null, Arrays.asList(1), false);
        // selections come as a tree: a child without its parent hangs under an unselected parent
        assertEquals(Arrays.asList(TENNIS), interestMgr.getSelectIds(vos(form.get("selectedInterests"))));
        assertEquals(Arrays.asList(FOOD), interestMgr.getSelectIds(vos(form.get("excludeInterests"))));
        // imported groups ignore the stored exclusions; a new group (id 0) has no selections at all
        assertTrue(cproITFacade.getGroupITForm(USER, GROUP, 1, null, null, Arrays.asList(1), false)
                .get("excludeInterests").isEmpty());
        // Group id 0 gives empty selections, while the "interests" list still holds the top-level
        // catalogue.
        Map<String, List<?>> blank = cproITFacade.getGroupITForm(USER, 0, 0, null, null, Arrays.asList(1), false);
        assertTrue(blank.get("selectedInterests").isEmpty());
        assertTrue(ids(blank.get("interests")).containsAll(Arrays.asList(SPORTS, FOOD)));
    }

    @Test
    public void theInterestReportPricesEachInterestWithItsPremiumOrTheGroupPrice() throws Exception {
        // SPORTS gets premium 350 and FOOD none. The report shows SPORTS at 3.5 with an original
        // price of 2.0 from the group's 200, and FOOD at 2.0.
        cproITFacade.saveGroupIT(GROUP, list(SPORTS, FOOD), PLAN, USER, visitor);
        premium(SPORTS, 350);

        Map<GroupPackInterestKey, List<InterestVo4Report>> report = cproITFacade.queryGroupInterest(
                Arrays.asList(GROUP), null, USER);
        // One key for the single group queried.
        assertEquals(1, report.size());
        List<InterestVo4Report> rows = report.values().iterator().next();
        assertEquals(2, rows.size());
        for (InterestVo4Report row : rows) {
            assertEquals("group-i", row.getGroupName());
            assertEquals("plan-i", row.getPlanName());
            if (row.getId() == SPORTS) {
                assertEquals(3.5, row.getPrice(), 1e-9);
                assertEquals(2.0, row.getOriPrice(), 1e-9);
                assertTrue(row.isSpecialPrice());
            } else {
                assertEquals(Integer.valueOf(FOOD), row.getId());
                assertEquals(2.0, row.getPrice(), 1e-9);
                assertFalse(row.isSpecialPrice());
            }
        }
        // another user's group is left out
        assertTrue(cproITFacade.queryGroupInterest(Arrays.asList(GROUP), null, USER + 1).isEmpty());
    }

    /**
     * Every catalogue row is written with type 1; parentId 0 marks a top-level interest.
     */
    private void interest(int id, int parentId, String name, int order) {
        jdbcTemplate.update("insert into beidou.interest (interestid, parentid, name, type, orderid) values (?,?,?,?,?)",
                id, parentId, name, 1, order);
    }

    /**
     * Ids above 100000 are custom interests and get type 1; the rest get 0.
     */
    private void premium(int iid, int price) {
        jdbcTemplate.update("insert into beidou.group_interest_price (groupid, planid, userid, iid, type, price)"
                + " values (?,?,?,?,?,?)", GROUP, PLAN, USER, iid, iid > 100000 ? 1 : 0, price);
    }

    private static CustomInterest custom(String name, String expression) {
        CustomInterest ci = new CustomInterest();
        ci.setUserId(USER);
        ci.setName(name);
        ci.setExpression(expression);
        return ci;
    }

    /**
     * Unchecked cast, since the form map is typed List<?> but these entries hold InterestVo.
     */
    @SuppressWarnings("unchecked")
    private static List<InterestVo> vos(List<?> vos) {
        return (List<InterestVo>) vos;
    }

    private static List<Integer> ids(List<?> vos) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Object vo : vos) {
            ids.add(((InterestVo) vo).getId());
        }
        return ids;
    }

    /**
     * A new ArrayList instead of the fixed-size Arrays.asList view, so the callee can add or
     * remove elements.
     */
    private static List<Integer> list(Integer... ids) {
        return new ArrayList<Integer>(Arrays.asList(ids));
    }
}
