package com.baidu.beidou.util;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashSet;

import javax.annotation.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.Lifecycle;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.converter.GenSiteSumCore;
import com.baidu.beidou.cprogroup.service.CproGroupConstantMgr;
import com.baidu.beidou.testutil.FakeSocketServer;
import com.baidu.beidou.util.atomdriver.service.AtomDriver;
import com.baidu.beidou.util.krdriver.service.KrService;
import com.baidu.beidou.util.krdriver.service.impl.KrServiceImpl;
import com.baidu.beidou.util.socket.NsHead;

/**
 * What the context joins at its start: the KR and atom servers of the settings, the beidou regions and the site
 * caches loaded when it starts.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ContextStartTest {

    private static final int SITE = 909100;

    @Resource
    private ApplicationContext context;
    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private AtomDriver atomDriver;
    @Resource
    private CproGroupConstantMgr cproGroupConstantMgr;

    @Before
    @After
    public void clean() {
        jdbcTemplate.update("delete from beidoucode.sitetrade where tradeid = 909001");
        jdbcTemplate.update("delete from beidoucap.reginfo where firstregid = 9093");
        jdbcTemplate.update("delete from beidoucap.sysreginfo where firstregid = 9094");
        for (String table : new String[] {"beidouext.unionsite", "beidouext.unionsiteinfos", "beidouext.unionsitestat",
                "beidouext.unionsitebdstat", "beidouurl.unionsiteindexstat"}) {
            jdbcTemplate.update("delete from " + table + " where siteid = ?", SITE);
        }
    }

    @Test
    public void krAsksTheServerOfTheSettings() throws Exception {
        FakeSocketServer kr = FakeSocketServer.startNsHead(8609, new FakeSocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) {
                return ("{\"content\":[{\"result_params\":{\"res\":{\"sid\":7,\"errcode\":0,\"keyword_res_array\":"
                        + "[{\"word\":\"roses\",\"wordid\":5,\"word_info\":\"{}\",\"wtag_id\":0}]}}}]}")
                        .getBytes(Charset.forName("UTF-8"));
            }
        });
        try {
            // a krService as the context makes it (other tests point the shared one elsewhere)
            KrService krService = (KrService) context.getAutowireCapableBeanFactory().configureBean(new KrServiceImpl(),
                    "krService");
            assertEquals(Arrays.asList("roses"), krService.getSuggestWord(909001, 7, "flowers").getWords());
        } finally {
            kr.close();
        }
    }

    @Test
    public void atomDriverAsksTheAtomServerOfTheSettings() throws Exception {
        FakeSocketServer atom = FakeSocketServer.start(8604, new FakeSocketServer.Handler() {
            @Override
            public byte[] answer(InputStream in) throws Exception {
                int n = FakeSocketServer.readInts(in, 6)[1]; // a LIST request for n ids: 100, 102, ...
                return ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN).putInt(0).putInt(n).putInt(100)
                        .putInt(100 + 2 * (n - 1)).putInt(2).putInt(0).putInt(0).array();
            }
        });
        try {
            assertEquals(new LinkedHashSet<Long>(Arrays.asList(100L, 102L, 104L)), atomDriver.getPlanId(3));
        } finally {
            atom.close();
        }
    }

    @Test
    public void theStartLoadsBeidouRegionsThenIndexesSitesByProvince() {
        jdbcTemplate.update("insert into beidoucode.sitetrade (tradeid, tradename, parentid, viewstate) values (909001, 't', 0, 1)");
        jdbcTemplate.update("insert into beidoucap.reginfo values (9093, 0, 'P9093', 1), (9093, 909301, 'C909301', 1)");
        jdbcTemplate.update("insert into beidoucap.sysreginfo values (9094, 0, 'P9093', 1)");
        jdbcTemplate.update("insert into beidouext.unionsite (siteid, siteurl, firsttradeid, secondtradeid, parentid, valid)"
                + " values (?, 'a.start.example', 909001, 0, 0, 1)", SITE);
        jdbcTemplate.update("insert into beidouext.unionsiteinfos (siteid, sitename) values (?, 's')", SITE);
        jdbcTemplate.update("insert into beidouext.unionsitestat (siteid, suporttype, srchs) values (?, 1, 6000)", SITE);
        jdbcTemplate.update("insert into beidouext.unionsitebdstat (siteid, scale) values (?, 1)", SITE);
        jdbcTemplate.update("insert into beidouurl.unionsiteindexstat (siteid, provincestat) values (?, '9093,100')", SITE);

        ((Lifecycle) cproGroupConstantMgr).start(); // what the context runs when it starts

        assertEquals("C909301", GenSiteSumCore.convertRegInfo("909301"));
        int site = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(SITE);
        assertEquals(1, UnionSiteCache.siteInfoCache.getBitmapIndex()
                .get(UnionSiteCache.SiteInfoCache.getFieldCache().getFieldByName("citie")).getBit(9093, site));
    }
}
