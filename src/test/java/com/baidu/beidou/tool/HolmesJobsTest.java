/*
 * Drives the analytics managers (HolmesMgr, HolmesPeopleMgr) and an FC audience proxy from the
 * Spring core context against FakeHttpServer instances on local ports, and checks both what they
 * return and what they sent. fakeHolmes starts a server on PORT whose handler parses each JSON-RPC
 * body, records it in calls and answers from a method-to-result table. Tests then read sent
 * parameters back by call index through params. The @After hook closes that server so the next
 * test can bind the same port again; the DR API test runs its own server on another port and
 * closes it itself.
 */
package com.baidu.beidou.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.tool.driver.exception.HolmesServiceException;
import com.baidu.beidou.tool.driver.vo.HmErrUrlList;
import com.baidu.beidou.tool.driver.vo.HmFCUrlCheckMsg;
import com.baidu.beidou.tool.driver.vo.HmSite;
import com.baidu.beidou.tool.driver.vo.HmTrans;
import com.baidu.beidou.tool.param.request.DelBeidouPeopleRequest;
import com.baidu.beidou.tool.service.FCPeopleMgr;
import com.baidu.beidou.tool.service.HolmesMgr;
import com.baidu.beidou.tool.service.HolmesPeopleMgr;
import com.baidu.beidou.util.drapi.integration.DrIntegrationProxy;

/**
 * Site analytics (Holmes) calls through the JSON-RPC driver proxies, against a fake Holmes server, and the
 * deletion of audiences on the FC side through the DR API.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class HolmesJobsTest {

    /**
     * The port fakeHolmes binds; the tests rely on the managers of the core context calling it.
     */
    private static final int PORT = 8615;
    private static final int USER = 106210;
    /**
     * One Jackson mapper, used for the JSON-RPC bodies and for the DR API body alike.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Resource
    private HolmesMgr holmesMgr;
    @Resource
    private HolmesPeopleMgr holmesPeopleMgr;
    @Resource
    private DrIntegrationProxy drIntegrationProxy;

    /**
     * Set only by fakeHolmes, so it stays null in the DR API test, hence the null check in stop.
     */
    private FakeHttpServer holmes;
    /**
     * Parsed request bodies in arrival order: index i is the i-th call the fake saw, which
     * params(i) and calls.size() - 1 rely on. JUnit makes a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<JsonNode> calls = new ArrayList<JsonNode>();

    @After
    public void stop() {
        if (holmes != null) {
            holmes.close();
        }
    }

    /** Answers each JSON-RPC call with {"result": replies(method)}; single quotes stand for double ones. */
    private void fakeHolmes(final String... methodAndResult) throws Exception {
        holmes = FakeHttpServer.start(PORT, new FakeHttpServer.Handler() {
            public String answer(String method, String path, String body) throws Exception {
                // A body that is not JSON throws here, and FakeHttpServer turns that into a 500
                // reply.
                JsonNode call = MAPPER.readTree(body);
                calls.add(call);
                // A request with no method gives null here, which matches no entry and ends in the
                // throw below.
                String name = call.path("method").getTextValue();
                // The varargs come in pairs: even index the method name, odd index its result, so
                // ("getJsCode", "{...}") uses i = 0 and i + 1 = 1.
                for (int i = 0; i < methodAndResult.length; i += 2) {
                    if (methodAndResult[i].equals(name)) {
                        // The result text is spliced in raw, not parsed, so a test can send broken
                        // JSON on purpose: "{'status':" yields {"result":{"status":,"id":...}.
                        // Echoing the request id lets the client match the reply.
                        return "{\"result\":" + methodAndResult[i + 1].replace('\'', '"') + ",\"id\":"
                                + call.path("id") + "}";
                    }
                }
                // FakeHttpServer answers this with status 500, so an unlisted method fails the
                // manager call.
                throw new IllegalStateException("unexpected " + name);
            }
        });
    }

    /**
     * path gives a missing node rather than null when the call has no params.
     */
    private JsonNode params(int call) {
        return calls.get(call).path("params");
    }

    @Test
    public void siteAnalyticsCallsReadTheServersReplies() throws Exception {
        fakeHolmes("queryContractStatus", "{'status':0,'data':'true'}",
                "queryTrackType", "{'status':0,'data':'2'}",
                "querySites", "{'status':0,'data':[{'site_id':5001,'site_url':'www.a.com','status':0}]}",
                "getJsCode", "{'status':0,'data':{'foot':'<script>f</script>','head':'h'}}",
                "queryTrans", "{'status':0,'data':[{'trans_id':9,'name':'buy','expt_revenue':1.5,"
                        + "'step':[{'step_id':1,'step_name':'cart','step_url':'www.a.com/c','step_type':1,'order':1}]}]}",
                "addSite", "{'status':3}",
                "addPageTrans", "{'status':0,'data':'77'}",
                "updatePageTrans", "{'status':4}",
                "queryFCUrlCheckProgress", "{'status':0,'data':'0.5'}",
                "setTrackType", "{'status':0}");

        // The data fields arrive as strings ('true', '2', '0.5') and the managers convert them:
        // true, 2 and 0.5f.
        assertTrue(holmesMgr.isContractSigned(USER));
        assertEquals(2, holmesMgr.getTrackType(USER));
        List<HmSite> sites = holmesMgr.getSiteListByUserId(USER);
        assertEquals(Long.valueOf(5001), sites.get(0).getSite_id());
        assertEquals("www.a.com", sites.get(0).getSite_url());
        assertEquals("<script>f</script>", holmesMgr.getFootJsCode(USER, 5001L));
        List<HmTrans> trans = holmesMgr.getPageTransListBySiteId(5001L);
        assertEquals("cart", trans.get(0).getStep().get(0).getStep_name());
        assertEquals(0.5f, holmesMgr.getFCUrlCheckProgress(USER), 0f);

        // the account goes with every call as headers; the header map is not a parameter
        assertTrue(holmes.requests().get(0).startsWith("POST "));
        // The first call, queryContractStatus, carries the user id as its only parameter.
        assertEquals(USER, params(0).get(0).getIntValue());
        assertEquals(1, params(0).size());
        holmesMgr.setTrackType(USER, 2);
        // With type 2 and user 106210 the params read [2,106210], the reverse of the method's
        // argument order.
        assertEquals("[2," + USER + "]", params(calls.size() - 1).toString()); // the type goes first

        // these report the server's status instead of failing
        assertEquals("3", holmesMgr.addSite(USER, "www.b.com").get("status"));
        // The second addSite call gets status 3 again; without success no siteId key is put in the
        // map.
        assertFalse(holmesMgr.addSite(USER, "www.b.com").containsKey("siteId"));
        assertEquals("77", holmesMgr.addPageTrans(USER, 5001L, "buy", null, null, 0.2f).get("transId"));
        // The last recorded call is the addPageTrans just made.
        JsonNode added = params(calls.size() - 1);
        assertEquals(0.0, added.get(4).getDoubleValue(), 0); // a missing revenue is sent as 0
        // updatePageTrans hands back the server's status 4 as an int instead of throwing.
        assertEquals(4, holmesMgr.updatePageTrans(USER, trans.get(0)));
    }

    @Test
    public void aNonZeroStatusABadReplyOrABadArgumentFails() throws Exception {
        // queryTrackType's reply is cut off mid-object and querySites answers a null result with
        // an error member, so each failure path gets its own reply.
        fakeHolmes("queryContractStatus", "{'status':2,'data':'TRUE'}",
                "delSite", "{'status':5}",
                "setSiteOff", "{'status':0}",
                "queryTrackType", "{'status':", // garbled
                "querySites", "null,'error':{'code':9,'message':'down'}");
        try {
            holmesMgr.getTrackType(USER);
            fail();
        } catch (HolmesServiceException e) {
            // A reply that cannot be parsed surfaces with this message.
            assertEquals("Mcpack error when pack or unpack data.", e.getMessage());
        }
        try {
            holmesMgr.getSiteListByUserId(USER);
            fail();
        } catch (HolmesServiceException e) {
            // An error member in the response maps to this message.
            assertEquals("Network anomaly.", e.getMessage());
        }
        try {
            holmesMgr.isContractSigned(USER);
            fail();
        } catch (HolmesServiceException e) {
            // Status 2 throws, carrying the number, even though data reads true.
            assertEquals("Holmes Exception:2", e.getMessage());
        }
        try {
            holmesMgr.delSite(USER, 5001L);
            fail();
        } catch (HolmesServiceException e) {
            assertEquals("Holmes Exception:5", e.getMessage());
        }
        // Status 1 is sent as the setSiteOff method.
        holmesMgr.setSiteStatus(USER, 5001L, 1);
        assertEquals("setSiteOff", calls.get(calls.size() - 1).path("method").getTextValue());
        // The count taken here lets the checks below show that bad arguments are rejected before
        // any request is sent.
        int before = calls.size();
        try {
            // Status 2 throws locally; the call count stays the same.
            holmesMgr.setSiteStatus(USER, 5001L, 2);
            fail();
        } catch (HolmesServiceException e) {
            assertEquals(before, calls.size());
        }
        try {
            // A null user id is rejected locally as well.
            holmesMgr.isContractSigned(null);
            fail();
        } catch (HolmesServiceException e) {
            assertEquals(before, calls.size());
        }
    }

    @Test
    public void urlCheckResultsDropHiddenCodesAndMergePairs() throws Exception {
        // Eight code groups go in; the handled result keeps three, and two of them take in the
        // URLs of another group.
        fakeHolmes("queryFCUrlCheckResult", "{'status':0,'data':{'last_check_time':'2026-01-01','hasdata':1,'data':["
                + "{'code':524288,'urls':['h1']},{'code':2097152,'urls':['h2']},{'code':262144,'urls':['n']},"
                + "{'code':1048576,'urls':['a']},{'code':-250,'urls':['ok1']},{'code':8388608,'urls':['b']},"
                + "{'code':16777216,'urls':['ok2']},{'code':131072,'urls':['h3']}]}}",
                "checkUrl", "{'status':0,'data':{'result':'262144','message':"
                        + "'检查：访问分析代码出错，页头访问分析代码重复，未检测到访问分析代码，页头访问分析代码和访问分析代码安装顺序错误'}}");

        // The handled result, not the raw server data, is what the asserts read.
        HmFCUrlCheckMsg msg = holmesMgr.getHandledFCUrlCheckResult(USER);
        List<HmErrUrlList> errors = msg.getData();
        assertEquals(3, errors.size());
        assertEquals(Integer.valueOf(262144), errors.get(0).getCode());
        assertEquals(Integer.valueOf(1048576), errors.get(1).getCode());
        // 'b' came from the 8388608 group and is appended after 'a' from the 1048576 group.
        assertEquals(Arrays.asList("a", "b"), errors.get(1).getUrls());
        assertEquals(Integer.valueOf(16777216), errors.get(2).getCode());
        // 'ok1' from the -250 group is merged before 'ok2' from the 16777216 group.
        assertEquals(Arrays.asList("ok1", "ok2"), errors.get(2).getUrls());

        // Of the four comma-separated clauses in the server's message, the returned message keeps
        // the first and third.
        assertEquals("检查：访问分析代码出错，未检测到访问分析代码",
                holmesMgr.checkSingleUrl(USER, 5001L, "www.a.com/x").getErrorMsg());
    }

    @Test
    public void audienceGroupsAreCreatedAndNumberedByTheServer() throws Exception {
        fakeHolmes("saveGroup", "{'status':0,'data':[{'groupId':880001}]}",
                "getDmpGroupId", "{'status':0,'ids':[990001,990002]}",
                "delGroup", "{'status':7,'data':[]}");

        // The id comes from groupId in the first element of data.
        assertEquals(Integer.valueOf(880001),
                holmesPeopleMgr.addHolmesPeople(5001, "visitors", 30, Arrays.asList("www.a.com/*"), USER));
        // saveGroup's parameters are a leading 1, then site 5001, name, 30, the URL patterns and
        // the user id.
        JsonNode save = params(0);
        assertEquals(1, save.get(0).getIntValue()); // the default list
        assertEquals(5001, save.get(1).getIntValue());
        assertEquals("visitors", save.get(2).getTextValue());
        assertEquals(30, save.get(3).getIntValue());
        assertEquals("www.a.com/*", save.get(4).get(0).getTextValue());
        assertEquals(USER, save.get(5).getIntValue());

        // The first of the returned ids, read as a long.
        assertEquals(990001L, holmesPeopleMgr.getNextDmpGroupId());

        try {
            holmesPeopleMgr.deleteHolmesPeople(5001, 880001, USER);
            fail();
        } catch (HolmesServiceException e) {
            // Status 7 in the delGroup reply throws with that number.
            assertEquals("Holmes Exception:7", e.getMessage());
        }
        int before = calls.size();
        // Three bad inputs: zero for the third argument, site id 0 and group id -1. Each must
        // throw with no request sent. They can run inside Runnable because HolmesServiceException
        // is unchecked.
        for (Runnable bad : Arrays.asList(new Runnable() {
            public void run() {
                holmesPeopleMgr.addHolmesPeople(5001, "visitors", 0, Collections.<String>emptyList(), USER);
            }
        }, new Runnable() {
            public void run() {
                holmesPeopleMgr.addHolmesPeople(0, "visitors", 30, Collections.<String>emptyList(), USER);
            }
        }, new Runnable() {
            public void run() {
                holmesPeopleMgr.deleteHolmesPeople(5001, -1, USER);
            }
        })) {
            try {
                bad.run();
                fail();
            } catch (HolmesServiceException e) {
                assertEquals(before, calls.size());
            }
        }
    }

    @Test
    public void fcAudiencesAreDeletedThroughTheDrApi() throws Exception {
        final List<String> bodies = new ArrayList<String>();
        // Its own server on port 8631: header status 1 when the body mentions 7002, otherwise 0.
        FakeHttpServer fc = FakeHttpServer.start(8631, new FakeHttpServer.Handler() {
            public String answer(String method, String path, String body) throws Exception {
                bodies.add(path + " " + body);
                int status = body.contains("7002") ? 1 : 0;
                return "{\"header\":{\"status\":" + status + ",\"failures\":[]},\"body\":{\"data\":[{\"status\":1}]}}";
            }
        });
        try {
            FCPeopleMgr fcPeople = drIntegrationProxy.createProxy(FCPeopleMgr.class);
            // For 7001 the header status is 0, so the call succeeds.
            assertEquals(1, fcPeople.delBeidouPeople(new DelBeidouPeopleRequest(Arrays.asList(7001L)), "user" + USER).getStatus());
            // The request path names the service and the method.
            assertTrue(bodies.get(0).startsWith("/BeidouPeopleService/delBeidouPeople "));
            // The recorded string is "path body", so the JSON starts after the first space.
            JsonNode sent = MAPPER.readTree(bodies.get(0).substring(bodies.get(0).indexOf(' ') + 1));
            // The username argument travels in header.username, the ids in body.peopleIds.
            assertEquals("user" + USER, sent.path("header").path("username").getTextValue());
            assertEquals(7001, sent.path("body").path("peopleIds").get(0).getIntValue());
            try {
                // For 7002 the header status is 1, which the proxy turns into a RuntimeException.
                fcPeople.delBeidouPeople(new DelBeidouPeopleRequest(Arrays.asList(7002L)), "user" + USER);
                fail();
            } catch (RuntimeException e) {
                // a failed header status
            }
        } finally {
            // Closed in finally, so port 8631 is freed even when an assert fails.
            fc.close();
        }
    }
}
