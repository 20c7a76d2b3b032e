package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.rpc.SublinkFacade;
import com.baidu.beidou.cprogroup.rpc.params.SublinkResponse;
import com.baidu.beidou.testutil.FakeHttpServer;

/**
 * Sublinks of groups, read from the sublink business server (ubrpc over HTTP, port of sublinkRpcClient).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SublinkJobsTest {

    private static final int PORT = 8626;
    private static final int USER = 100800;

    @Resource
    private SublinkFacade sublinkFacade;

    /** Answers getSublinkInfo with one sublink per (group, sublink) pair, or with the given status when it is not 0. */
    private static FakeHttpServer sublinkServer(final int status) throws Exception {
        return FakeHttpServer.start(PORT, new FakeHttpServer.Handler() {
            public String answer(String method, String pathAndQuery, String body) throws Exception {
                JsonNode content = new ObjectMapper().readTree(body).path("content").path(0);
                JsonNode req = content.path("params").path("req");
                StringBuilder infos = new StringBuilder();
                for (int i = 0; i < req.path("groupIds").size(); i++) {
                    long sublinkId = req.path("sublinkIds").path(i).asLong();
                    infos.append(i == 0 ? "" : ",").append("{\"groupId\":").append(req.path("groupIds").path(i).asInt())
                            .append(",\"sublinkId\":").append(sublinkId).append(",\"sublinkName\":\"link")
                            .append(sublinkId).append("-").append(req.path("userId").asInt()).append("\"}");
                }
                return "{\"content\":[{\"id\":" + content.path("id").asLong() + ",\"result_params\":{\"res\":{\"status\":"
                        + status + ",\"msg\":\"m\",\"sublinkInfoList\":[" + (status == 0 ? infos : "") + "]}}}]}";
            }
        });
    }

    @Test
    public void getSublinkListAsksTheServerForEachGroupAndSublink() throws Exception {
        FakeHttpServer server = sublinkServer(0);
        try {
            List<SublinkResponse.SublinkInfo> infos = sublinkFacade.getSublinkList(USER, Arrays.asList(11, 12),
                    Arrays.asList(501L, 502L));
            assertEquals(2, infos.size());
            assertEquals(12, infos.get(1).getGroupId());
            assertEquals(502L, infos.get(1).getSublinkId());
            assertEquals("link502-" + USER, infos.get(1).getSublinkName());
            assertTrue(server.requests().get(0).contains("\"method\":\"getSublinkInfo\""));
            assertTrue(server.requests().get(0).contains("sublink_business_server"));

            // bad input is answered without a call
            assertTrue(sublinkFacade.getSublinkList(USER, Arrays.asList(11, 12), Arrays.asList(501L)).isEmpty());
            assertTrue(sublinkFacade.getSublinkList(0, Arrays.asList(11), Arrays.asList(501L)).isEmpty());
            assertEquals(1, server.requests().size());
        } finally {
            server.close();
        }
    }

    @Test
    public void aFailedOrMissingServerGivesNoSublinks() throws Exception {
        FakeHttpServer server = sublinkServer(3);
        try {
            assertTrue(sublinkFacade.getSublinkList(USER, Arrays.asList(11), Arrays.asList(501L)).isEmpty());
        } finally {
            server.close();
        }
        assertTrue(sublinkFacade.getSublinkList(USER, Arrays.asList(11), Arrays.asList(501L)).isEmpty());
    }
}
