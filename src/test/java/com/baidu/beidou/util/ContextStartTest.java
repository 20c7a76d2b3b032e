/*
 * Integration tests on the Spring context built from applicationContext-core.xml. The first test
 * opens KR and atom socket servers through SocketStandIns and checks that a krService configured
 * by the context, and the injected AtomDriver, both get answers from them. The second test seeds
 * trade, region and union-site rows, runs the CproGroupConstantMgr start by hand, and reads the
 * results from the static UnionSiteCache caches. clean runs before and after each test and deletes
 * every row keyed by 909001, 909002, 9093, 9094 and SITE.
 */
package com.baidu.beidou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.context.Lifecycle;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.converter.GenSiteSumCore;
import com.baidu.beidou.cprogroup.service.CproGroupConstantMgr;
import com.baidu.beidou.cprogroup.vo.AdTradeInfo;
import com.baidu.beidou.util.atomdriver.service.AtomDriver;
import com.baidu.beidou.util.krdriver.service.KrService;
import com.baidu.beidou.util.krdriver.service.impl.KrServiceImpl;

import standin.SocketStandIns;

/**
 * What the context joins at its start: the KR and atom servers of the settings, the beidou regions and the site
 * caches loaded when it starts.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ContextStartTest {

    /**
     * Site id shared by every union-site row that the second test inserts and clean deletes; it is
     * also the key looked up in the cache's reverse index.
     */
    private static final int SITE = 909100;

    @Resource
    private ApplicationContext context;
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private AtomDriver atomDriver;
    @Resource
    private CproGroupConstantMgr cproGroupConstantMgr;

    /**
     * Running both before and after each test means neither a leftover from a crashed run nor an
     * assertion failure midway can make the fixed-id inserts collide.
     */
    @Before
    @After
    public void clean() {
        jdbcTemplate.update("delete from beidoucode.sitetrade where tradeid = 909001");
        jdbcTemplate.update("delete from beidoucode.adtrade where tradeid = 909002");
        jdbcTemplate.update("delete from beidoucap.reginfo where firstregid = 9093");
        jdbcTemplate.update("delete from beidoucap.sysreginfo where firstregid = 9094");
        // All five union-site tables are keyed by siteid, so one parameterised delete covers them;
        // the table name is concatenated because a JDBC placeholder cannot stand for an
        // identifier.
        for (String table : new String[] {"beidouext.unionsite", "beidouext.unionsiteinfos", "beidouext.unionsitestat",
                "beidouext.unionsitebdstat", "beidouurl.unionsiteindexstat"}) {
            jdbcTemplate.update("delete from " + table + " where siteid = ?", SITE);
        }
    }

    @Test
    public void krAndAtomAreAskedOfTheServersOfTheSettings() throws Exception {
        // Both servers are opened before any call and closed in finally, so their ports are
        // released even when an assertion fails.
        Closeable kr = SocketStandIns.kr();
        Closeable atom = SocketStandIns.atom();
        try {
            // a krService as the context makes it (other tests point the shared one elsewhere)
            KrService krService = (KrService) context.getAutowireCapableBeanFactory().configureBean(new KrServiceImpl(),
                    "krService");
            // A seed of flowers is expected to come back with flowers as the only suggested word.
            assertEquals(Arrays.asList("flowers"), krService.getSuggestWord(909001, 7, "flowers").getWords());
            // The result of getPlanId is copied into a list so its elements can be read by
            // position; the asserts require three ids in strictly ascending order.
            List<Long> ids = new ArrayList<Long>(atomDriver.getPlanId(3));
            assertEquals(3, ids.size());
            assertTrue(ids.get(0) < ids.get(1) && ids.get(1) < ids.get(2));
        } finally {
            kr.close();
            atom.close();
        }
    }

    @Test
    public void theStartLoadsBeidouRegionsThenIndexesSitesByProvince() {
        // Fixture rows: site trade 909001, province 9093 with city 909301, a system region row for
        // 9094, one union site in trade 909001 with its info, stat, bd-stat and index-stat rows,
        // and first-level ad trade 909002.
        jdbcTemplate.update("insert into beidoucode.sitetrade (tradeid, tradename, parentid, viewstate) values (909001, 't', 0, 1)");
        jdbcTemplate.update("insert into beidoucap.reginfo values (9093, 0, 'P9093', 1), (9093, 909301, 'C909301', 1)");
        jdbcTemplate.update("insert into beidoucap.sysreginfo values (9094, 0, 'P9093', 1)");
        jdbcTemplate.update("insert into beidouext.unionsite (siteid, siteurl, firsttradeid, secondtradeid, parentid, valid)"
                + " values (?, 'a.start.example', 909001, 0, 0, 1)", SITE);
        jdbcTemplate.update("insert into beidouext.unionsiteinfos (siteid, sitename) values (?, 's')", SITE);
        jdbcTemplate.update("insert into beidouext.unionsitestat (siteid, suporttype, srchs) values (?, 1, 6000)", SITE);
        jdbcTemplate.update("insert into beidouext.unionsitebdstat (siteid, scale) values (?, 1)", SITE);
        jdbcTemplate.update("insert into beidouurl.unionsiteindexstat (siteid, provincestat) values (?, '9093,100')", SITE);
        jdbcTemplate.update("insert into beidoucode.adtrade (tradeid, tradename, parentid) values (909002, 'ads', 0)");

        ((Lifecycle) cproGroupConstantMgr).start(); // what the context runs when it starts
        cproGroupConstantMgr.loadSystemConfForAudit(); // a reload keeps one entry per first-level trade
        // Counts how often trade 909002 appears among the first-level trades; a count of exactly 1
        // means the reload did not add a second copy of what start had loaded.
        int firstLevel = 0;
        for (AdTradeInfo trade : UnionSiteCache.adCategCache.getFirstTradeList()) {
            firstLevel += trade.getTradeid() == 909002 ? 1 : 0;
        }
        assertEquals(1, firstLevel);

        // City 909301 was inserted under province 9093 with the name C909301, so converting the id
        // must return that name.
        assertEquals("C909301", GenSiteSumCore.convertRegInfo("909301"));
        // The reverse index turns the site id into the site's position, which is then used as the
        // bit column in the citie bitmap; the bit in row 9093 at that column must be 1.
        int site = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(SITE);
        assertEquals(1, UnionSiteCache.siteInfoCache.getBitmapIndex()
                .get(UnionSiteCache.SiteInfoCache.getFieldCache().getFieldByName("citie")).getBit(9093, site));
    }
}
