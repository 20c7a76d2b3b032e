/*
 * Tests the message facade against a database seeded with one user and one plan, and a fake HTTP
 * server on port 8632 that answers every request with the static reply string. Each test sets
 * reply before calling the facade. The server wraps that reply in a success envelope unless it
 * already starts with a header. setUp records how many requests the shared server has seen, so
 * request(i) and path(i) index only the current test's requests. The tests cover message wording
 * and filtering, the custom-setting bit strings in both directions, and how bad input and server
 * failures surface.
 */
package com.baidu.beidou.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.message.facade.MessageFacade;
import com.baidu.beidou.message.vo.MessageTypeVo;
import com.baidu.beidou.message.vo.MessageVo;
import com.baidu.beidou.testutil.FakeHttpServer;

/**
 * Message center over the DR message server (faked on the messageClient's port).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class MessageFacadeTest {

    private static final int USER = 103300;
    private static final int PLAN = 9103300;
    /**
     * Milliseconds since the epoch; the assertion formats it in the JVM's default time zone, so it
     * holds in any zone.
     */
    private static final long EVENT = 1700000000000L;
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private MessageFacade messageFacade;

    /** One server for the class: the client pools its connections, so a restarted server would see stale ones. */
    private static FakeHttpServer server;
    /** The reply's data[0] (single quotes for double); a reply starting with a header is sent whole. */
    private static volatile String reply;
    /**
     * Count of requests the server held before this test began; every request index in this test
     * is offset by it.
     */
    private int seen;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class: requests from all tests pile up in one list, which is why
        // seen exists.
        server = FakeHttpServer.start(8632, new FakeHttpServer.Handler() {
            public String answer(String method, String pathAndQuery, String body) {
                // Replies are written with single quotes to avoid escaping, so a reply can never
                // contain a literal apostrophe.
                String text = reply.replace('\'', '"');
                // Lets a test send a full envelope with a failing header, as the last test does
                // with status 2.
                if (text.startsWith("{\"header\"")) {
                    return text;
                }
                // Default envelope: status 0, no failures, and the reply as the only element of
                // body.data.
                return "{\"header\":{\"status\":0,\"failures\":[]},\"body\":{\"data\":[" + text + "]}}";
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void setUp() throws Exception {
        seen = server.requests().size();
        // Deleting before inserting keeps the inserts from colliding with rows left by an earlier
        // run; nothing removes these rows after the test.
        jdbcTemplate.update("delete from beidoucap.useraccount where userid = ?", USER);
        jdbcTemplate.update("delete from beidou.cproplan where planid = ?", PLAN);
        jdbcTemplate.update("insert into beidoucap.useraccount (userid, username) values (?, ?)", USER, "msguser");
        jdbcTemplate.update("insert into beidou.cproplan (planid, userid, planname, deviceoperasystem) values (?, ?, ?, 0)",
                PLAN, USER, "spring");
    }

    private JsonNode request(int i) throws Exception {
        String line = server.requests().get(seen + i);
        // The recorded line has a prefix before the JSON body, so parsing starts at the first '{'
        // and the prefix must hold no brace.
        return MAPPER.readTree(line.substring(line.indexOf('{')));
    }

    private String path(int i) {
        // The second space-separated token is the request path, for example
        // "/MessageService/getMessages".
        return server.requests().get(seen + i).split(" ")[1];
    }

    @Test
    public void messagesAreWordedByTypeAndDroppedWithoutAPlan() throws Exception {
        // Four messages: 1 links the seeded plan, 2 is type 75 with its own text, 3 has a
        // non-numeric linkUrl and 4 names a plan with no row. Only 1 and 2 should come back.
        reply = "{'messageTypes':[{'messageId':1,'typeId':5,'linkUrl':'" + PLAN + "','eventTime':" + EVENT + ",'status':0},"
                + "{'messageId':2,'typeId':75,'text':'cost up','eventTime':" + EVENT + ",'status':1},"
                + "{'messageId':3,'typeId':5,'linkUrl':'abc','eventTime':" + EVENT + "},"
                + "{'messageId':4,'typeId':5,'linkUrl':'9103399','eventTime':" + EVENT + "}]}";

        List<MessageVo> messages = messageFacade.getMessages(USER);

        assertEquals(2, messages.size());
        MessageVo offline = messages.get(0);
        assertEquals(1L, offline.getMsgId());
        assertEquals(5, offline.getType());
        assertEquals(Integer.valueOf(PLAN), offline.getPlanId());
        assertEquals("spring", offline.getPlanName());
        // Type 5 is worded from the plan name read from cproplan, quoted, rather than from any
        // text in the reply.
        assertEquals("推广计划\"spring\"到达预算下线", offline.getMsg());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(EVENT)), offline.getStatTime());
        assertEquals("cost up", messages.get(1).getMsg());
        // The server's status 1 comes back as isRead 1.
        assertEquals(1, messages.get(1).getIsRead());

        assertEquals("/MessageService/getMessages", path(0));
        JsonNode sent = request(0);
        // The username read from useraccount goes into the header as both username and target; the
        // body asks for platform 1.
        assertEquals("msguser", sent.path("header").path("username").getTextValue());
        assertEquals("msguser", sent.path("header").path("target").getTextValue());
        assertEquals(1, sent.path("body").path("platform").getIntValue());
    }

    @Test
    public void customSettingsAreReadAsBitsAndWrittenPerType() throws Exception {
        // Type 5 has options 5 and becomes "1|0|1"; type 75 has options 2 and becomes "0|1|0".
        // Segments are joined with ';' in typeid order. Both patterns read the same backwards, so
        // this test does not pin the bit order. The threshold comes from type 75's value.
        reply = "{'msgCustomType':[{'typeid':75,'options':2,'value':'100'},{'typeid':5,'options':5}]}";
        MessageTypeVo custom = messageFacade.getMessageCustom(USER);
        assertEquals("1|0|1;0|1|0", custom.getMsgType());
        assertEquals(100, custom.getThreshold());
        assertEquals("/MessageCustomService/getMsgCustom", path(0));
        // The query names typeids 5 then 75, the same order as the segments in msgType.
        assertEquals(MAPPER.readTree("[5,75]"), request(0).path("body").path("typeid"));

        reply = "{'code':200}";
        // With "1|0|1;1|1|0" and threshold 300, three entries are sent. The third, typeid 76,
        // carries the second segment's bits as sendType 0 to 2 and the threshold as sendType -1.
        assertTrue(messageFacade.modMsgCustom("1|0|1;1|1|0", 300, USER, null));
        assertEquals("/MessageCustomService/modMsgCustom", path(1));
        JsonNode mods = request(1).path("body").path("msgCustomModRequest");
        assertEquals(3, mods.size());
        assertEquals(76, mods.path(2).path("typeid").getIntValue());
        assertEquals(MAPPER.readTree("[{\"sendType\":0,\"value\":\"1\"},{\"sendType\":1,\"value\":\"1\"},"
                + "{\"sendType\":2,\"value\":\"0\"},{\"sendType\":-1,\"value\":\"300\"}]"), mods.path(2).path("items"));
        // The first entry's sendType 1 holds the middle bit of the first segment "1|0|1", which is
        // "0".
        assertEquals("0", mods.path(0).path("items").path(1).path("value").getTextValue());

        // Any data code other than the 200 above makes modMsgCustom throw, with the code at the
        // end of the message.
        reply = "{'code':500}";
        try {
            messageFacade.modMsgCustom("1|0|1;1|1|0", 300, USER, null);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("500"));
        }
    }

    @Test
    public void messagesAreMarkedReadOnlyForValidInputAndServerFailuresThrow() throws Exception {
        reply = "{}";
        // "11|12" is split on '|' into the numeric ids 11 and 12.
        assertTrue(messageFacade.setMessagesRead("11|12", USER, 5));
        assertEquals("/MessageService/setMessagesRead", path(0));
        assertEquals(MAPPER.readTree("{\"messageIds\":[11,12],\"platform\":1}"), request(0).path("body"));
        // An empty id string returns false without a request; the count check on the next line
        // confirms this.
        assertFalse(messageFacade.setMessagesRead("", USER, 5));
        assertEquals(seen + 1, server.requests().size());

        try {
            // User 103301 has no useraccount row, so getMessages throws rather than returning an
            // empty list.
            messageFacade.getMessages(103301);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("userid is not exist"));
        }
        // With a non-zero header status, the first failure's code, message, position and content
        // are joined with '|' into the exception message.
        reply = "{'header':{'status':2,'failures':[{'code':8,'message':'denied','position':'p','content':'c'}]}}";
        try {
            messageFacade.getMessageCustom(USER);
            fail();
        } catch (RuntimeException e) {
            assertEquals("8|denied|p|c", e.getMessage());
        }
    }
}
