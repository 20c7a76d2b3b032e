/*
 * Tests SequenceDirectDriver and BridgeService against HTTP servers, either those opened by
 * Fixtures.httpStandIns or a FakeHttpServer on port 8640 whose handler answers from the request's
 * query parameters. The sequence tests check that ids are handed out consecutively and that two
 * failures throw: an error status, and an id total that differs from the number asked for. The
 * bridge test checks that a call made with a different app secret gets no result. Each server is
 * closed in finally or try-with-resources, and the changed global secret is restored.
 */
package com.baidu.beidou.util.sequence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.testutil.FakeHttpServer;
import com.baidu.beidou.testutil.Fixtures;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.bridgedriver.bo.BridgeResult;
import com.baidu.beidou.util.bridgedriver.service.BridgeService;
import com.baidu.beidou.util.sequence.exception.SequenceDirectDriverException;
import com.baidu.beidou.util.sequence.service.SequenceDirectDriver;

/**
 * The drivers that talk HTTP: the direct sequence driver and the bridge user service.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class HttpDriversTest {

    @Resource
    private SequenceDirectDriver sequenceDirectDriver;
    @Resource
    private BridgeService bridgeService;

    /**
     * Splits the text after the first ? on & and each pair at its first =, so /x?type=unit&num=3
     * gives type=unit and num=3; a pair without = maps to an empty string, and with no ? the whole
     * text is parsed. Values are not URL-decoded.
     */
    private static Map<String, String> query(String pathAndQuery) {
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : pathAndQuery.substring(pathAndQuery.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return params;
    }

    @Test
    public void sequenceServerIdsAndIdBlocksAreExpanded() throws Exception {
        try (Closeable standIns = Fixtures.httpStandIns()) {
            // The next three ids must follow first directly, so the driver must expand each block
            // into consecutive ids, in order.
            long first = sequenceDirectDriver.getNextId("unit");
            assertArrayEquals(new long[] {first + 1, first + 2, first + 3}, sequenceDirectDriver.getNextIds("unit", 3));
        }
    }

    @Test
    public void sequenceServerErrorsThrow() throws Exception {
        FakeHttpServer server = FakeHttpServer.start(8640, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String pathAndQuery, String body) {
                Map<String, String> q = query(pathAndQuery);
                // Any type other than unit gets status 2 with an error message, which must appear
                // in the exception's message.
                if (!"unit".equals(q.get("type"))) {
                    return "{\"status\":2,\"errmsg\":\"no such type\"}";
                }
                // blocks of 1 and num - 2 ids: one id short
                return "{\"status\":0,\"idBlockList\":[{\"beginid\":100,\"num\":1},{\"beginid\":200,\"num\":"
                        + (Integer.parseInt(q.get("num")) - 2) + "}]}";
            }
        });
        try {
            try {
                sequenceDirectDriver.getNextId("plan");
                fail("a non-zero status must throw");
            } catch (SequenceDirectDriverException e) {
                assertEquals(true, e.getMessage().contains("no such type"));
            }
            try {
                // For num 3 the handler returns blocks of 1 and 1 ids, 2 in all, so the driver
                // must reject the short total.
                sequenceDirectDriver.getNextIds("unit", 3);
                fail("a total that does not match must throw");
            } catch (RuntimeException e) {
                // expected
            }
        } finally {
            server.close();
        }
    }

    @Test
    public void bridgeAnswersRequestsSignedWithItsSecretOnly() throws Exception {
        // The secret is a static global, saved here and restored in finally so that later tests
        // see the configured value.
        String secret = BeidouConfig.BRIDGE_APP_SECRET;
        Closeable standIns = Fixtures.httpStandIns();
        try {
            BridgeResult result = bridgeService.getUserInfo(105010);
            assertEquals(0, result.getStatus());
            assertEquals(105010, result.getData().getUser_id());

            BeidouConfig.BRIDGE_APP_SECRET = "other";
            // With a different secret, getUserInfo returns null rather than throwing.
            assertNull(bridgeService.getUserInfo(105010));
        } finally {
            standIns.close();
            BeidouConfig.BRIDGE_APP_SECRET = secret;
        }
    }
}
