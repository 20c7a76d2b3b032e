/*
 * Sends URL checks to one queue over a single kept socket, one message at a time, with a blocking
 * wait for each ack. Calls go sendConnect, then any number of sendUrlRequest, then disconnect. All
 * three are synchronized on the driver, so messages and acks of concurrent callers never
 * interleave on the stream. A transport failure closes the connection, so sendConnect must be
 * called again before the next send.
 */
package com.baidu.beidou.util.bmqdriver.service.impl;

import com.baidu.beidou.util.bmqdriver.bo.BmqUrlCheck;
import com.baidu.beidou.util.bmqdriver.service.BmqDriver;
import com.baidu.beidou.util.rpc.McPacker;
import com.baidu.beidou.util.socket.InstantSocketDriver;
import com.baidu.beidou.util.socket.NsHead;
import com.baidu.bmq.BmqException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.List;
import java.util.Properties;

/**
 * BMQ sender over nshead. Each message is an nshead (id = queue id, provider "beidou") and the
 * packed message; the queue acks each with an nshead whose reserved field is 0 on success (and a
 * body, skipped). Properties: server ("host:port,..."), retry, timeout (ms).
 */
public class BmqDriverImpl extends InstantSocketDriver implements BmqDriver {

    private static final String PROVIDER = "beidou";

    private final int queueId;

    private InputStream in;
    private OutputStream out;

    public BmqDriverImpl(int queueId, Properties properties) {
        this.queueId = queueId;
        this.properties = properties;
    }

    @Override
    public synchronized void sendConnect() throws BmqException {
        // Connecting an already open driver does nothing, so sendConnect can be called before
        // every send.
        if (socket != null && !socket.isClosed()) {
            return;
        }
        try {
            Socket sock = connectServer2();
            in = sock.getInputStream();
            out = sock.getOutputStream();
        } catch (Exception e) {
            throw new BmqException("connect to bmq queue " + queueId + " failed: " + e.getMessage(), e);
        }
    }

    @Override
    public synchronized void sendUrlRequest(List<BmqUrlCheck> urlCheckList) throws BmqException {
        // A null or empty list is a no-op and needs no connection.
        if (urlCheckList == null || urlCheckList.isEmpty()) {
            return;
        }
        if (socket == null || socket.isClosed()) {
            throw new BmqException("bmq queue " + queueId + " not connected");
        }
        try {
            for (BmqUrlCheck urlCheck : urlCheckList) {
                byte[] body = McPacker.pack(urlCheck);
                NsHead head = new NsHead();
                head.setId(queueId);
                head.setProvider(PROVIDER);
                head.setBodyLen(body.length);
                out.write(head.toBytes());
                out.write(body);
                out.flush();

                // The ack is read fully before the next message goes out, so a refusal stops the
                // batch: earlier messages stay queued and later ones are not sent.
                byte[] ackBytes = new byte[NsHead.HEAD_LENGTH];
                readBody2(ackBytes, in);
                NsHead ack = new NsHead(ackBytes);
                if (ack.getBodyLen() > 0) {
                    // The ack body is read and dropped so that the stream stays aligned on the
                    // next ack header.
                    readBody2(new byte[(int) ack.getBodyLen()], in);
                }
                if (ack.getReserved() != 0) {
                    throw new BmqException("bmq queue " + queueId + " refused message, code " + ack.getReserved());
                }
            }
        } catch (BmqException e) {
            // A refusal keeps the connection open, since the stream is still in step; only other
            // failures reach the disconnect below.
            throw e;
        } catch (Exception e) {
            try {
                disconnect();
            } catch (BmqException ignored) {
            }
            throw new BmqException("send to bmq queue " + queueId + " failed: " + e.getMessage(), e);
        }
    }

    @Override
    public synchronized void disconnect() throws BmqException {
        try {
            close2(in, out, socket);
        } catch (IOException e) {
            throw new BmqException("close bmq connection failed", e);
        } finally {
            // The fields are cleared even when closing fails, so that the next sendConnect opens a
            // new socket.
            socket = null;
            in = null;
            out = null;
        }
    }
}
