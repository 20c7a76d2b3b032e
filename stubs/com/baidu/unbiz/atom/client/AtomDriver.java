// Stands in for the unbiz atom client: looks up keyword name <-> atom id over the atom server's
// MAP socket protocol. Holds only the members this project calls.
package com.baidu.unbiz.atom.client;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Atom server client, one connection per call. Request: a header of seven little-endian ints
 * (version 1, count, keepalive 0, type, body length, 0, 0) and a body of [len][word] (type 4,
 * name to id) or [id] (type 5, id to name), little-endian. Reply: five little-endian ints
 * (status, count, body length, 0, 0) and records [id][len][word] with big-endian ints. Status 0
 * (all found) and 1 (some found) are successes; words are GBK.
 */
public class AtomDriver {

    private static final int TYPE_NAME_TO_ID = 4;
    private static final int TYPE_ID_TO_NAME = 5;
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_PART_SUCCESS = 1;
    private static final Charset CHARSET = Charset.forName("GBK");

    private String host;
    private int port;
    private int timeout = 3000;

    public AtomDriver() {
    }

    public AtomDriver(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * @return atom id by keyword name, for the names the server knows
     */
    public Map<String, Long> getWordIdMap(Set<String> wordNames) throws IOException {
        Map<String, Long> result = new LinkedHashMap<String, Long>();
        if (wordNames == null || wordNames.isEmpty()) {
            return result;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String name : wordNames) {
            byte[] bytes = name.getBytes(CHARSET);
            body.write(leInt(bytes.length));
            body.write(bytes);
        }
        for (Object[] record : call(TYPE_NAME_TO_ID, wordNames.size(), body.toByteArray())) {
            result.put((String) record[1], (Long) record[0]);
        }
        return result;
    }

    /**
     * @return keyword name by atom id, for the ids the server knows
     */
    public Map<Long, String> getWordNameMap(Set<Long> wordIds) throws IOException {
        Map<Long, String> result = new LinkedHashMap<Long, String>();
        if (wordIds == null || wordIds.isEmpty()) {
            return result;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Long id : wordIds) {
            body.write(leInt(id.intValue()));
        }
        for (Object[] record : call(TYPE_ID_TO_NAME, wordIds.size(), body.toByteArray())) {
            result.put((Long) record[0], (String) record[1]);
        }
        return result;
    }

    /**
     * Sends one MAP request and returns the reply records as {Long id, String word}.
     */
    private List<Object[]> call(int type, int count, byte[] body) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), timeout);
            socket.setSoTimeout(timeout);
            ByteBuffer header = ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN);
            header.putInt(1).putInt(count).putInt(0).putInt(type).putInt(body.length).putInt(0).putInt(0);
            OutputStream out = socket.getOutputStream();
            out.write(header.array());
            out.write(body);
            out.flush();

            DataInputStream in = new DataInputStream(socket.getInputStream());
            ByteBuffer replyHeader = ByteBuffer.wrap(readFully(in, 20)).order(ByteOrder.LITTLE_ENDIAN);
            int status = replyHeader.getInt();
            replyHeader.getInt();
            int bodyLen = replyHeader.getInt();
            if (status != STATUS_SUCCESS && status != STATUS_PART_SUCCESS) {
                throw new IOException("atom server status " + status);
            }
            if (bodyLen < 0) {
                throw new IOException("invalid atom reply body length " + bodyLen);
            }
            ByteBuffer reply = ByteBuffer.wrap(readFully(in, bodyLen)).order(ByteOrder.BIG_ENDIAN);
            List<Object[]> records = new ArrayList<Object[]>();
            while (reply.hasRemaining()) {
                if (reply.remaining() < 8) {
                    throw new IOException("truncated atom reply record");
                }
                long id = reply.getInt() & 0xFFFFFFFFL;
                int len = reply.getInt();
                if (len < 0 || len > reply.remaining()) {
                    throw new IOException("invalid atom word length " + len);
                }
                byte[] word = new byte[len];
                reply.get(word);
                records.add(new Object[] { Long.valueOf(id), new String(word, CHARSET) });
            }
            return records;
        } finally {
            socket.close();
        }
    }

    private static byte[] readFully(DataInputStream in, int len) throws IOException {
        byte[] bytes = new byte[len];
        in.readFully(bytes);
        return bytes;
    }

    private static byte[] leInt(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
