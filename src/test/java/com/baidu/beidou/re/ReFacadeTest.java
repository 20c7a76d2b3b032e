/*
 * Tests ReFacade.getPackWordUvPv against a UbrpcFake on port 8624. The fake reads the first
 * keyword of the behavior query and answers errcode 0 with UV counts for 鲜花, or errcode 7 for any
 * other word. The test checks the reply mapping, the shape of the request, the exception raised
 * for an error code, and that an empty word set sends no request.
 */
package com.baidu.beidou.re;

import static com.baidu.beidou.ubrpc.UbrpcFake.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.re.rpc.ReFacade;
import com.baidu.beidou.re.rpc.param.ReQueryResult;
import com.baidu.beidou.ubrpc.UbrpcFake;

/**
 * Keyword-pack UV/PV from the RE server (faked).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ReFacadeTest {

    @Resource
    private ReFacade reFacadee;

    @Test
    public void packWordUvPvAsksABehaviorQueryOfTheWordsAndFailsOnAnErrorCode() throws Exception {
        UbrpcFake re = UbrpcFake.start(8624, new UbrpcFake.Responder() {
            public Object answer(String method, JsonNode req) throws Exception {
                // path never returns null, so a missing node reads as a null text and falls to the
                // errcode 7 branch.
                String word = req.path("behaviorQuery").path("keywordTargetQuery").path("keywordList").path(0)
                        .path("word").getTextValue();
                return "鲜花".equals(word) ? json("{'errcode':0,'totalUV':9000,'behaviorUV':800}") : json("{'errcode':7}");
            }
        });
        try {
            // The word maps to wordid 123. The arguments 1 and 30 show up in the request as
            // targetType 1 and alivedays 30.
            ReQueryResult result = reFacadee.getPackWordUvPv(Collections.singleton("鲜花"),
                    Collections.singletonMap("鲜花", 123L), 1, 30);
            assertEquals(Long.valueOf(9000), result.getTotalUV());
            assertEquals(Long.valueOf(800), result.getBehaviorUV());
            // The reply has no regionUV, and it comes back as 0, not null.
            assertEquals(Long.valueOf(0), result.getRegionUV());

            JsonNode call = re.calls().get(0);
            assertEquals("re_entry", call.path("service_name").getTextValue());
            assertEquals("re_query", call.path("method").getTextValue());
            JsonNode req = call.path("params").path("req");
            // trafficType 2 and select true come from none of the arguments. search_id only has to
            // be non-empty.
            assertEquals(2, req.path("trafficType").getIntValue());
            assertTrue(req.path("search_id").getTextValue().length() > 0);
            JsonNode behavior = req.path("behaviorQuery");
            assertTrue(behavior.path("select").getBooleanValue());
            assertEquals(1, behavior.path("behaviorType").getIntValue());
            // Each word is sent with its wordid from the map and patternType 0.
            assertEquals(json("{'keywordList':[{'wordid':123,'word':'鲜花','patternType':0}],'alivedays':30,'targetType':1}"),
                    behavior.path("keywordTargetQuery"));

            try {
                reFacadee.getPackWordUvPv(Collections.singleton("tulip"), Collections.singletonMap("tulip", 5L), 1, 30);
                fail();
            } catch (RuntimeException e) {
                // errcode 7 becomes an exception whose message ends in "error:7".
                assertTrue(e.getMessage(), e.getMessage().endsWith("error:7"));
            }
            // An empty word set with a null map returns a result with a null errcode. The call
            // count staying at 2 shows no request was sent.
            ReQueryResult empty = reFacadee.getPackWordUvPv(Collections.<String>emptySet(), null, 1, 30);
            assertNull(empty.getErrcode());
            assertEquals(2, re.calls().size());
        } finally {
            re.close();
        }
    }
}
