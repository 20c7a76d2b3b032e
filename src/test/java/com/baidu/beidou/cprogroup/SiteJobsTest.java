/*
 * Tests the per-group site filters, IP filters and site/trade premiums of GroupSiteConfigMgr, and
 * UnionSiteMgr's look-ups of union sites by URL. arrange() sets the thread's user id, clears
 * leftovers and inserts one plan with two groups. Group config rows are cleaned by userid, while
 * union site rows are cleaned by their fixed site ids. Having two groups in one plan lets the
 * tests tell plan-wide queries from group queries.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.bo.GroupIpFilter;
import com.baidu.beidou.cprogroup.bo.GroupSiteFilter;
import com.baidu.beidou.cprogroup.bo.GroupSitePrice;
import com.baidu.beidou.cprogroup.bo.GroupTradePrice;
import com.baidu.beidou.cprogroup.service.GroupSiteConfigMgr;
import com.baidu.beidou.cprogroup.service.UnionSiteMgr;
import com.baidu.beidou.cprogroup.vo.SimplePopUpSiteInfo;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;

/**
 * Site filters, IP filters and site/trade premiums of a group (GroupSiteConfigMgr); site look-ups (UnionSiteMgr).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SiteJobsTest {

    /**
     * PLAN reuses the number of USER; they are keys of different tables, so the two never clash.
     */
    private static final int USER = 101700;
    private static final int PLAN = 101700;
    private static final int GROUP = 101701;
    private static final int OTHER_GROUP = 101702;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private GroupSiteConfigMgr groupSiteConfigMgr;
    @Resource
    private UnionSiteMgr unionSiteMgr;

    /**
     * The acting visitor has user id 9, not USER, so the owning user comes from other inputs
     * rather than from the visitor.
     */
    private final Visitor visitor = new Visitor();

    @Before
    public void arrange() {
        ThreadContext.putUserId(USER);
        visitor.setUserid(9);
        // Clearing before inserting keeps the fixed plan and group ids from colliding with rows
        // left by an aborted run.
        clean();
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, deviceoperasystem) values (?,?,?,0)",
                PLAN, USER, "plan-s");
        // Both groups belong to PLAN, so plan-level queries see the filters of both.
        for (int g : new int[] {GROUP, OTHER_GROUP}) {
            jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, grouptype,"
                    + " targettype) values (?,?,?,?,0,1,0)", g, PLAN, USER, "group" + g);
        }
    }

    @After
    public void clean() {
        // The table names come from this fixed array, and each table is cleared by USER's userid.
        for (String table : new String[] {"groupsitefilter", "groupipfilter", "groupsiteprice", "grouptradeprice"}) {
            jdbcTemplate.update("delete from beidou." + table + " where userid = ?", USER);
        }
        jdbcTemplate.update("delete from beidou.cprogroup where groupid in (?, ?)", GROUP, OTHER_GROUP);
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
        // Union site rows carry no userid, so they are removed by the two site ids the test
        // inserts.
        jdbcTemplate.update("delete from beidouext.unionsite where siteid in (101701, 101702)");
        jdbcTemplate.update("delete from beidouext.unionsiteinfos where siteid in (101701, 101702)");
    }

    @Test
    public void unionSitesAreFoundByUrl() {
        // Both sites are valid, but only 101701 gets a descriptive row in unionsiteinfos.
        jdbcTemplate.update("insert into beidouext.unionsite (siteid, siteurl, firsttradeid, secondtradeid, valid)"
                + " values (101701, 'a.t-site.example', 3, 301, 1), (101702, 'b.t-site.example', 4, 401, 1)");
        jdbcTemplate.update("insert into beidouext.unionsiteinfos (siteid, sitename, sitedesc, sitelink)"
                + " values (101701, 'Site A', 'about a', 'http://a.t-site.example')");
        assertEquals(101702, unionSiteMgr.findSiteIdByUrl("b.t-site.example"));
        // An unknown URL yields 0.
        assertEquals(0, unionSiteMgr.findSiteIdByUrl("none.t-site.example"));

        // only sites with their descriptive row are returned
        List<SimplePopUpSiteInfo> infos = unionSiteMgr.findBasicSiteInfoByUrls(
                Arrays.asList("a.t-site.example", "b.t-site.example"));
        assertEquals(1, infos.size());
        assertEquals(101701, infos.get(0).getSiteId());
        // The second trade id (301) comes from unionsite and the name from unionsiteinfos, so each
        // result combines both tables.
        assertEquals(301, infos.get(0).getSecondTradeId());
        assertEquals("Site A", infos.get(0).getSiteName());
    }

    @Test
    public void siteFiltersTakeTheGroupsPlanAndUserAndAreDeletedByQuery() {
        // GROUP gets two sites and OTHER_GROUP one. The filter rows get PLAN and USER although
        // only the group id is passed, so these values are taken from the group row.
        assertTrue(groupSiteConfigMgr.addGroupSiteFilter(GROUP, Arrays.asList("news.example.com", "games.example.com"),
                visitor));
        assertTrue(groupSiteConfigMgr.addGroupSiteFilter(OTHER_GROUP, Arrays.asList("news.example.org"), visitor));
        // Group 999999 does not exist, so the call returns false and writes nothing: the count
        // below is still 3 (2 + 1).
        assertFalse(groupSiteConfigMgr.addGroupSiteFilter(999999, Arrays.asList("x.example.com"), visitor));
        assertEquals(3, jdbcTemplate.queryForInt(
                "select count(*) from beidou.groupsitefilter where planid = ? and userid = ?", PLAN, USER));

        // Group id 0 returns the whole plan (3 filters); GROUP returns only its own 2.
        assertEquals(3, groupSiteConfigMgr.findAllSiteFilter(USER, PLAN, 0).size());
        assertEquals(2, groupSiteConfigMgr.findAllSiteFilter(USER, PLAN, GROUP).size());
        // "news" matches news.example.com in GROUP and news.example.org in OTHER_GROUP, giving 2
        // across the plan.
        assertEquals(2, groupSiteConfigMgr.countSiteFilterByPlanId(PLAN, "news"));

        // Deleting by the query "games" removes only games.example.com from GROUP.
        groupSiteConfigMgr.deleteSiteFilter(USER, null, GROUP, visitor, "games");
        List<GroupSiteFilter> left = groupSiteConfigMgr.findSiteFilterByGroupId(GROUP);
        assertEquals(1, left.size());
        assertEquals("news.example.com", left.get(0).getSite());
        // Deleting by id returns the removed filter, which lets the test check its site.
        assertEquals("news.example.com", groupSiteConfigMgr.delGroupSiteFilter(left.get(0).getId(), visitor).getSite());
        assertEquals(0, groupSiteConfigMgr.countSiteFilterByGroupId(GROUP));
    }

    @Test
    public void ipFiltersAreAddedAndDeleted() {
        assertTrue(groupSiteConfigMgr.addGroupIpFilter(GROUP, USER, Arrays.asList("10.0.0.1", "10.0.0.2"), visitor));
        // An empty IP list returns false.
        assertFalse(groupSiteConfigMgr.addGroupIpFilter(GROUP, USER, new ArrayList<String>(), visitor));
        List<GroupIpFilter> ips = groupSiteConfigMgr.findIpFilterByGroupId(GROUP);
        assertEquals(2, ips.size());
        // "10.0" matches both addresses, so the count is 2.
        assertEquals(2, groupSiteConfigMgr.countIpFilterByUserId(USER, "10.0"));
        groupSiteConfigMgr.delGroupIpFilter(ips.get(0).getId(), visitor);
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidou.groupipfilter where groupid = ?", GROUP));
    }

    @Test
    public void tradePremiumsAreFoundByGroupAndTrade() {
        // Each premium is 100 + trade id: 111, 112 and 113. The group is not set on the items; it
        // is passed to addGroupTradePrice instead.
        List<GroupTradePrice> prices = new ArrayList<GroupTradePrice>();
        for (int trade : new int[] {11, 12, 13}) {
            GroupTradePrice p = new GroupTradePrice();
            p.setPlanid(PLAN);
            p.setUserid(USER);
            p.setTradeid(trade);
            p.setPrice(100 + trade);
            prices.add(p);
        }
        assertTrue(groupSiteConfigMgr.addGroupTradePrice(GROUP, prices, visitor));
        assertEquals(3, groupSiteConfigMgr.countTradePriceByGroupId(GROUP));

        // Trade 14 has no premium, so two rows come back. They are compared as a set because their
        // order is not checked.
        List<GroupTradePrice> found = groupSiteConfigMgr.findTradePriceByGroupIdAndTradeIds(GROUP, Arrays.asList(12, 13, 14));
        assertEquals(new HashSet<Integer>(Arrays.asList(112, 113)),
                new HashSet<Integer>(Arrays.asList(found.get(0).getPrice(), found.get(1).getPrice())));
        // OTHER_GROUP has no trade premiums, so it finds nothing.
        assertEquals(0, groupSiteConfigMgr.findTradePriceByGroupIdAndTradeIds(OTHER_GROUP, Arrays.asList(12)).size());

        // Deleting the two found rows (trades 12 and 13) leaves only trade 11.
        assertTrue(groupSiteConfigMgr.delGroupTradePrice(found, visitor));
        assertEquals(Arrays.asList(11), jdbcTemplate.queryForList(
                "select tradeid from beidou.grouptradeprice where groupid = ?", Integer.class, GROUP));
    }

    @Test
    public void sitePremiumsAreInsertedInBatchThenRepriced() {
        // Sites 501 and 502 are priced at 200, and site 503 is added with a null price.
        List<GroupSitePrice> sites = new ArrayList<GroupSitePrice>();
        for (int site : new int[] {501, 502}) {
            sites.add(sitePrice(site, 200));
        }
        sites.add(sitePrice(503, null));
        assertTrue(groupSiteConfigMgr.addAndUpdateGroupSitePrice(sites));
        // only priced rows count as premiums
        List<GroupSitePrice> stored = groupSiteConfigMgr.findSitePriceByGroupIdAndSiteIds(GROUP, Arrays.asList(501, 502, 503));
        assertEquals(2, stored.size());

        // The two stored rows are repriced to 350 and passed back in.
        for (GroupSitePrice p : stored) {
            p.setPrice(350);
        }
        assertTrue(groupSiteConfigMgr.addAndUpdateGroupSitePrice(stored));
        // Exactly two non-null prices, both 350, remain. Had the second call inserted new rows,
        // four non-null rows would exist, so it updated the existing ones.
        assertEquals(Arrays.asList(350, 350), jdbcTemplate.queryForList(
                "select price from beidou.groupsiteprice where groupid = ? and price is not null", Integer.class, GROUP));
        // An empty batch returns false.
        assertFalse(groupSiteConfigMgr.addAndUpdateGroupSitePrice(new ArrayList<GroupSitePrice>()));
    }

    /**
     * Builds a premium for GROUP in PLAN owned by USER, with a site URL derived from the site id;
     * price may be null.
     */
    private static GroupSitePrice sitePrice(int siteId, Integer price) {
        GroupSitePrice p = new GroupSitePrice();
        p.setGroupid(GROUP);
        p.setPlanid(PLAN);
        p.setUserid(USER);
        p.setSiteid(siteId);
        p.setSiteurl("site" + siteId + ".example.com");
        p.setPrice(price);
        return p;
    }
}
