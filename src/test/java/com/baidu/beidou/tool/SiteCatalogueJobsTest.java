/*
 * Seeds two sites across the union-site tables, runs UnionSiteMgr's two loaders, then checks the
 * trade lookups of SiteCategoryInfoMgr and single bits of the per-field bitmap index that the load
 * builds in the static UnionSiteCache. arrange() saves the current site, size and trade caches and
 * the shared FieldCache, then swaps fresh cache instances in, so the loaders fill throwaway
 * caches. restore() puts the saved instances back. Both phases delete every row of the two test
 * site ids from the seeded tables, so leftovers from an interrupted run cannot change the counts
 * asserted.
 */
package com.baidu.beidou.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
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

import com.baidu.beidou.cprogroup.cache.Field;
import com.baidu.beidou.cprogroup.cache.FieldCache;
import com.baidu.beidou.cprogroup.cache.FieldIndex;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.service.UnionSiteMgr;
import com.baidu.beidou.tool.service.SiteCategoryInfoMgr;
import com.baidu.beidou.tool.vo.SiteCategoryInfo;
import com.baidu.beidou.tool.vo.SiteSizeInfo;

/**
 * Site catalogue: UnionSiteMgr loads the sites and their targeting bitmaps (bean fieldCache), SiteCategoryInfoMgr
 * answers from the loaded catalogue.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SiteCatalogueJobsTest {

    /**
     * SITE gets every kind of data: a recent join date, filter categories, crowd and IP/UV stats.
     * BARE_SITE gets none of these, so each bit can be checked both set and clear.
     */
    private static final int SITE = 107001;
    private static final int BARE_SITE = 107002;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private UnionSiteMgr unionSiteMgr;
    @Resource
    private SiteCategoryInfoMgr siteCategoryInfoMgr;

    // the catalogue is held in static caches that other tests read: swapped out here, put back after
    private UnionSiteCache.SiteInfoCache savedSites;
    /**
     * The FieldCache is read and set through static accessors on SiteInfoCache, not a field of
     * UnionSiteCache, so it is saved separately and restored with setFieldCache.
     */
    private UnionSiteCache.SiteSizeCache savedSizes;
    private UnionSiteCache.TradeInfoCache savedTrades;
    private FieldCache savedFields;

    @Before
    public void arrange() {
        savedSites = UnionSiteCache.siteInfoCache;
        savedSizes = UnionSiteCache.siteSizeCache;
        savedTrades = UnionSiteCache.tradeInfoCache;
        savedFields = UnionSiteCache.SiteInfoCache.getFieldCache();
        UnionSiteCache.siteInfoCache = new UnionSiteCache.SiteInfoCache();
        UnionSiteCache.siteSizeCache = new UnionSiteCache.SiteSizeCache();
        UnionSiteCache.tradeInfoCache = new UnionSiteCache.TradeInfoCache();
        // Cleaning before the test as well as after means a single match for trade 107 can be
        // asserted even if an earlier run died before restore().
        clean();
    }

    @After
    public void restore() {
        clean();
        // The exact instances saved in arrange() go back, so later tests read the catalogue they
        // had before.
        UnionSiteCache.siteInfoCache = savedSites;
        UnionSiteCache.siteSizeCache = savedSizes;
        UnionSiteCache.tradeInfoCache = savedTrades;
        UnionSiteCache.SiteInfoCache.setFieldCache(savedFields);
    }

    private void clean() {
        for (String table : new String[] {"beidouext.unionsite", "beidouext.unionsiteinfos", "beidouext.unionsitestat",
                "beidouext.unionsitebdstat", "beidouurl.unionsiteadditionalstat", "beidouurl.unionsiteindexstat",
                "beidouurl.mainsitesize"}) {
            // Only the table name is concatenated, since JDBC placeholders cannot stand for
            // identifiers; both ids are bound.
            jdbcTemplate.update("delete from " + table + " where siteid in (?, ?)", SITE, BARE_SITE);
        }
    }

    @Test
    public void loadedCatalogueIsIndexedByFieldAndAnswersTradeLookups() {
        // Thruput type 3 and score 4 reappear below as PV bit 3 and siteScore bit 4. The join time
        // three days back sets the siteDateline bits.
        site(SITE, "a.catalogue.example", 107, 10701, "date_sub(now(), interval 3 day)", "412,501", 3, 4);
        // The text "null" is spliced into the SQL, so the join time is NULL. A null filter leaves
        // the site without categories.
        site(BARE_SITE, "b.catalogue.example", 108, 10801, "null", null, 1, 2);
        // IP 2 and UV 3 show up as the IP and UV bits of the same values.
        jdbcTemplate.update("insert into beidouurl.unionsiteadditionalstat (siteid, ip, uv) values (?, 2, 3)", SITE);
        // Gender '1' and the age list '2,3' give gender bit 1 and age bit 3 for SITE. BARE_SITE
        // has no row here.
        jdbcTemplate.update("insert into beidouurl.unionsiteindexstat (siteid, gender, age, provincestat)"
                + " values (?, '1', '2,3', '1,900|4,50')", SITE);
        jdbcTemplate.update("insert into beidouurl.mainsitesize (siteid, displaytype, supporttype, size) values"
                + " (?, 1, 1, ''), (?, 1, 1, '')", SITE, BARE_SITE);

        // Both loaders write into the fresh caches that arrange() swapped in, not the ones other
        // tests use.
        unionSiteMgr.loadSiteInfo();
        unionSiteMgr.loadSiteSizeInfo();

        // Only SITE has first trade 107, so exactly one entry comes back.
        List<SiteCategoryInfo> found = siteCategoryInfoMgr.findSiteInfobyFirstTradeId(107);
        assertEquals(1, found.size());
        assertEquals("a.catalogue.example", found.get(0).getSite());
        assertEquals(10701, found.get(0).getSecondTradeId());
        assertEquals(3, found.get(0).getThruputType());
        assertTrue(found.get(0).isMain());
        // Second trade 10801 belongs to BARE_SITE only.
        assertEquals(1, siteCategoryInfoMgr.findSiteInfobyTwoTradeIds(10801).size());

        // an entry without a size list keeps the fixed display that its support type allows
        SiteSizeInfo noSizes = new SiteSizeInfo();
        noSizes.setSiteId(SITE);
        noSizes.setDisplayType(1);
        noSizes.setSuportType(1);
        UnionSiteCache.siteSizeCache.setSiteSizeInfo(Arrays.asList(noSizes));
        assertEquals(1, UnionSiteCache.siteSizeCache.getSiteSizeInfo().get(0).getDisplayType());

        // Each site's position in the bitmap index; bit() reads the bit at that position.
        int a = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(SITE);
        int b = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(BARE_SITE);
        assertEquals(1, bit("PV", 3, a));
        // BARE_SITE was seeded with thruput type 1, so its PV bit 3 stays clear.
        assertEquals(0, bit("PV", 3, b));
        assertEquals(1, bit("unitDisplay", 1, a));
        assertEquals(1, bit("unitType", 1, a));
        assertEquals(1, bit("siteScore", 4, a));
        assertEquals(1, bit("IP", 2, a));
        assertEquals(1, bit("UV", 3, a));
        // Anding two 0/1 bits gives 1 only when both are set.
        assertEquals(1, bit("age", 3, a) & bit("gender", 1, a));
        // a site without crowd data counts as non-descript
        assertEquals(1, bit("age", 8, b) & bit("gender", 3, b));
        // joined this week: in every band up to two months; unknown join date: in none
        assertEquals(1, bit("siteDateline", 0, a) & bit("siteDateline", 3, a));
        assertEquals(0, bit("siteDateline", 3, b));
        // 412 is indexed under its parent 4, and marks the site "other" as it is not a front category
        assertEquals(1, bit("filter", 4, a) & bit("filter", -2, a));
        // only provinces with at least a tenth of the traffic
        assertEquals(1, bit("citie", 1, a));
        // Province 4 is listed in SITE's stats but its bit is clear.
        assertEquals(0, bit("citie", 4, a));
    }

    private void site(int siteId, String url, int firstTrade, int secondTrade, String joinTime, String filter,
            int thruputType, int score) {
        // joinTime is SQL text, not a bound value, so callers can pass an expression or the
        // literal null.
        jdbcTemplate.update("insert into beidouext.unionsite (siteid, siteurl, firsttradeid, secondtradeid, parentid,"
                + " valid, jointime) values (?, ?, ?, ?, 0, 1, " + joinTime + ")", siteId, url, firstTrade, secondTrade);
        jdbcTemplate.update("insert into beidouext.unionsiteinfos (siteid, sitename, sitedesc, sitelink, filter,"
                + " certification, site_source) values (?, ?, 'about', ?, ?, 1, 1)", siteId, "site " + siteId,
                "http://" + url, filter);
        jdbcTemplate.update("insert into beidouext.unionsitestat (siteid, suporttype, size, clks, cost, srchs, fixed_srchs,"
                + " flow_srchs, film_srchs, displaytype, adblockthruput) values (?, 1, null, 10, 100, 6000, 6000, 0, 0, 1,"
                + " null)", siteId);
        jdbcTemplate.update("insert into beidouext.unionsitebdstat (siteid, scale, thruputtype, ratecmp, score)"
                + " values (?, 1, ?, 0.5, ?)", siteId, thruputType, score);
    }

    /**
     * Looks the field up by name in the shared FieldCache, takes that field's FieldIndex from the
     * site cache's bitmap index, and asks it whether value is set for the site at siteIndex. The
     * result is compared as 0 or 1.
     */
    private static int bit(String field, int value, int siteIndex) {
        FieldCache fields = UnionSiteCache.SiteInfoCache.getFieldCache();
        Map<Field, FieldIndex> index = UnionSiteCache.siteInfoCache.getBitmapIndex();
        return index.get(fields.getFieldByName(field)).getBit(value, siteIndex);
    }
}
