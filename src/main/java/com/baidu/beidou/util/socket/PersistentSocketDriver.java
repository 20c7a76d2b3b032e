/*
 * Base for drivers that borrow a socket from a SocketPool and keep it, with its streams, in
 * protected fields for subclasses. connectServer must run before in or out are used, and close
 * calls close on the socket only, not on the streams.
 */
package com.baidu.beidou.util.socket;

import com.baidu.beidou.util.socket.exception.GetSocketFromPoolException;
import com.baidu.beidou.util.socket.socketpool.SocketAdapter;
import com.baidu.beidou.util.socket.socketpool.SocketPool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PersistentSocketDriver {
    protected SocketAdapter socket = null;
    protected SocketPool pool = null;
    protected InputStream in = null;
    protected OutputStream out = null;

    /**
     * Static, so connectServer calls from every driver instance are serialized, not just calls on
     * the same instance.
     */
    private static Object socket_lock = new Object();

    /**
     * take a socket from the pool; a temporary socket is taken as well and closed
     * 
     * @throws GetSocketFromPoolException
     * @throws IOException
     */
    protected synchronized void connectServer() throws GetSocketFromPoolException, IOException {
        synchronized (socket_lock) {
            SocketAdapter tmpSocket = pool.getSocket();
            try {
                socket = pool.getSocket();
            } finally {
                // The temporary socket is closed even when the second getSocket throws.
                if (tmpSocket != null) tmpSocket.close();
            }
            // A null socket from the pool leaves in and out at their previous values.
            if (socket != null) {
                in = socket.getInputStream();
                out = socket.getOutputStream();
            }
        }
    }

    /**
     * close the socket
     * 
     * @throws IOException
     */
    protected void close() throws IOException {
        if (socket != null) socket.close();
    }
}
