/*
 * Spring integration tests of the at-left recommendation calls and the group audience service.
 * UbrpcFake servers on port 8620 (IR) and port 8621 (RE) answer each request with canned JSON and
 * record it, and the tests inspect the recorded requests afterwards. Before each test, the
 * recycled words and at-left group rows of the test users are deleted. After each test, every fake
 * started through the shared registry is closed.
 */
package com.baidu.beidou.atleft;

import static com.baidu.beidou.ubrpc.UbrpcFake.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.atleft.bo.CproGroupAtleft;
import com.baidu.beidou.atleft.rpc.ir.IrFacade;
import com.baidu.beidou.atleft.rpc.ir.params.PriceReqParam;
import com.baidu.beidou.atleft.rpc.ir.params.SummaryReqParam;
import com.baidu.beidou.atleft.rpc.re.ReAtLeftFacade;
import com.baidu.beidou.atleft.rpc.re.params.AtLeftQuery;
import com.baidu.beidou.atleft.rpc.re.params.MediumQuery;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftParam;
import com.baidu.beidou.atleft.rpc.re.params.ReAtLeftResult;
import com.baidu.beidou.atleft.rpc.re.params.RegionQuery;
import com.baidu.beidou.atleft.service.AtLeftGroupService;
import com.baidu.beidou.atleft.vo.PatternVo;
import com.baidu.beidou.atleft.vo.SummaryVo;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.ubrpc.UbrpcFake;
import com.baidu.beidou.util.ThreadContext;

/**
 * At-left word recommendation (IR + RE servers faked) and the group's audience words.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class AtLeftTest {

    private static final int USER = 103001;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private IrFacade irFacade;
    @Resource
    private ReAtLeftFacade reAtLeftFacade;
    @Resource
    private AtLeftGroupService atLeftGroupService;

    /**
     * One registry per test instance. Each server started through it is closed in stop, so the
     * fixed ports are free for the next test.
     */
    private final Fixtures.UbrpcFakes fakes = new Fixtures.UbrpcFakes();

    @Before
    public void clean() {
        jdbcTemplate.update("delete from beidouext.kr_recycle where userid = ?", USER);
        // USER + 64 is a second user whose row, added in the audience test, must not show up in
        // USER's lookups.
        jdbcTemplate.update("delete from beidou.cprogroupatleft where userid in (?, ?)", USER, USER + 64);
    }

    @After
    public void stop() {
        fakes.closeAll();
    }

    @Test
    public void recommendSummaryDropsBlankAndRecycledWordsAndAddsPvUv() throws Exception {
        // The recycled word is stored padded and capitalised, yet it removes the server's 'roses'.
        // Recycled-word matching therefore ignores surrounding spaces and letter case.
        jdbcTemplate.update("insert into beidouext.kr_recycle (userid, word) values (?, ?)", USER, " Roses ");
        UbrpcFake ir = fakes.start(8620, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                assertEquals("getAtLeftSummary", method);
                // Four words come back. 101 is kept, 102 is blank and dropped, 103 matches the
                // recycled word and is dropped, and 104 is kept, which is where the two results
                // asserted below come from.
                return json("{'status':0,'data':[{'id':101,'word':'鲜花速递','weight':90},{'id':102,'word':' '},"
                        + "{'id':103,'word':'roses','weight':70},{'id':104,'word':'tulips','weight':60}]}");
            }
        });
        UbrpcFake re = fakes.start(8621, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // RE reports PV/UV for 101 and for the unknown id 999. 104 gets no entry, and 999
                // has nothing to attach to.
                return json("{'errcode':0,'summaryResultList':[{'id':101,'PV':5000,'UV':1200},{'id':999,'PV':1,'UV':1}]}");
            }
        });
        SummaryReqParam param = new SummaryReqParam();
        param.setUserId(USER);
        param.setTradeId(3);
        param.setBusinessKeywords(Arrays.asList("flowers"));
        param.setUrl("http://a.com");

        List<SummaryVo> summaries = irFacade.getRecommendSummary(param);

        assertEquals(2, summaries.size());
        SummaryVo first = summaries.get(0);
        assertEquals(Integer.valueOf(101), first.getSummaryId());
        assertEquals("鲜花速递", first.getSummary());
        assertEquals(Integer.valueOf(90), first.getWeight());
        assertEquals(Long.valueOf(5000), first.getPv());
        assertEquals(Long.valueOf(1200), first.getUv());
        // The word without an RE entry still comes back, with pv 0.
        assertEquals(Integer.valueOf(104), summaries.get(1).getSummaryId());
        assertEquals(Long.valueOf(0), summaries.get(1).getPv());

        // The IR request carries the service name at top level and the caller's fields under
        // params.req.
        JsonNode irReq = ir.calls().get(0);
        assertEquals("at_business_server", irReq.path("service_name").getTextValue());
        assertEquals(USER, irReq.path("params").path("req").path("userId").getIntValue());
        JsonNode reCall = re.calls().get(0);
        assertEquals("re_at_left_query", reCall.path("method").getTextValue());
        JsonNode reReq = reCall.path("params").path("req");
        // Only the ids that survived filtering, 101 and 104, are sent to RE for PV/UV.
        assertEquals(json("[101,104]"), reReq.path("atLeftQuery").path("summaryIdList"));
        // On this path the region and medium queries are sent with select false, and a search_id
        // is generated because the caller gave none.
        assertFalse(reReq.path("regionQuery").path("select").getBooleanValue());
        assertFalse(reReq.path("mediumQuery").path("select").getBooleanValue());
        assertTrue(reReq.path("search_id").getTextValue().length() > 0);
    }

    @Test
    public void failuresFromTheServersBecomeExceptions() throws Exception {
        fakes.start(8620, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // The price call answers status 1 with a message.
                if ("getAtLeftPrice".equals(method)) {
                    return json("{'status':1,'msg':'no price'}");
                }
                if ("getAtLeftKeywords".equals(method)) {
                    // The keywords call answers status 2 but still carries a keyword list.
                    return json("{'status':2,'keywords':['a']}");
                }
                // Every other IR method gets one valid pattern, so the pattern call below fails
                // only through RE.
                return json("{'status':0,'data':[{'id':7,'word1':'a','word2':'b','weight':3,'atWordText':'a b'}]}");
            }
        });
        fakes.start(8621, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // RE reports errcode 5 for every request.
                return json("{'errcode':5}");
            }
        });
        PriceReqParam price = new PriceReqParam();
        price.setUserId(USER);
        try {
            irFacade.getPrice(price);
            fail();
        } catch (RuntimeException e) {
            // The exception carries the server's msg text unchanged.
            assertEquals("no price", e.getMessage());
        }
        // only status 1 is a failure
        assertEquals(Arrays.asList("a"), irFacade.getAccountSample(USER, 3));
        try {
            irFacade.getRecommendPattern(11, USER, 3, Collections.<String>emptyList(), null);
            fail();
        } catch (RuntimeException e) {
            // A bad RE errcode on the pattern path ends the message with the errcode, 5.
            assertTrue(e.getMessage(), e.getMessage().endsWith("pattern uv,pv error:5"));
        }
        // An empty id list yields an empty result even though RE would answer errcode 5 to any
        // call.
        assertTrue(reAtLeftFacade.getSummaryUVPV(Collections.<Integer>emptyList()).isEmpty());
    }

    @Test
    public void reQueryKeepsTheCallersSearchIdAndNeedsAllThreeQueries() throws Exception {
        UbrpcFake re = fakes.start(8621, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // The reply echoes whatever search_id the request carried, so the assertion below
                // shows which id was sent.
                return json("{'errcode':0,'totalUV':70,'crowdUV':20,'search_id':'" + req.path("search_id").getTextValue() + "'}");
            }
        });
        ReAtLeftParam param = new ReAtLeftParam();
        param.setAtLeftQuery(new AtLeftQuery());
        param.setRegionQuery(new RegionQuery());
        param.setMediumQuery(new MediumQuery());
        param.setSearch_id("mine");
        ReAtLeftResult result = reAtLeftFacade.getRE(param);
        assertEquals(Long.valueOf(70), result.getTotalUV());
        assertEquals(Long.valueOf(20), result.getCrowdUV());
        // The caller's search_id "mine" is sent and returned, not replaced by a generated one.
        assertEquals("mine", result.getSearch_id());
        // Unlike the summary path, a default-constructed RegionQuery is sent here with select
        // true.
        assertTrue(re.calls().get(0).path("params").path("req").path("regionQuery").path("select").getBooleanValue());

        // Without a medium query, getRE throws before anything reaches RE; the fake still counts
        // one call.
        param.setMediumQuery(null);
        try {
            reAtLeftFacade.getRE(param);
            fail();
        } catch (RuntimeException e) {
            assertEquals(1, re.calls().size());
        }
    }

    @Test
    public void recommendPatternTakesTheWordTextAndDropsPatternsWithARecycledWord() throws Exception {
        // Recycled word "b". Pattern 8's word2 is 'B ', which matches after trimming and ignoring
        // case, so pattern 8 is dropped.
        jdbcTemplate.update("insert into beidouext.kr_recycle (userid, word) values (?, ?)", USER, "b");
        fakes.start(8620, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                return json("{'status':0,'data':[{'id':7,'word1':'a','word2':'c','weight':3,'atWordText':'a c'},"
                        + "{'id':8,'word1':'a','word2':'B ','weight':2,'atWordText':'a B'}]}");
            }
        });
        fakes.start(8621, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                return json("{'errcode':0,'patternResultList':[{'id':7,'PV':10,'UV':3}]}");
            }
        });
        List<PatternVo> patterns = irFacade.getRecommendPattern(11, USER, 3, Arrays.asList("x"), "http://a.com");
        assertEquals(1, patterns.size());
        assertEquals(Integer.valueOf(7), patterns.get(0).getPatternId());
        // The pattern text is taken from atWordText ("a c"), not rebuilt from word1 and word2.
        assertEquals("a c", patterns.get(0).getPattern());
        assertEquals(Long.valueOf(10), patterns.get(0).getPv());
        assertEquals(Long.valueOf(3), patterns.get(0).getUv());
    }

    @Test
    public void groupAudienceWordsAreAddedDeletedAndFoundByLevel() {
        ThreadContext.putUserId(USER);
        // Three words are added. Two are for group 5001, and the third carries group 5002 and plan
        // 8.
        atLeftGroupService.modAtLeftGroupAudience(5001, USER,
                Arrays.asList(word(USER, 7, 5001, 1), word(USER, 7, 5001, 2), word(USER, 8, 5002, 3)), null);
        // This row belongs to another user in plan 7 and tests that lookups for USER leave it out.
        jdbcTemplate.update("insert into beidou.cprogroupatleft (userid, planid, groupid, atwordid) values (?,?,?,?)",
                USER + 64, 7, 5003, 4);
        // Group 5001 holds words 1 and 2. Word 3 was saved under its own group, 5002.
        assertEquals(2, atLeftGroupService.findAtLeftAudienceByGroup(5001, USER).size());

        // The delete list holds atword id 1, which leaves word 2 (plan 7) in group 5001 and word 3
        // (plan 8, group 5002).
        atLeftGroupService.modAtLeftGroupAudience(5001, USER, null, Arrays.asList(1));
        // With a group id given, the second argument is not applied. Plan 8 still yields word 2,
        // which sits in plan 7.
        List<CproGroupAtleft> byGroup = atLeftGroupService.findByLevelId(5001, 8, USER);
        assertEquals(1, byGroup.size());
        assertEquals(Integer.valueOf(2), byGroup.get(0).getAtwordId());
        // Without a group, plan 7 yields only USER's word 2; the USER + 64 row in plan 7 is left
        // out.
        assertEquals(1, atLeftGroupService.findByLevelId(null, 7, USER).size());
        assertEquals(2, atLeftGroupService.findByLevelId(null, null, USER).size());
        // A null user gives an empty list.
        assertTrue(atLeftGroupService.findByLevelId(5001, null, null).isEmpty());

        CproGroupAtleft kept = atLeftGroupService.findByLevelId(null, 8, USER).get(0);
        // The row ids of words 2 and 3 are looked up, and deleting that list removes USER's last
        // at-left rows.
        List<CproGroupAtleft> byIds = atLeftGroupService.findAtLeftAudienceByIdList(Arrays.asList(byGroup.get(0).getId(), kept.getId()));
        assertEquals(2, byIds.size());
        atLeftGroupService.deleteAtLeftWordList(byIds);
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroupatleft where userid = ?", USER));
    }

    /**
     * Builds an unsaved audience word whose text is "w" plus its word id.
     */
    private static CproGroupAtleft word(int userId, int planId, int groupId, int wordId) {
        CproGroupAtleft word = new CproGroupAtleft();
        word.setUserId(userId);
        word.setPlanId(planId);
        word.setGroupId(groupId);
        word.setAtwordId(wordId);
        word.setAtword("w" + wordId);
        return word;
    }
}
