/*
 * Implements the three audit checks through one private check method; they differ only in the kind
 * code put in the request head. Each call writes the head and then the packed body. It reads a
 * fixed-length nshead, then exactly the body length that head gives, and passes those bytes to
 * AkaResultParserImpl. Any failure comes out as AkaException, and the finally block closes the
 * connection on every path.
 */
package com.baidu.beidou.util.akadriver.service.impl;

import com.baidu.beidou.exception.InternalException;
import com.baidu.beidou.util.akadriver.bo.AkaBeidouResult;
import com.baidu.beidou.util.akadriver.bo.AkaCheckInfo;
import com.baidu.beidou.util.akadriver.bo.AkaKwCheckInfo;
import com.baidu.beidou.util.akadriver.bo.AkaUnitCheckInfo;
import com.baidu.beidou.util.akadriver.exception.AkaException;
import com.baidu.beidou.util.akadriver.protocol.AkaNsHead;
import com.baidu.beidou.util.akadriver.service.AkaDriver;
import com.baidu.beidou.util.akadriver.service.AkaResultParser;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.InstantSocketDriver;
import com.baidu.beidou.util.socket.NsHead;
import com.baidu.beidou.util.socket.exception.SocketConnectException;
import com.baidu.mcpack.McpackException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AKA over nshead: one connection per call; the request is an AkaNsHead whose id tells the kind
 * of check (1 keyword, 2 text unit, 3 picture unit) and a packed array of the check items; the
 * answer is an nshead and a packed array of {token, msg}, one per item, in order. Properties:
 * server ("host:port,..."), retry, timeout (ms).
 */
public class AkaDriverImpl extends InstantSocketDriver implements AkaDriver {

    private static final Log LOG = LogFactory.getLog(AkaDriverImpl.class);

    public static final int CHECK_KEYWORD = 1;
    public static final int CHECK_UNIT_TEXT = 2;
    public static final int CHECK_UNIT_PICTURE = 3;

    /**
     * Created once with the driver and reused by every call.
     */
    private final AkaResultParser parser = new AkaResultParserImpl();

    public AkaDriverImpl(Properties properties) {
        // Sets the properties field inherited from InstantSocketDriver; nothing in this class
        // reads it directly.
        this.properties = properties;
    }

    @Override
    public List<AkaBeidouResult> getAkaResultInfoListForKw(List<AkaKwCheckInfo> checkList) throws AkaException {
        return check(CHECK_KEYWORD, checkList);
    }

    @Override
    public List<AkaBeidouResult> getAkaUnitResultInfoListForUnit(List<AkaUnitCheckInfo> checkList)
        throws AkaException {
        return check(CHECK_UNIT_TEXT, checkList);
    }

    @Override
    public List<AkaBeidouResult> getAkaPicResultInfoListForUnit(List<AkaCheckInfo> checkList) throws AkaException {
        return check(CHECK_UNIT_PICTURE, checkList);
    }

    @SuppressWarnings("unchecked")
    private List<AkaBeidouResult> check(int kind, List<?> checkList) throws AkaException {
        // A null or empty list returns a new empty list without connecting, so nothing is sent.
        if (checkList == null || checkList.isEmpty()) {
            return new ArrayList<AkaBeidouResult>(0);
        }
        Socket sock = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // The body is packed before connecting, so a McpackException fails the call before any
            // socket is opened.
            byte[] body = McPacker.pack(checkList);
            AkaNsHead head = new AkaNsHead(kind);
            // The body length in the head tells the server how many bytes follow it.
            head.setBodyLen(body.length);
            sock = connectServer2();
            out = sock.getOutputStream();
            in = sock.getInputStream();
            out.write(head.toBytes());
            out.write(body);
            out.flush();

            // The head is read first because its body length sizes the answer buffer; a head
            // saying 120 gives a 120-byte array that is then filled.
            byte[] headBytes = new byte[NsHead.HEAD_LENGTH];
            readBody2(headBytes, in);
            NsHead answerHead = new NsHead(headBytes);
            byte[] answer = new byte[(int) answerHead.getBodyLen()];
            readBody2(answer, in);
            // The parser takes a list of answer buffers, so the single answer is wrapped in one.
            List<AkaBeidouResult> results = parser.parseAkaResult(Collections.singletonList(answer));
            // Callers match results to items by position, so a mismatch is rejected: sending 3
            // keywords and getting 2 results raises AkaException instead of returning misaligned
            // results.
            if (results.size() != checkList.size()) {
                throw new AkaException("aka answered " + results.size() + " results for " + checkList.size()
                        + " items");
            }
            return results;
        } catch (AkaException e) {
            throw e;
        } catch (McpackException e) {
            throw new AkaException("pack aka request failed", e);
        } catch (SocketConnectException e) {
            throw new AkaException(e.getMessage(), e);
        } catch (InternalException e) {
            throw new AkaException(e.getMessage(), e);
        } catch (IOException e) {
            throw new AkaException("talk to aka failed: " + e.getMessage(), e);
        } catch (Exception e) {
            throw new AkaException("bad aka answer: " + e.getMessage(), e);
        } finally {
            // A failure to close is only logged, so it neither hides the result nor replaces the
            // exception already thrown.
            try {
                close2(in, out, sock);
            } catch (IOException e) {
                LOG.info("close aka connection failed", e);
            }
        }
    }
}
