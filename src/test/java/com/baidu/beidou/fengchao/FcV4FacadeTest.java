/*
 * Runs FcV4Facade inside its Spring context against a FakeHttpServer on port 8606 and database
 * rows for one account. Before each test it deletes both users' rows, points
 * BeidouConfig.DRAPI_SERVER at the fake, inserts USER's right and account with username fcshop,
 * and starts a server that builds each reply from the status and data fields at request time, so a
 * test changes the next reply just by assigning them. Tests then check the mapped results and,
 * through lastRequest, the path and JSON body the facade posted. After closes the server and
 * removes the rows again.
 */
package com.baidu.beidou.fengchao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.util.BeidouConfig;

/**
 * Reading a user's search-ad material (plans, units, keywords, creatives, regions) from the FC API v4 server
 * for the signed-in account.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class FcV4FacadeTest {

    private static final int USER = 104500;
    /**
     * Never given rows in userright or useraccount, although clean deletes rows for it as well.
     */
    private static final int STRANGER = 104580;
    private static final int PORT = 8606;
    private static final ObjectMapper JSON = new ObjectMapper();

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private FcV4Facade facade;
    /**
     * A test may swap in its own server; clean closes whichever one is current and nulls the
     * field, so running clean both before and after a test does not close one twice.
     */
    private FakeHttpServer server;
    /** status of the next replies */
    private int status;
    /** JSON array of the next replies' data */
    private String data;

    @Before
    public void start() throws Exception {
        // Clears rows for both users first, so the inserts start from none even if an earlier run
        // stopped before After.
        clean();
        // Has to be set before any facade call, because requests go to this base plus the service
        // path, which lastRequest checks.
        BeidouConfig.DRAPI_SERVER = "http://127.0.0.1:" + PORT + "/json/sms/service";
        jdbcTemplate.update("insert into SF_User.userright (userid, type, name) values (?,1,'BEIDOU_CUSTOMER_NORMAL')", USER);
        jdbcTemplate.update("insert into beidoucap.useraccount (userid, username, ustate, ushifenstatid, sfstattransfer)"
                + " values (?,'fcshop',0,2,0)", USER);
        server = FakeHttpServer.start(PORT, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String path, String body) {
                // Reads status and data when each request arrives; status 0 gives desc success and
                // any other value failure, and while data is still unset its null is pasted in as
                // the text null.
                return "{\"header\":{\"status\":" + status + ",\"desc\":\"" + (status == 0 ? "success" : "failure")
                        + "\",\"failures\":[]},\"body\":{\"data\":" + data + "}}";
            }
        });
    }

    @After
    public void clean() {
        if (server != null) {
            server.close();
            server = null;
        }
        jdbcTemplate.update("delete from SF_User.userright where userid in (?,?)", USER, STRANGER);
        jdbcTemplate.update("delete from beidoucap.useraccount where userid in (?,?)", USER, STRANGER);
    }

    private JsonNode lastRequest(String expectedPath) throws Exception {
        // Takes the newest recorded request, checks that its request line starts with POST and the
        // expected path, and parses everything from the first brace as JSON, so it must be called
        // right after the facade call under test.
        String request = server.requests().get(server.requests().size() - 1);
        assertTrue(request, request.startsWith("POST /json/sms/service/" + expectedPath + " "));
        return JSON.readTree(request.substring(request.indexOf('{')));
    }

    @Test
    public void plansOfTheSignedInAccount() throws Exception {
        data = "[{\"campaignId\":11,\"campaignName\":\"A\",\"budget\":100.0,\"extra\":1},"
                + "{\"campaignId\":12,\"campaignName\":\"B\",\"budget\":null}]";
        // Two campaigns map to two plans in reply order; the unknown extra field is ignored and a
        // null budget stays null.
        List<BDPlan> plans = facade.getFcPlanlist(USER);
        assertEquals(2, plans.size());
        assertEquals(11, plans.get(0).getPlanid());
        assertEquals("A", plans.get(0).getPlanname());
        assertEquals(Double.valueOf(100.0), plans.get(0).getBudget());
        assertNull(plans.get(1).getBudget());
        JsonNode sent = lastRequest("CampaignService/getCampaign");
        assertEquals("fcshop", sent.get("header").get("username").getTextValue());
        assertEquals("fcshop", sent.get("header").get("target").getTextValue());
        // The request names fcshop from useraccount as both username and target, and asks for
        // exactly these three fields in this order.
        assertEquals("[\"campaignName\",\"campaignId\",\"budget\"]", sent.get("body").get("campaignFields").toString());

        data = "[]";
        assertTrue(facade.getFcPlanListNew(USER).isEmpty());
        // Status 8 makes getFcPlanlist return null rather than throw; the STRANGER call also comes
        // back null.
        status = 8;
        assertNull(facade.getFcPlanlist(USER));
        assertNull(facade.getFcPlanlist(STRANGER));
    }

    @Test
    public void unitsOfAPlanOrOfIdsDropPausedOnesAndFilterByStatus() throws Exception {
        data = "[{\"adgroupId\":21,\"adgroupName\":\"u1\",\"pause\":false,\"campaignId\":11,\"status\":31},"
                + "{\"adgroupId\":22,\"adgroupName\":\"u2\",\"pause\":true,\"campaignId\":11,\"status\":31},"
                + "{\"adgroupId\":23,\"adgroupName\":\"u3\",\"pause\":false,\"campaignId\":12,\"status\":32},"
                + "{\"adgroupId\":24,\"adgroupName\":\"u4\",\"pause\":false,\"campaignId\":11,\"status\":32}]";
        // Flag 0 keeps all four adgroups, paused u2 included; flag 1 drops paused ones, leaving 3.
        List<BDUnit> all = facade.getFcUnitlist(USER, 11, 0);
        assertEquals(4, all.size());
        assertTrue(all.get(1).isPaused());
        JsonNode sent = lastRequest("AdgroupService/getAdgroup").get("body");
        // Units of a plan are requested with idType 3 and the plan id in ids, and status is among
        // the requested fields.
        assertEquals(3, sent.get("idType").getIntValue());
        assertEquals("[11]", sent.get("ids").toString());
        assertTrue(sent.get("adgroupFields").toString().contains("\"status\""));
        assertEquals(3, facade.getFcUnitlist(USER, 11, 1).size());

        // The fake returns all four rows whatever ids are asked; statuses [32] leave u3 and u4,
        // and a null status list drops only the paused u2, leaving 3.
        List<BDUnit> byIds = facade.getFcUnitListByUnitids(USER, Arrays.asList(21L, 22L, 23L), Arrays.asList(32));
        assertEquals(2, byIds.size());
        assertEquals("u3", byIds.get(0).getUnitname());
        assertEquals(5, lastRequest("AdgroupService/getAdgroup").get("body").get("idType").getIntValue());
        assertEquals(3, facade.getFcUnitListByUnitids(USER, Arrays.asList(21L), null).size());

        // Grouping follows campaignId: plan 11 keeps u1 and u4 once paused u2 is dropped, and plan
        // 12 gets u3.
        Map<Long, List<BDUnit>> byPlan = facade.getFcUnitListByPlanIds(USER, Arrays.asList(11L, 12L), null);
        assertEquals(2, byPlan.get(11L).size());
        assertEquals(24, byPlan.get(11L).get(1).getUnitid());
        assertEquals(1, byPlan.get(12L).size());

        // Status 1 makes both the single-plan and the grouped call return null.
        status = 1;
        assertNull(facade.getFcUnitlist(USER, 11, 0));
        assertNull(facade.getFcUnitListByPlanIds(USER, Arrays.asList(11L), null));

        // a disabled account is answered as a failed call
        status = 0;
        // With ustate 2 in useraccount the call returns null even though the server would still
        // answer status 0.
        jdbcTemplate.update("update beidoucap.useraccount set ustate = 2 where userid = ?", USER);
        assertNull(facade.getFcUnitlist(USER, 11, 0));
    }

    @Test
    public void unitMaterialGroupsWordsAndCreativesByUnitUnderTheFilter() throws Exception {
        final String words = "[{\"keywordId\":31,\"keyword\":\"roses\",\"adgroupId\":21,\"matchType\":1,\"pause\":false},"
                + "{\"keywordId\":32,\"keyword\":\"tulips\",\"adgroupId\":21,\"matchType\":2,\"pause\":false},"
                + "{\"keywordId\":33,\"keyword\":\"lilies\",\"adgroupId\":22,\"matchType\":1,\"pause\":true}]";
        final String creatives = "[{\"creativeId\":41,\"adgroupId\":21,\"title\":\"T1\",\"description1\":\"d1\","
                + "\"description2\":\"d2\",\"pcDestinationUrl\":\"http://shop.example/1\",\"pcDisplayUrl\":\"shop.example\","
                + "\"pause\":false},{\"creativeId\":42,\"adgroupId\":22,\"title\":\"T2\",\"pause\":true}]";
        // Replaces the shared server with one that answers the keyword path with words and every
        // other path with creatives, since this call gets both words and ideas from the server.
        server.close();
        server = FakeHttpServer.start(PORT, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String path, String body) {
                return "{\"header\":{\"status\":0,\"failures\":[]},\"body\":{\"data\":"
                        + (path.contains("KeywordService/getWord") ? words : creatives) + "}}";
            }
        });

        // One Material per unit id in input order; unit 23 has no rows, so its words and ideas are
        // null rather than empty, and paused keyword 33 is kept, marked WORD_PAUSED.
        List<Material> all = facade.getFcUnitMaterial(USER, Arrays.asList(21L, 22L, 23L), null);
        assertEquals(3, all.size());
        assertEquals(2, all.get(0).getWords().size());
        assertEquals(BDWord.WORD_PAUSED, all.get(1).getWords().get(0).getPaused());
        BDIdea idea = all.get(0).getIdeas().get(0);
        assertEquals(Arrays.asList("T1", "d1", "d2", "http://shop.example/1", "shop.example"),
                Arrays.asList(idea.getTitie(), idea.getDesc1(), idea.getDesc2(), idea.getUrl(), idea.getShowurl()));
        assertEquals(1, all.get(1).getIdeas().size());
        assertNull(all.get(2).getWords());
        assertNull(all.get(2).getIdeas());

        // Word status 1 with match 1 keeps only roses for unit 21, since tulips has matchType 2;
        // unit 22, whose word and creative are both paused, ends up with null words and null
        // ideas.
        MaterialFilter filter = new MaterialFilter();
        filter.setWordStatus(1);
        filter.setMatch(1);
        List<Material> kept = facade.getFcUnitMaterial(USER, Arrays.asList(21L, 22L), filter);
        assertEquals(1, kept.get(0).getWords().size());
        assertEquals("roses", kept.get(0).getWords().get(0).getShowword());
        assertEquals(31, kept.get(0).getWords().get(0).getWordid());
        assertNull(kept.get(1).getWords());
        assertNull(kept.get(1).getIdeas());
        assertEquals(1, kept.get(0).getIdeas().size());

        // With 3 as the last argument the keyword texts come back in reply order, paused lilies
        // included; with 2 the call returns null.
        assertEquals(Arrays.asList("roses", "tulips", "lilies"), facade.getFcKeywordsByUnitIds(USER, Arrays.asList(21L), 3));
        assertNull(facade.getFcKeywordsByUnitIds(USER, Arrays.asList(21L), 2));
        JsonNode sent = lastRequest("KeywordService/getWord").get("body");
        assertEquals(5, sent.get("idType").getIntValue());
        assertEquals(0, sent.get("getTemp").getIntValue());
    }

    @Test
    public void regionsOfPlansAndOfTheAccountBecomeProvinceIds() throws Exception {
        // Five region codes become the four province ids 7, 37, 12 and 34, joined with commas in
        // that order.
        data = "[{\"campaignId\":11,\"regionTarget\":[200000,300000,12000,12034,1000001]}]";
        List<BDPlanExtra> extras = facade.getPlanExtra(USER, Arrays.asList(11L));
        assertEquals(11, extras.get(0).getPlanid());
        assertEquals("7,37,12,34", extras.get(0).getProvids());
        JsonNode sent = lastRequest("CampaignService/getCampaign").get("body");
        assertEquals("[11]", sent.get("campaignIds").toString());
        assertEquals("[\"campaignId\",\"regionTarget\"]", sent.get("campaignFields").toString());

        // Account regions 1000 and 2000 give provids "1,2"; the account is read through
        // AccountService/getAccountInfo with regionTarget among the fields.
        data = "[{\"userId\":" + USER + ",\"regionTarget\":[1000,2000]}]";
        BDUserExtra user = facade.getUserExtra(USER);
        assertEquals(USER, user.getUserid());
        assertEquals("1,2", user.getProvids());
        assertFalse(server.requests().isEmpty());
        assertTrue(lastRequest("AccountService/getAccountInfo").get("body").get("accountFields").toString()
                .contains("\"regionTarget\""));
        // An empty data array makes getUserExtra return null rather than throw.
        data = "[]";
        assertNull(facade.getUserExtra(USER));
    }
}
