/*
 * Checks KeywordAkaAudit.akaAudit against a local NsHead socket server on port 8607. The server's
 * handler parses each request body as a JSON array and logs the first header byte, the user id and
 * the word of each item. It answers with one McPack result per word, refusing words that start
 * with "bad". The expected result is one message per input word, with "" for accepted words. Empty
 * input gives an empty list, and a closed server gives null.
 */
package com.baidu.beidou.cprogroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

import com.baidu.beidou.cprogroup.validate.KeywordAkaAudit;
import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.NsHead;

import standin.SocketServer;

/**
 * The keyword AKA audit against a fake AKA on the port of aka.properties.
 */
public class KeywordAuditJobsTest {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    public void akaAuditGivesTheMessageOfEachRefusedKeywordAndNullWhenAkaIsDown() throws Exception {
        final List<String> seen = new ArrayList<String>();
        SocketServer aka = SocketServer.startNsHead(8607, new SocketServer.NsHeadHandler() {
            @Override
            public byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception {
                List<AkaBeidouResult> results = new ArrayList<AkaBeidouResult>();
                for (JsonNode item : JSON.readTree(new String(body, "UTF-8"))) {
                    String word = item.get("keyWord").getTextValue();
                    // The log proves each word reaches the server with the given user id and a
                    // header whose first byte is 1.
                    seen.add(request.toBytes()[0] + ":" + item.get("userid").getIntValue() + ":" + word);
                    AkaBeidouResult result = new AkaBeidouResult();
                    // Token 5 refuses the word and its message comes back; token 0 accepts it, and
                    // akaAudit returns "" in its place.
                    result.setToken(word.startsWith("bad") ? 5 : 0);
                    result.setMsg("refused " + word);
                    results.add(result);
                }
                return McPacker.pack(results);
            }
        });
        try {
            assertEquals(Arrays.asList("", "refused bad flowers", ""),
                    KeywordAkaAudit.akaAudit(Arrays.asList("tea", "bad flowers", "rice"), 109101));
            assertEquals(Arrays.asList("1:109101:tea", "1:109101:bad flowers", "1:109101:rice"), seen);
            // Empty input yields an empty list rather than null.
            assertEquals(Collections.emptyList(), KeywordAkaAudit.akaAudit(Collections.<String>emptyList(), 109101));
        } finally {
            aka.close();
        }
        // Called after close, with nothing listening, the audit returns null.
        assertNull(KeywordAkaAudit.akaAudit(Arrays.asList("tea"), 109101));
    }
}
