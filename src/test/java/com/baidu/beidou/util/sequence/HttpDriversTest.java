package com.baidu.beidou.util.sequence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.testutil.FakeHttpServer;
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
        FakeHttpServer server = FakeHttpServer.start(8640, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String pathAndQuery, String body) {
                Map<String, String> q = query(pathAndQuery);
                if (!"unit".equals(q.get("type"))) {
                    return "{\"status\":2,\"errmsg\":\"no such type\"}";
                }
                if (pathAndQuery.startsWith("/sequence/next")) {
                    return "{\"status\":0,\"errmsg\":\"\",\"ids\":[42]}";
                }
                int num = Integer.parseInt(q.get("num"));
                // the first two ids from one block, the rest from another
                return "{\"status\":0,\"idBlockList\":[{\"beginid\":100,\"num\":" + Math.min(num, 2)
                        + "},{\"beginid\":200,\"num\":" + (num - 2) + "}]}";
            }
        });
        try {
            assertEquals(42L, sequenceDirectDriver.getNextId("unit"));
            assertArrayEquals(new long[] {100, 101, 200, 201}, sequenceDirectDriver.getNextIds("unit", 4));
            try {
                sequenceDirectDriver.getNextId("plan");
                fail("a non-zero status must throw");
            } catch (SequenceDirectDriverException e) {
                assertEquals(true, e.getMessage().contains("no such type"));
            }
            try {
                sequenceDirectDriver.getNextIds("unit", 1); // blocks of 1 and -1 ids
                fail("a total that does not match must throw");
            } catch (RuntimeException e) {
                // expected
            }
        } finally {
            server.close();
        }
    }

    @Test
    public void bridgeSignsEachRequestAndRetriesUntilAnOkStatus() throws Exception {
        String appId = BeidouConfig.BRIDGE_APP_ID;
        String secret = BeidouConfig.BRIDGE_APP_SECRET;
        BeidouConfig.BRIDGE_APP_ID = "app7";
        BeidouConfig.BRIDGE_APP_SECRET = "s3cret";
        final String[] expectedSecret = {"s3cret"};
        FakeHttpServer server = FakeHttpServer.start(8605, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String pathAndQuery, String body) {
                Map<String, String> q = query(pathAndQuery);
                String sign = DigestUtils.md5Hex("app_id=" + q.get("app_id") + "&user_id=" + q.get("user_id")
                        + "&app_secret=" + expectedSecret[0] + "&time_stamp=" + q.get("time_stamp"));
                if (!pathAndQuery.startsWith("/bridge/userinfo?") || !sign.equals(q.get("sign"))) {
                    return "{\"status\":1}";
                }
                return "{\"status\":0,\"data\":{\"user_id\":" + q.get("user_id") + ",\"bridge_status\":2,\"valid_user\":1}}";
            }
        });
        try {
            BridgeResult result = bridgeService.getUserInfo(105010);
            assertEquals(0, result.getStatus());
            assertEquals(105010, result.getData().getUser_id());
            assertEquals(2, result.getData().getBridge_status());
            assertEquals(1, result.getData().getValid_user());

            expectedSecret[0] = "other";
            assertNull(bridgeService.getUserInfo(105010));
            assertEquals(1 + BeidouConfig.BRIDGE_RETRY, server.requests().size());
        } finally {
            server.close();
            BeidouConfig.BRIDGE_APP_ID = appId;
            BeidouConfig.BRIDGE_APP_SECRET = secret;
        }
    }
}
