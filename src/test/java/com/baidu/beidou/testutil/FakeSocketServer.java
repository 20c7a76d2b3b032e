package com.baidu.beidou.testutil;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.baidu.beidou.util.socket.NsHead;

/**
 * A socket server on 127.0.0.1 for tests, standing for an outside server that a socket driver calls. On each
 * connection it lets the handler read one request and writes back the bytes the handler returns, until the client
 * closes. It keeps the raw bytes of each request it saw.
 */
public class FakeSocketServer implements AutoCloseable {

    /** Reads one request from in and returns the whole reply (null: close the connection without a reply). */
    public interface Handler {
        byte[] answer(InputStream in) throws Exception;
    }

    /** For nshead framed protocols: gets the request head and body, returns the reply body; may set reply fields. */
    public interface NsHeadHandler {
        byte[] answer(NsHead request, byte[] body, NsHead reply) throws Exception;
    }

    private final ServerSocket server;
    private final Thread thread;
    private final List<byte[]> requests = new CopyOnWriteArrayList<byte[]>();

    private FakeSocketServer(int port, final Handler handler) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread("fake-socket-" + port) {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        Socket socket = server.accept();
                        try {
                            serve(socket, handler);
                        } finally {
                            socket.close();
                        }
                    } catch (IOException e) {
                        // closed, or the client went away
                    }
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public static FakeSocketServer start(int port, Handler handler) throws IOException {
        return new FakeSocketServer(port, handler);
    }

    /** A server speaking nshead + body both ways. */
    public static FakeSocketServer startNsHead(int port, final NsHeadHandler handler) throws IOException {
        return start(port, new Handler() {
            @Override
            public byte[] answer(InputStream in) throws Exception {
                NsHead head = new NsHead(readFully(in, NsHead.HEAD_LENGTH));
                byte[] body = readFully(in, (int) head.getBodyLen());
                NsHead reply = new NsHead();
                byte[] replyBody = handler.answer(head, body, reply);
                if (replyBody == null) {
                    return null;
                }
                reply.setBodyLen(replyBody.length);
                ByteBuffer buf = ByteBuffer.allocate(NsHead.HEAD_LENGTH + replyBody.length);
                return buf.put(reply.toBytes()).put(replyBody).array();
            }
        });
    }

    /** Raw bytes of each request read so far. */
    public List<byte[]> requests() {
        return requests;
    }

    @Override
    public void close() throws IOException {
        server.close();
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(Socket socket, Handler handler) throws IOException {
        PushbackInputStream in = new PushbackInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        while (true) {
            int first = in.read();
            if (first < 0) {
                return;
            }
            in.unread(first);
            final ByteArrayOutputStream seen = new ByteArrayOutputStream();
            InputStream recording = new FilterInputStream(in) {
                @Override
                public int read() throws IOException {
                    int b = super.read();
                    if (b >= 0) {
                        seen.write(b);
                    }
                    return b;
                }

                @Override
                public int read(byte[] b, int off, int len) throws IOException {
                    int n = super.read(b, off, len);
                    if (n > 0) {
                        seen.write(b, off, n);
                    }
                    return n;
                }
            };
            byte[] reply;
            try {
                reply = handler.answer(recording);
            } catch (Exception e) {
                reply = null;
            }
            requests.add(seen.toByteArray());
            if (reply == null) {
                return;
            }
            out.write(reply);
            out.flush();
        }
    }

    public static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0; off < n;) {
            int r = in.read(b, off, n - off);
            if (r < 0) {
                throw new EOFException("got " + off + " of " + n + " bytes");
            }
            off += r;
        }
        return b;
    }

    /** Reads n little-endian 32-bit ints. */
    public static int[] readInts(InputStream in, int n) throws IOException {
        ByteBuffer buf = ByteBuffer.wrap(readFully(in, 4 * n)).order(ByteOrder.LITTLE_ENDIAN);
        int[] ints = new int[n];
        for (int i = 0; i < n; i++) {
            ints[i] = buf.getInt();
        }
        return ints;
    }
}
