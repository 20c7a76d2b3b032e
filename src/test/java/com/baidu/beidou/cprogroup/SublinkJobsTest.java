/*
 * Tests SublinkFacade.getSublinkList through the Spring core context. One test runs while the HTTP
 * servers from Fixtures are open and checks that each group id is paired with the sublink id at
 * the same index. The other starts its own server on PORT that answers with status 3, then closes
 * it and calls again. Between them they show that mismatched lists, a zero user id, a failing
 * answer and an unreachable server all give an empty list rather than an exception.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.cprogroup.rpc.SublinkFacade;
import com.baidu.beidou.cprogroup.rpc.params.SublinkResponse;
import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.testutil.Fixtures;

/**
 * Sublinks of groups, read from the sublink business server (ubrpc over HTTP, port of sublinkRpcClient).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class SublinkJobsTest {

    /**
     * Must be the port the sublink client sends to; otherwise the second test's server sees no
     * request and requests().get(0) fails.
     */
    private static final int PORT = 8626;
    private static final int USER = 100800;

    @Resource
    private SublinkFacade sublinkFacade;

    @Test
    public void getSublinkListAsksTheServerForEachGroupAndSublink() throws Exception {
        try (Closeable standIns = Fixtures.httpStandIns()) {
            List<SublinkResponse.SublinkInfo> infos = sublinkFacade.getSublinkList(USER, Arrays.asList(11, 12),
                    Arrays.asList(501L, 502L));
            // Two groups and two sublinks give two entries in input order, so the second pairs
            // group 12 with sublink 502.
            assertEquals(2, infos.size());
            assertEquals(12, infos.get(1).getGroupId());
            assertEquals(502L, infos.get(1).getSublinkId());

            // bad input is answered without a call
            assertTrue(sublinkFacade.getSublinkList(USER, Arrays.asList(11, 12), Arrays.asList(501L)).isEmpty());
            // A user id of 0 is refused the same way as lists of different lengths.
            assertTrue(sublinkFacade.getSublinkList(0, Arrays.asList(11), Arrays.asList(501L)).isEmpty());
        }
    }

    @Test
    public void aFailedOrMissingServerGivesNoSublinks() throws Exception {
        // The handler ignores method, path and body and answers every request with a non-zero
        // status and an empty sublinkInfoList.
        FakeHttpServer server = FakeHttpServer.start(PORT, (method, path, body) ->
                "{\"content\":[{\"result_params\":{\"res\":{\"status\":3,\"msg\":\"m\",\"sublinkInfoList\":[]}}}]}");
        try {
            assertTrue(sublinkFacade.getSublinkList(USER, Arrays.asList(11), Arrays.asList(501L)).isEmpty());
            // The first recorded request names the target service, so the call did go out even
            // though the result is empty.
            assertTrue(server.requests().get(0).contains("\"service_name\":\"sublink_business_server\""));
        } finally {
            server.close();
        }
        // Runs after close, when nothing listens on PORT; the connection failure must still come
        // back as an empty list.
        assertTrue(sublinkFacade.getSublinkList(USER, Arrays.asList(11), Arrays.asList(501L)).isEmpty());
    }
}
