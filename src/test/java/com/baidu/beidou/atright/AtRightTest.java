/*
 * Spring integration tests of the at-right facades against a live database. UbrpcFake servers on
 * port 8622 (business service) and port 8623 (RE) return canned JSON per method and record every
 * request. Before each test, rows of the test user and of groups GROUP to GROUP + 2 are deleted
 * from the group, plan, at-right, trade and history tables. After each test, the session visitor
 * is cleared and the fakes are closed. Each test seeds rows, calls a facade, then checks the
 * stored rows, the recorded requests and their order, and the operation history entries handed
 * back.
 */
package com.baidu.beidou.atright;

import static com.baidu.beidou.ubrpc.UbrpcFake.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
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

import com.baidu.beidou.atright.bo.AtRightCproGroup;
import com.baidu.beidou.atright.bo.GroupAtRightInfo;
import com.baidu.beidou.atright.facade.AtRightGroupFacade;
import com.baidu.beidou.atright.facade.AtRightPloyFacade;
import com.baidu.beidou.atright.rpc.params.AtRightClusterQuery;
import com.baidu.beidou.atright.rpc.params.MediumQuery;
import com.baidu.beidou.atright.rpc.params.RegionQuery;
import com.baidu.beidou.atright.vo.AtRightResourceResponseVo;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.service.CproGroupMgr;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.tool.constant.OptHistoryConstant;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.ubrpc.UbrpcFake;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.vo.AbsJsonObject;

/**
 * At-right strategy calls (business and RE servers faked) and the at-right group's settings.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class AtRightTest {

    private static final int USER = 103100;
    /**
     * GROUP is also used as the plan id of the plan created in the add test.
     */
    private static final int GROUP = 9103101;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private AtRightPloyFacade atRightPloyFacade;
    @Resource
    private AtRightGroupFacade atRightGroupFacade;
    @Resource
    private CproGroupMgr cproGroupMgr;

    private final Fixtures.UbrpcFakes fakes = new Fixtures.UbrpcFakes();

    @Before
    public void clean() {
        jdbcTemplate.update("delete from beidou.cprogroup where groupid in (?, ?, ?) or userid = ?", GROUP, GROUP + 1, GROUP + 2,
                USER);
        jdbcTemplate.update("delete from beidou.cprogroupinfo where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cproplan where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cprogroup_atright where groupid = ? or userid = ?", GROUP, USER);
        jdbcTemplate.update("delete from beidou.group_atright_info where groupid in (?, ?) or userid = ?", GROUP, GROUP + 1, USER);
        jdbcTemplate.update("delete from beidou.usertrade where userid = ?", USER);
        // The history table is picked by USER % 8. 103100 % 8 = 4, so this clears
        // history.operationhistory4.
        jdbcTemplate.update("delete from history.operationhistory" + (USER % 8) + " where userid = ?", USER);
    }

    @After
    public void stop() {
        // The session visitor set by the add test is cleared, so it cannot carry over to a later
        // test on this thread.
        ThreadContext.setSessionVisitor(null);
        fakes.closeAll();
    }

    @Test
    public void strategyCallsReturnTheDataOfStatusZeroAndThrowOtherwise() throws Exception {
        UbrpcFake buz = fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // Only the price call succeeds, with data 300. Every other method gets status 3
                // and msg "busy".
                if ("getAtRightPrice".equals(method)) {
                    return json("{'status':0,'data':300}");
                }
                return json("{'status':3,'msg':'busy'}");
            }
        });
        assertEquals(300, atRightPloyFacade.getAtRightPrice(USER, "12,34", Arrays.asList(1, 2)));
        JsonNode call = buz.calls().get(0);
        assertEquals("at_business_service", call.path("service_name").getTextValue());
        // The request body holds exactly these three fields; the cluster id stays a comma-joined
        // string.
        assertEquals(json("{'userId':" + USER + ",'clusterId':'12,34','regionIdList':[1,2]}"), call.path("params").path("req"));
        try {
            atRightPloyFacade.getAtRightClusterId(USER, GROUP, Arrays.asList("a"), "http://a.com");
            fail();
        } catch (RuntimeException e) {
            // The failure message includes both the server's status and its msg.
            assertTrue(e.getMessage(), e.getMessage().contains("[status]:3 [msg]:busy"));
        }
    }

    @Test
    public void resourceEstimateTakesTheFirstResultUnderAFreshSearchId() throws Exception {
        UbrpcFake re = fakes.start(8623, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // Two results come back. Only the first is used, so each getter below returns a
                // one-element array.
                return json("{'errcode':0,'atRightResultList':[{'totalUV':1200,'regionUV':800,'crowdUV':300,"
                        + "'mediumUV':500,'totalPV':9000},{'totalUV':1}]}");
            }
        });
        AtRightResourceResponseVo vo = atRightPloyFacade.getResourceEstimate(new AtRightClusterQuery(),
                new RegionQuery(), new MediumQuery());
        assertArrayEquals(new Long[] {1200L}, vo.getTotalUV());
        assertArrayEquals(new Long[] {800L}, vo.getRegionUV());
        assertArrayEquals(new Long[] {300L}, vo.getCrowdUV());
        assertArrayEquals(new Long[] {500L}, vo.getMediumUV());
        assertArrayEquals(new Long[] {9000L}, vo.getTotalPV());
        // A second identical estimate is made to compare the search_id of the two requests.
        atRightPloyFacade.getResourceEstimate(new AtRightClusterQuery(), new RegionQuery(), new MediumQuery());
        JsonNode first = re.calls().get(0);
        assertEquals("re", first.path("service_name").getTextValue());
        assertEquals("re_at_right_query", first.path("method").getTextValue());
        String id1 = first.path("params").path("req").path("search_id").getTextValue();
        String id2 = re.calls().get(1).path("params").path("req").path("search_id").getTextValue();
        assertTrue(id1.length() > 0);
        // Each estimate generates a fresh, non-empty search_id.
        assertTrue(!id1.equals(id2));
    }

    @Test
    public void groupMessageSuggestsWarmWordsOnlyInUserModeWithoutStoredKeywords() throws Exception {
        // Trade 2205 is stored for USER and info is stored only for GROUP + 1, so GROUP has no
        // saved keywords.
        jdbcTemplate.update("insert into beidou.usertrade (userid, tradeid) values (?, ?)", USER, 2205);
        jdbcTemplate.update("insert into beidou.group_atright_info (groupid, userid, planid, business_keywords, refer_url)"
                + " values (?,?,?,?,?)", GROUP + 1, USER, 7, "x|y", "http://b.com");
        UbrpcFake buz = fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                assertEquals("getAtRightWarmwords", method);
                return json("{'status':0,'data':['a','b']}");
            }
        });
        // With mode 1 and no stored info, warm words are fetched and joined with '|' into "a|b".
        GroupAtRightInfo suggested = atRightGroupFacade.getAtGroupMessage(USER, GROUP, 1);
        assertEquals("a|b", suggested.getBusinessKeywords());
        // The warm-word request carries the user's trade from usertrade, 2205.
        assertEquals(json("{'userId':" + USER + ",'groupId':" + GROUP + ",'tradeId':2205}"),
                buz.calls().get(0).path("params").path("req"));
        // The suggestion is returned but not stored.
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.group_atright_info where groupid = ?", GROUP));

        // In mode 0, no warm words are fetched and the keywords stay null.
        assertNull(atRightGroupFacade.getAtGroupMessage(USER, GROUP, 0).getBusinessKeywords());
        // Stored info is returned as saved. The call count stays at one, so no warm-word call was
        // made for it.
        GroupAtRightInfo stored = atRightGroupFacade.getAtGroupMessage(USER, GROUP + 1, 1);
        assertEquals("x|y", stored.getBusinessKeywords());
        assertEquals("http://b.com", stored.getReferUrl());
        assertEquals(1, buz.calls().size());
    }

    @Test
    public void clusterIdIsRefusedAt1024CharactersAndNotAskedWithoutKeywords() throws Exception {
        // 1024 digit characters, the length that must be refused.
        final StringBuilder longId = new StringBuilder();
        for (int i = 0; i < 1024; i++) {
            longId.append('1');
        }
        fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // referUrl "long" gets the full 1024-character id; any other url gets 1023
                // characters.
                String id = req.path("referUrl").getTextValue().equals("long") ? longId.toString()
                        : longId.substring(1);
                return json("{'status':0,'data':{'clusterId':'" + id + "'}}");
            }
        });
        // 1023 characters are accepted and returned whole.
        assertEquals(1023, atRightGroupFacade.getAtRightClusterId(USER, GROUP, Arrays.asList("a"), "short").length());
        try {
            atRightGroupFacade.getAtRightClusterId(USER, GROUP, Arrays.asList("a"), "long");
            fail();
        } catch (RuntimeException e) {
            // expected
        }
        // An empty keyword list gives null instead of a cluster id.
        assertNull(atRightGroupFacade.getAtRightClusterId(USER, GROUP, Collections.<String>emptyList(), "short"));
        // A blank cluster id gives a null recommended price.
        assertNull(atRightGroupFacade.getAtRightRecommendPrice(USER, " ", Arrays.asList(1)));
    }

    @Test
    public void referUrlUpdateRewritesTheClusterOfAnAtRightGroupOnly() throws Exception {
        // GROUP has target type 128 and stored info and a cluster row "1,2". GROUP + 1 is an
        // ordinary group with target type 1.
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, targettype, is_smart)"
                + " values (?,?,?,?,?,?,?)", GROUP, 7, USER, "at right", 0, 128, 0);
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, targettype, is_smart)"
                + " values (?,?,?,?,?,?,?)", GROUP + 1, 7, USER, "keywords", 0, 1, 0);
        jdbcTemplate.update("insert into beidou.group_atright_info (groupid, userid, planid, business_keywords, refer_url)"
                + " values (?,?,?,?,?)", GROUP, USER, 7, "a|b", "http://b.com");
        jdbcTemplate.update("insert into beidou.cprogroup_atright (userid, groupid, planid, cluster_ids) values (?,?,?,?)",
                USER, GROUP, 7, "1,2");
        UbrpcFake buz = fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // The cluster query answers "55,66"; every other method, such as the
                // acknowledgement, gets plain status 0.
                return "getAtRightClusterId".equals(method) ? json("{'status':0,'data':{'clusterId':'55,66'}}")
                        : json("{'status':0}");
            }
        });
        List<OptContent> history = new ArrayList<OptContent>();

        // The url is the same as the stored one, yet the cluster is re-queried and rewritten from
        // "1,2" to "55,66".
        AbsJsonObject result = atRightGroupFacade.updateReferUrl(new AbsJsonObject(), GROUP, "http://b.com", history);

        assertEquals(0, result.getStatus());
        assertEquals("55,66", jdbcTemplate.queryForObject("select cluster_ids from beidou.cprogroup_atright where groupid = ?",
                String.class, GROUP));
        // The stored "a|b" is split back into a keyword list for the cluster request.
        assertEquals(json("{'userId':" + USER + ",'businessKeywords':['a','b'],'referUrl':'http://b.com','groupId':" + GROUP + "}"),
                buz.calls().get(0).path("params").path("req"));
        // A second call acknowledges the new cluster with plan, group, cluster, keywords and url.
        JsonNode ack = buz.calls().get(1);
        assertEquals("acknowledgeAtRightCluster", ack.path("method").getTextValue());
        assertEquals(json("{'userId':" + USER + ",'planId':7,'groupId':" + GROUP + ",'clusterId':'55,66',"
                + "'businessKeywords':['a','b'],'referUrl':'http://b.com'}"), ack.path("params").path("req"));
        // No history entry is added, because the url did not change.
        assertTrue(history.isEmpty());

        // GROUP + 1 is not an at-right group and GROUP + 2 does not exist; both get status 2, and
        // neither reaches the server.
        assertEquals(2, atRightGroupFacade.updateReferUrl(new AbsJsonObject(), GROUP + 1, "http://c.com", history).getStatus());
        assertEquals(2, atRightGroupFacade.updateReferUrl(new AbsJsonObject(), GROUP + 2, "http://c.com", history).getStatus());
        assertEquals(2, buz.calls().size());

        // stored info without a refer url: the new url is recorded as a change from ""
        jdbcTemplate.update("update beidou.group_atright_info set refer_url = null where groupid = ?", GROUP);
        assertEquals(0, atRightGroupFacade.updateReferUrl(new AbsJsonObject(), GROUP, "http://c.com", history).getStatus());
        assertEquals(1, history.size());
    }

    @Test
    public void addingAnAtRightGroupWritesBothRowsAcknowledgesAndRecordsTheSessionVisitor() throws Exception {
        // The plan row uses GROUP as its plan id, matching atGroup.
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, planstate, budget) values (?,?,?,0,1000)",
                GROUP, USER, "at plan");
        ThreadContext.putUserId(USER);
        Visitor session = new Visitor();
        session.setUserid(8);
        session.setIp("10.0.0.8");
        // The session visitor (user 8, with an IP) differs from the visitor passed in. The history
        // check below expects opuser 8, the session one.
        ThreadContext.setSessionVisitor(session);
        Visitor visitor = new Visitor();
        visitor.setUserid(USER);
        UbrpcFake buz = fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                return json("{'status':0}");
            }
        });

        // An empty cluster id gives null, and no group row is written.
        assertNull(atRightGroupFacade.addAtRightGroup(atGroup("none"), Arrays.asList("a"), "http://b.com", "", visitor));
        assertEquals(0, jdbcTemplate.queryForInt("select count(*) from beidou.cprogroup where userid = ?", USER));

        AtRightCproGroup added = atRightGroupFacade.addAtRightGroup(atGroup("at new"), Arrays.asList("a", "b"), "http://b.com",
                "12,34", visitor);
        int groupId = added.getCproGroup().getGroupId();
        assertEquals("12,34", added.getClusterids());
        assertEquals("12,34", jdbcTemplate.queryForObject("select cluster_ids from beidou.cprogroup_atright where groupid = ?",
                String.class, groupId));
        // The info row holds the keywords joined by '|', the url and the plan GROUP.
        assertEquals("a|b", jdbcTemplate.queryForObject("select business_keywords from beidou.group_atright_info"
                + " where groupid = ? and planid = ? and refer_url = 'http://b.com'", String.class, groupId, GROUP));
        // The acknowledgement carries the new group id and the cluster id that was passed in.
        assertEquals(json("{'userId':" + USER + ",'planId':" + GROUP + ",'groupId':" + groupId + ",'clusterId':'12,34',"
                + "'businessKeywords':['a','b'],'referUrl':'http://b.com'}"), buz.calls().get(0).path("params").path("req"));
        int opType = OptHistoryConstant.OPTYPE_GROUP_NEW.getOpType();
        // Same history table as clean: USER % 8 = 4.
        String history = "select count(*) from history.operationhistory" + (USER % 8)
                + " where userid = ? and opuser = 8 and optype = ? and opobjid = ?";
        // The history row is written some time after the call returns, so this polls up to 50
        // times, 100 ms apart, about five seconds in all.
        for (int i = 0; i < 50 && jdbcTemplate.queryForInt(history, USER, opType, groupId) == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, jdbcTemplate.queryForInt(history, USER, opType, groupId));
    }

    /**
     * Builds an unsaved group in plan GROUP with target type 128 and price 50.
     */
    private CproGroup atGroup(String name) {
        CproGroup group = new CproGroup();
        group.setPlanId(GROUP);
        group.setUserId(USER);
        group.setGroupName(name);
        group.setGroupState(0);
        group.setGroupType(0);
        group.setTargetType(128);
        CproGroupInfo info = new CproGroupInfo();
        info.setUserId(USER);
        info.setPrice(50);
        group.setGroupInfo(info);
        return group;
    }

    @Test
    public void savingTheGroupMessageAddsRowsFirstAndUpdatesThemAfter() throws Exception {
        // GROUP + 2 starts as an ordinary group (target type 1) with its info row, but has no
        // at-right rows.
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, targettype, is_smart)"
                + " values (?,?,?,?,?,?,?)", GROUP + 2, 7, USER, "keywords", 0, 1, 0);
        jdbcTemplate.update("insert into beidou.cprogroupinfo (groupid, userid, price) values (?,?,?)", GROUP + 2, USER, 50);
        UbrpcFake buz = fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                return "getAtRightClusterId".equals(method)
                        ? json("{'status':0,'data':{'clusterId':'c" + req.path("businessKeywords").size() + "'}}")
                        : json("{'status':0}");
            }
        });
        Visitor visitor = new Visitor();
        visitor.setUserid(USER);
        CproGroup group = cproGroupMgr.findCproGroupById(GROUP + 2);
        List<OptContent> history = new ArrayList<OptContent>();

        AbsJsonObject added = atRightGroupFacade.saveOrUpdateAtGroupMessage(USER, group, Arrays.asList("a", "b"),
                "http://b.com", visitor, history);

        // The first save adds the cluster and info rows and switches the group to target type 128.
        assertEquals(0, added.getStatus());
        assertEquals("c2", jdbcTemplate.queryForObject("select cluster_ids from beidou.cprogroup_atright where groupid = ?",
                String.class, GROUP + 2));
        assertEquals("a|b", jdbcTemplate.queryForObject("select business_keywords from beidou.group_atright_info"
                + " where groupid = ? and refer_url = 'http://b.com'", String.class, GROUP + 2));
        assertEquals(128, jdbcTemplate.queryForInt("select targettype from beidou.cprogroup where groupid = ?", GROUP + 2));
        assertEquals(3, buz.calls().size()); // the cluster, then acknowledged twice
        // The history order is keywords, refer url, then the switch. The keywords entry's new
        // content is "a|b".
        assertEquals(Arrays.asList(OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_KEYWORDS.getOpType(),
                OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_REFERURL.getOpType(),
                OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_SWITCH.getOpType()), opTypes(history));
        assertEquals("a|b", history.get(0).getPostContent());

        history.clear();
        // The loaded object still has the old target type, so it is set to match the stored 128.
        group.setTargetType(128);
        // Only the keywords change. The url is the same, so no refer-url entry is recorded, but
        // the switch entry is.
        atRightGroupFacade.saveOrUpdateAtGroupMessage(USER, group, Arrays.asList("c"), "http://b.com", visitor, history);
        assertEquals("c1", jdbcTemplate.queryForObject("select cluster_ids from beidou.cprogroup_atright where groupid = ?",
                String.class, GROUP + 2));
        assertEquals("c", jdbcTemplate.queryForObject("select business_keywords from beidou.group_atright_info"
                + " where groupid = ?", String.class, GROUP + 2));
        assertEquals(Arrays.asList(OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_KEYWORDS.getOpType(),
                OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_SWITCH.getOpType()), opTypes(history));
        // The keywords entry records the earlier "a|b" as its previous content.
        assertEquals("a|b", history.get(0).getPreContent());
    }

    private static List<Integer> opTypes(List<OptContent> contents) {
        List<Integer> types = new ArrayList<Integer>();
        for (OptContent content : contents) {
            types.add(content.getOpType());
        }
        return types;
    }

    @Test
    public void changedBusinessKeywordsRewriteTheClusterAndAreRecordedOnlyWhenTheyDiffer() throws Exception {
        jdbcTemplate.update("insert into beidou.cprogroup (groupid, planid, userid, groupname, groupstate, targettype, is_smart)"
                + " values (?,?,?,?,?,?,?)", GROUP, 7, USER, "at right", 0, 128, 0);
        jdbcTemplate.update("insert into beidou.group_atright_info (groupid, userid, planid, business_keywords, refer_url)"
                + " values (?,?,?,?,?)", GROUP, USER, 7, "a|b", "http://b.com");
        jdbcTemplate.update("insert into beidou.cprogroup_atright (userid, groupid, planid, cluster_ids) values (?,?,?,?)",
                USER, GROUP, 7, "1,2");
        UbrpcFake buz = fakes.start(8622, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                return "getAtRightClusterId".equals(method) ? json("{'status':0,'data':{'clusterId':'55,66'}}")
                        : json("{'status':0}");
            }
        });
        List<OptContent> history = new ArrayList<OptContent>();

        // The new keywords are stored joined as "c|d". The cluster is re-queried with the stored
        // url, rewritten, then acknowledged.
        AbsJsonObject result = atRightGroupFacade.updateBusinessKeywords(new AbsJsonObject(), GROUP, Arrays.asList("c", "d"),
                history);

        assertEquals(0, result.getStatus());
        assertEquals("c|d", jdbcTemplate.queryForObject("select business_keywords from beidou.group_atright_info"
                + " where groupid = ? and refer_url = 'http://b.com'", String.class, GROUP));
        assertEquals("55,66", jdbcTemplate.queryForObject("select cluster_ids from beidou.cprogroup_atright where groupid = ?",
                String.class, GROUP));
        assertEquals(json("{'userId':" + USER + ",'businessKeywords':['c','d'],'referUrl':'http://b.com','groupId':" + GROUP + "}"),
                buz.calls().get(0).path("params").path("req"));
        assertEquals("acknowledgeAtRightCluster", buz.calls().get(1).path("method").getTextValue());
        // One keywords entry records the change from "a|b" to "c|d".
        assertEquals(1, history.size());
        assertEquals(OptHistoryConstant.OPTYPE_GROUP_ATRIGHT_KEYWORDS.getOpType(), history.get(0).getOpType());
        assertEquals("a|b", history.get(0).getPreContent());
        assertEquals("c|d", history.get(0).getPostContent());

        // Saving the same keywords again adds no history entry.
        atRightGroupFacade.updateBusinessKeywords(new AbsJsonObject(), GROUP, Arrays.asList("c", "d"), history);
        assertEquals(1, history.size());
    }
}
