/*
 * Drives three unit audits against fake servers and fixed data: the AKA batch audit over an NsHead
 * socket, the URL jump check that queues one message per target URL, and the local rule check that
 * throws InvalidUnitException with an error code. Each socket test has its fake server record what
 * it decoded into a list, asserts on that list, and closes the server in finally before checking
 * how the code behaves once nothing listens. The unit helper supplies a complete text unit that
 * each test then alters.
 */
package com.baidu.beidou.cprounit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitMater;
import com.baidu.beidou.cprounit.validate.InvalidUnitException;
import com.baidu.beidou.cprounit.validate.UnitAkaAudit;
import com.baidu.beidou.cprounit.validate.UnitInfoAudit;
import com.baidu.beidou.cprounit.validate.UnitUrlCheck;
import com.baidu.beidou.cprounit.vo.UnitInfoView;
import com.baidu.beidou.cprounit.vo.UnitInfoView2;
import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.NsHead;

import standin.SocketServer;

/**
 * Unit audits: the AKA audit (fake AKA on the port of aka.properties), the URL jump check (fake BMQ
 * queue on the port of bmq.properties) and the local unit info audit.
 */
public class UnitAuditJobsTest {

    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * User id sent with each request; the fake servers echo it into their seen entries as 109001.
     */
    private static final int USER = 109001;

    @Test
    public void akaAuditSendsTextAndPictureUnitsApartAndAnswersInInputOrder() throws Exception {
        final List<String> seen = new ArrayList<String>();
        // The fake reads the first byte of the request head as the kind, logs the URL for kind 3
        // and the title otherwise, answers one result per JSON item, and sets token 10+kind when
        // that text contains "bad", else 0.
        SocketServer aka = SocketServer.startNsHead(8607, new SocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                int kind = request.toBytes()[0];
                List<AkaBeidouResult> results = new ArrayList<AkaBeidouResult>();
                for (JsonNode item : JSON.readTree(new String(body, "UTF-8"))) {
                    String text = kind == 3 ? item.get("ideaUrl").getTextValue() : item.get("ideaTitle").getTextValue();
                    seen.add(kind + ":" + item.get("userid").getIntValue() + ":" + text);
                    AkaBeidouResult result = new AkaBeidouResult();
                    result.setToken(text.contains("bad") ? 10 + kind : 0);
                    result.setMsg("refused " + text);
                    results.add(result);
                }
                return McPacker.pack(results);
            }
        });
        try {
            List<UnitInfoView> units = Arrays.asList(unit(1, "bad title"), unit(2, "picture"), unit(5, "good title"));
            units.get(1).setTargetUrl("http://bad.example/p");
            // Units 1 and 5 travel together as kind 2 and unit 2 alone as kind 3, yet the tokens
            // come back in input order: 10+2=12 for "bad title", 10+3=13 for the picture's bad
            // URL, 0 for "good title".
            assertEquals(Arrays.asList(12L, 13L, 0L), UnitAkaAudit.akaAuditBatch(USER, units));
            assertEquals(Arrays.asList("2:109001:bad title", "2:109001:good title", "3:109001:http://bad.example/p"),
                    seen);

            // A single audit turns a nonzero token into the server's message and a zero token into
            // an empty string.
            assertEquals("refused bad title", UnitAkaAudit.akaAudit(unit(1, "bad title"), USER));
            assertEquals("", UnitAkaAudit.akaAudit(unit(5, "good title"), USER));
        } finally {
            aka.close();
        }
        // no server: the audit fails with null, not with an exception
        assertNull(UnitAkaAudit.akaAudit(unit(1, "good title"), USER));
    }

    @Test
    public void urlJumpCheckQueuesEachDistinctTargetUrlOfAUnit() throws Exception {
        final List<String> seen = new ArrayList<String>();
        // The fake queue records the first head byte, taskid, userid and url of each message and
        // answers with an empty body.
        SocketServer bmq = SocketServer.startNsHead(8608, new SocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                JsonNode check = JSON.readTree(new String(body, "UTF-8"));
                seen.add(request.toBytes()[0] + ":" + check.get("taskid").getLongValue() + ":"
                        + check.get("userid").getIntValue() + ":" + check.get("url").getTextValue());
                return new byte[0];
            }
        });
        try {
            UnitInfoView same = unit(1, "t");
            same.setUnitid(71L);
            // A wireless URL equal to the PC one yields one message for unit 71, while unit 72
            // with two different URLs yields two; each message uses the unit id as taskid.
            same.setWirelessTargetUrl(same.getTargetUrl());
            UnitInfoView two = unit(1, "t");
            two.setUnitid(72L);
            two.setTargetUrl("http://www.example.com/pc");
            two.setWirelessTargetUrl("http://m.example.com/w");
            UnitUrlCheck.urlJumpCheckBatchForView(USER, Arrays.asList(same, two));
            assertEquals(Arrays.asList("1:71:109001:http://www.example.com/a", "1:72:109001:http://www.example.com/pc",
                    "1:72:109001:http://m.example.com/w"), seen);

            seen.clear();
            // A stored Unit keeps its URLs in its UnitMater; both its PC and wireless target URLs
            // are queued under id 73, and the wireless show URL is not sent.
            Unit stored = new Unit();
            stored.setId(73L);
            UnitMater material = new UnitMater();
            material.setTargetUrl("http://www.example.com/u");
            material.setWirelessShowUrl("m.example.com");
            material.setWirelessTargetUrl("http://m.example.com/u");
            stored.setMaterial(material);
            UnitUrlCheck.urlJumpCheck(USER, stored);
            assertEquals(Arrays.asList("1:73:109001:http://www.example.com/u", "1:73:109001:http://m.example.com/u"),
                    seen);
        } finally {
            bmq.close();
        }
        // no queue: the failure is logged, the caller goes on
        UnitUrlCheck.urlJumpCheck(USER, unit(1, "t"));
    }

    @Test
    public void unitInfoAuditChecksUrlsFirstThenTheRulesOfTheGroupType() throws Exception {
        // The same text unit passes under group type 1 but is refused with 3067 under group type
        // 2, so the rules applied depend on the group type.
        UnitInfoAudit.validateUnitInfo(unit(1, "good title"), 1);
        assertRefused(unit(1, "good title"), 2, 3067);
        UnitInfoView badWireless = unit(1, "good title");
        // A wireless show URL written with a scheme is refused with 3024 under group type 2.
        badWireless.setWirelessShowUrl("http://m.example.com");
        assertRefused(badWireless, 2, 3024);
        // Material type 4 is refused under group type 1 with code 1.
        assertRefused(unit(4, "good title"), 1, 1);

        UnitInfoView2 picture = new UnitInfoView2();
        picture.setWuliaoType(2);
        picture.setTitle("pic");
        picture.setShowUrl("www.example.com");
        picture.setTargetUrl("http://www.example.com/a");
        // Encodes a blank 250x250 JPEG so the audit gets real image bytes whose size agrees with
        // the declared width and height.
        BufferedImage image = new BufferedImage(250, 250, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpg);
        picture.setData(jpg.toByteArray());
        picture.setWidth(250);
        picture.setHeight(250);
        UnitInfoAudit.validateUnitInfo(picture, 1);
        // 250x250 is a fixed size, not a flow one
        assertRefused(picture, 2, 3065);
        // Declaring 200x200 for the 250x250 image is refused with 3062 under group type 1.
        picture.setWidth(200);
        picture.setHeight(200);
        assertRefused(picture, 1, 3062);
    }

    /**
     * Passes only when validateUnitInfo throws InvalidUnitException with exactly this code;
     * passing validation or any other code fails the test.
     */
    private static void assertRefused(UnitInfoView unit, int groupType, int code) {
        try {
            UnitInfoAudit.validateUnitInfo(unit, groupType);
            fail("expected refusal " + code);
        } catch (InvalidUnitException e) {
            assertEquals(code, e.getErrorCode());
        }
    }

    private static UnitInfoView unit(int wuliaoType, String title) {
        UnitInfoView unit = new UnitInfoView();
        unit.setWuliaoType(wuliaoType);
        unit.setTitle(title);
        unit.setDescription1("description one");
        unit.setDescription2("description two");
        unit.setShowUrl("www.example.com");
        unit.setTargetUrl("http://www.example.com/a");
        return unit;
    }
}
