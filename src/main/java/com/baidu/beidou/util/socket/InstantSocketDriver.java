package com.baidu.beidou.util.socket;

import com.baidu.beidou.common.utils.FileUtils;
import com.baidu.beidou.util.socket.exception.SocketConnectException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of drivers that open one connection per call. Subclasses fill {@link #properties} with
 * "server" ("host:port,host:port"), "retry" (rounds over the list) and "timeout" (ms).
 */
public abstract class InstantSocketDriver {

    private static final Log LOG = LogFactory.getLog(InstantSocketDriver.class);

    protected Properties properties;

    /**
     * The connection last opened by {@link #connectServer2()}, read by {@link #readBody(byte[])}.
     */
    protected Socket socket;

    /**
     * Connects to one of the servers, starting at a random one and trying each in turn, for
     * "retry" rounds. The timeout applies to the connect and to every read.
     */
    protected Socket connectServer2() throws SocketConnectException {
        String[] servers = properties.getProperty("server").split(",");
        int retry = Integer.parseInt(properties.getProperty("retry").trim());
        int timeout = Integer.parseInt(properties.getProperty("timeout").trim());
        for (int round = 0; round < Math.max(retry, 1); round++) {
            int index = (int) (Math.random() * servers.length);
            for (int i = 0; i < servers.length; i++) {
                String server = servers[(index + i) % servers.length].trim();
                int colon = server.lastIndexOf(':');
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(server.substring(0, colon),
                            Integer.parseInt(server.substring(colon + 1).trim())), timeout);
                    s.setSoTimeout(timeout);
                    this.socket = s;
                    return s;
                } catch (IOException e) {
                    LOG.warn("connecting " + server + " failed: " + e.getMessage());
                    try {
                        s.close();
                    } catch (IOException ignore) {
                        LOG.debug("close failed", ignore);
                    }
                }
            }
        }
        throw new SocketConnectException("cannot connect to any server of " + properties.getProperty("server"));
    }

    /**
     * Fills body from the connection last opened.
     */
    protected int readBody(byte[] body) throws IOException {
        return readBody2(body, socket.getInputStream());
    }

    /**
     * Fills body from in; fewer bytes than asked means the stream ended, which throws.
     */
    protected int readBody2(byte[] body, InputStream in) throws IOException {
        int offset = 0;
        while (offset < body.length) {
            int n = in.read(body, offset, body.length - offset);
            if (n < 0) {
                throw new IOException("connection closed after " + offset + " of " + body.length + " bytes");
            }
            offset += n;
        }
        return offset;
    }

    protected void close2(InputStream in, OutputStream out, Socket sock) throws IOException {
        FileUtils.closeOutputStream(out);
        FileUtils.closeInputStream(in);
        if (sock != null) {
            sock.close();
        }
    }
}
