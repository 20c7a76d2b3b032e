// The socket server under the stand-ins for the outside socket servers (see SocketStandIns), and
// under the fakes of tests that need an answer no stand-in gives.
package standin;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.baidu.beidou.util.socket.NsHead;

/**
 * A socket server on 127.0.0.1. On each connection (served on a thread of its own) it lets the handler read one
 * request and writes back the bytes the handler returns, until the client closes.
 */
public class SocketServer implements Closeable {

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

    private SocketServer(final int port, final Handler handler) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket, handler), "socket-server-" + port + "-connection");
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "socket-server-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    public static SocketServer start(int port, Handler handler) throws IOException {
        return new SocketServer(port, handler);
    }

    /** A server speaking nshead + body both ways. */
    public static SocketServer startNsHead(int port, NsHeadHandler handler) throws IOException {
        return start(port, nsHead(handler));
    }

    /** Reads an nshead and its body, writes the reply head (keeping the request's log id) and the handler's body. */
    public static Handler nsHead(final NsHeadHandler handler) {
        return in -> {
            NsHead head = new NsHead(readFully(in, NsHead.HEAD_LENGTH));
            byte[] body = readFully(in, (int) head.getBodyLen());
            NsHead reply = new NsHead();
            reply.setLogId(head.getLogId());
            byte[] replyBody = handler.answer(head, body, reply);
            if (replyBody == null) {
                return null;
            }
            reply.setBodyLen(replyBody.length);
            ByteBuffer buf = ByteBuffer.allocate(NsHead.HEAD_LENGTH + replyBody.length);
            return buf.put(reply.toBytes()).put(replyBody).array();
        };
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

    private static void serve(Socket socket, Handler handler) {
        try {
            PushbackInputStream in = new PushbackInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            for (int first = in.read(); first >= 0; first = in.read()) {
                in.unread(first);
                byte[] reply = handler.answer(in);
                if (reply == null) {
                    break;
                }
                out.write(reply);
                out.flush();
            }
        } catch (Exception e) {
            // the client went away, or the request could not be read: close without a reply
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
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
