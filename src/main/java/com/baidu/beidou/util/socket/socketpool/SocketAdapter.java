package com.baidu.beidou.util.socket.socketpool;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A pooled connection. {@link #close()} hands it back to its pool instead of closing it, unless
 * the connection is already broken.
 */
public class SocketAdapter {

    private final Socket socket;
    private final SocketPool pool;

    SocketAdapter(Socket socket, SocketPool pool) {
        this.socket = socket;
        this.pool = pool;
    }

    public InputStream getInputStream() throws IOException {
        return socket.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return socket.getOutputStream();
    }

    Socket getSocket() {
        return socket;
    }

    public void close() throws IOException {
        if (socket.isClosed() || !socket.isConnected() || socket.isInputShutdown() || socket.isOutputShutdown()) {
            socket.close();
            return;
        }
        pool.release(this);
    }
}
