/*
 * Performs one request-response exchange with the SmartIdea server over a fresh socket per call.
 * talkToSmartIdeaServer fills the inherited connection properties once, connects, and writes an
 * SIHead followed by the request body. It then reads a fixed-length response head and exactly the
 * body length that head announces. Every failure, including an empty response, reaches the caller
 * as an SIException, and the connection is closed on every path.
 */
package com.baidu.beidou.util.sidriver.service.impl;

import com.baidu.beidou.exception.InternalException;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.sidriver.bo.SIHead;
import com.baidu.beidou.util.sidriver.constant.SmartIdeaConstant;
import com.baidu.beidou.util.sidriver.exception.SIException;
import com.baidu.beidou.util.socket.InstantSocketDriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class SmartIdeaDriver extends InstantSocketDriver {

    private static Log log = LogFactory.getLog(SmartIdeaDriver.class);
    /**
     * Guards the one-time property setup; inited is volatile so the unsynchronized first check
     * sees a completed initialization.
     */
    private final Object lock = new Object();
    private volatile boolean inited = false;

    /**
     * 与SI服务器通信
     * 
     * @param methodId
     * @param siRequest
     * @return byte[]
     */
    public byte[] talkToSmartIdeaServer(long methodId, byte[] siRequest) throws SIException {
        Socket socket = null;
        OutputStream out = null;
        InputStream in = null;
        try {
            // Runs on every call, but only the first call does any work because of the inited
            // flag.
            initProperties();
            socket = connectServer2();
            out = socket.getOutputStream();
            in = socket.getInputStream();
            sendRequest2(methodId, siRequest, out);
            byte[] result = receiveResponse2(in);
            return result;
        } catch (Exception e) {
            // Wraps everything, including an SIException from an empty response, into a new
            // SIException whose message appends the cause's message.
            throw new SIException("exception when request from SI," + e.getMessage(), e);
        } finally {
            // A failure while closing is only logged, so it never replaces the returned bytes or
            // the exception already thrown.
            try {
                close2(in, out, socket);
            } catch (IOException e) {
                log.info("exception when close SI connection");
            }
        }
    }


    private void initProperties() {
        if (!inited) {
            synchronized (lock) {

                // The second check inside the lock stops two threads that both passed the first
                // check from rebuilding the properties.
                if (!inited) {

                    properties = new Properties();
                    properties.setProperty("server", BeidouConfig.SI_SERVER);
                    properties.setProperty("retry", BeidouConfig.SI_RETRY);
                    properties.setProperty("timeout", BeidouConfig.SI_TIMEOUT);

                    log.info("[si] init properties over, SIServer : " + BeidouConfig.SI_SERVER);

                    inited = true;
                }
            }
        }
    }


    /**
     * 请求SI服务器
     * 
     * @param methodId
     * @param siRequest
     * @param out
     * @throws IOException
     */
    private void sendRequest2(long methodId, byte[] siRequest, OutputStream out)
            throws IOException, InternalException {
        // construct si head
        SIHead siHead = new SIHead();
        siHead.setProvider(SmartIdeaConstant.SI_PROVIDER_BEIDOU);
        // The method id travels in the head's reserved field, and bodyLen is set from the request
        // so the head describes exactly the bytes written next; a null request fails here and ends
        // up as an SIException.
        siHead.setReserved(methodId);
        siHead.setBodyLen(siRequest.length);

        // send
        out.write(siHead.toBytes());
        out.write(siRequest);
        // The flush pushes head and body out before the response is read.
        out.flush();

        log.info("[si] sendRequest over.");
    }


    private SIHead receiveHeader() throws IOException {

        byte[] siHeadBytes = new byte[SmartIdeaConstant.SI_RESPONSE_HEAD_LENGTH];

        this.readBody(siHeadBytes);

        return new SIHead(siHeadBytes);
    }


    private SIHead receiveHeader2(InputStream in) throws IOException {

        byte[] siHeadBytes = new byte[SmartIdeaConstant.SI_RESPONSE_HEAD_LENGTH];

        this.readBody2(siHeadBytes, in);

        return new SIHead(siHeadBytes);
    }


    /**
     * 从SI服务器获取请求结果
     * 
     * @param in
     * @return
     * @throws IOException
     */
    private byte[] receiveResponse2(InputStream in) throws IOException {

        SIHead siHead = this.receiveHeader2(in);

        long bodyLen = siHead.getBodyLen();
        // A zero or negative body length counts as a failed call, not an empty result; otherwise
        // the length is cast to int, so a head announcing 512 allocates a 512-byte buffer for
        // readBody2.
        if (bodyLen > 0) {

            byte[] bodyBytes = new byte[(int) bodyLen];

            this.readBody2(bodyBytes, in);

            log.info("[si] receive response over.");

            return bodyBytes;
        } else {
            throw new SIException("[si]talk to server fail!! ");
        }
    }
}
