/*
 * Hands out connections to a list of servers, reusing idle ones first and otherwise connecting
 * round-robin from a shared cursor. SocketAdapter.close() calls release, which keeps at most
 * maxIdle connections in a FIFO list and closes the rest. The idle list and the cursor use
 * different locks, and connecting holds neither.
 */
package com.baidu.beidou.util.socket.socketpool;

import com.baidu.beidou.util.socket.exception.GetSocketFromPoolException;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Properties;

/**
 * Keeps idle connections to a list of servers for reuse. Settings: "server"
 * ("host:port,host:port"), "timeout" (ms, connect and read) and "maxIdle" (default 8).
 */
public class SocketPool {

    private final String[] servers;
    private final int timeout;
    private final int maxIdle;
    private final LinkedList<SocketAdapter> idle = new LinkedList<SocketAdapter>();
    private int next;

    public SocketPool(Properties properties) {
        this.servers = properties.getProperty("server").split(",");
        this.timeout = Integer.parseInt(properties.getProperty("timeout", "1000").trim());
        this.maxIdle = Integer.parseInt(properties.getProperty("maxIdle", "8").trim());
    }

    /**
     * An idle connection, or a new one to the next server that answers.
     */
    public SocketAdapter getSocket() throws GetSocketFromPoolException {
        synchronized (idle) {
            while (!idle.isEmpty()) {
                SocketAdapter s = idle.removeFirst();
                // Closed idle connections are dropped and the next one is tried.
                if (!s.getSocket().isClosed()) {
                    return s;
                }
            }
        }
        IOException last = null;
        // Tries each server at most once per call, starting at the cursor; with 3 servers and next
        // = 2 the order is 2, 0, 1.
        for (int i = 0; i < servers.length; i++) {
            String server;
            // Cursor read and advanced under the pool lock so concurrent callers take different
            // servers.
            synchronized (this) {
                server = servers[next].trim();
                next = (next + 1) % servers.length;
            }
            // The port is whatever follows the last colon.
            int colon = server.lastIndexOf(':');
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(server.substring(0, colon),
                        Integer.parseInt(server.substring(colon + 1).trim())), timeout);
                socket.setSoTimeout(timeout);
                return new SocketAdapter(socket, this);
            } catch (IOException e) {
                // Kept so the final exception carries the last connect failure.
                last = e;
                try {
                    socket.close();
                } catch (IOException ignore) {
                    last.addSuppressed(ignore);
                }
            }
        }
        throw new GetSocketFromPoolException("no server reachable", last);
    }

    void release(SocketAdapter socket) throws IOException {
        synchronized (idle) {
            // Beyond maxIdle, the connection is closed outside the lock.
            if (idle.size() < maxIdle) {
                idle.addLast(socket);
                return;
            }
        }
        socket.getSocket().close();
    }
}
