/*
 * Performs a one-shot blocking remote call: opens a socket to one of the configured servers,
 * writes the bytes the codec encodes, lets the codec decode the reply, and closes the connection
 * on every path. Server list, retry count and timeout are read from the properties on each call.
 * Properties must therefore be set, through the constructor or setProperties, before remoteInvoke.
 */
package com.baidu.beidou.util.socket;

import com.baidu.beidou.common.utils.FileUtils;
import com.baidu.beidou.util.socket.exception.SocketConnectException;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * describe : 客户端封装，需手工创建，提供服务配置加载
 *
 */
public final class SimpleSocketDriver {
    private static Log log = LogFactory.getLog(SimpleSocketDriver.class);
    private Properties properties;

    /**
     * These three fields are refreshed from the properties by each connect, so the getters reflect
     * the last call; before any call, serverlist is null, retryTimes is 0 and the timeout is 1000.
     */
    private String[] serverlist;
    private int retryTimes;
    private int msTimeout = 1000;

    public SimpleSocketDriver() {}


    /**
     * 创建新的SimpleSocketDriver
     * 
     * @param properties
     */
    public SimpleSocketDriver(Properties properties) {
        Preconditions.checkNotNull(properties);
        this.properties = properties;
    }

    /**
     * 执行远程调用
     * 
     * @param <Request>
     * @param <Response>
     * @param req
     * @param codec
     * @return
     * @throws IOException
     * @throws SocketConnectException
     * @throws RuntimeException
     */
    public <Request, Response> Response remoteInvoke(Request req,
            SimpleClientCodec<Request, Response> codec) throws IOException,
            SocketConnectException, RuntimeException {
        Preconditions.checkNotNull(req);
        Preconditions.checkNotNull(codec);

        Socket socket = connectServer();
        if (socket == null) {
            throw new SocketConnectException();
        }


        OutputStream out = null;
        InputStream in = null;

        try {
            out = socket.getOutputStream();
            in = socket.getInputStream();

            // A null or empty encoded request skips the write but still waits for a decoded
            // response.
            byte[] body = codec.encode(req);
            if (body != null && body.length > 0) {
                out.write(body);
                out.flush();
            }

            return codec.decode(in);

        } catch (Exception ex) {
            log.error("SimpleSocketDriver", ex);
            // Encode, write and decode failures are all rethrown unchecked, wrapping the original
            // exception.
            throw new RuntimeException(ex);
        } finally {
            // 关闭socket连接
            close(in, out, socket);
        }
    }

    /**
     * Description:尝试连接所有服务
     * 
     * @return Socket
     * @throws SocketConnectException
     */
    private Socket connectServer() throws SocketConnectException, IOException {
        // Expects comma-separated host:port entries under server; a missing key throws
        // NullPointerException.
        String serverStr = properties.getProperty("server");
        serverlist = serverStr.split(",");
        int serverCount = serverlist.length;

        String retryTimesStr = properties.getProperty("retry");
        retryTimes = Integer.parseInt(retryTimesStr);

        String timeoutStr = properties.getProperty("timeout");
        msTimeout = Integer.parseInt(timeoutStr);

        String server = "";

        Socket socket = null;

        int i = 0, time = 0;

        // Each round starts at a random server and walks the list round-robin, so every server
        // gets one try per round; with three servers, two retries and a start of 2, one round
        // tries 2, 0, 1. A retry of zero makes no attempt at all.
        for (time = 0; time < retryTimes; time++) {
            int index = (int) (Math.random() * serverCount);
            for (i = 0; i < serverCount; i++) {
                server = serverlist[index];
                String[] serverDef = server.split(":");
                String host = serverDef[0];
                // The port is trimmed but the host is not, and a malformed entry throws here,
                // outside the try, instead of moving on to the next server.
                int port = Integer.parseInt(serverDef[1].trim());
                try {
                    socket = new Socket(host, port);
                    log.info("connecting server: " + server + " ok...");

                    // This read timeout also applies to the codec's decode that follows.
                    socket.setSoTimeout(msTimeout);
                    break;
                } catch (Exception e) {
                    log.debug("connecting " + server + " failed...");
                    socket = null;
                    index = (index + 1) % serverCount;
                }
            }
            if (socket != null) {
                break;
            }
        }
        if (socket == null) {
            throw new SocketConnectException("cannot connect to any server");
        }
        return socket;
    }

    /**
     * 关闭连接
     * 
     * @param in
     * @param out
     * @param socket
     * @throws IOException
     */
    private void close(InputStream in, OutputStream out, Socket socket) throws IOException {
        if (out != null) {
            FileUtils.closeOutputStream(out);
        }
        if (in != null) {
            FileUtils.closeInputStream(in);
        }
        if (socket != null) {
            IOUtils.closeQuietly(socket);
        }
    }


    public String[] getServerlist() {
        return serverlist;
    }

    public int getTimeout() {
        return msTimeout;
    }


    public Properties getProperties() {
        return properties;
    }


    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public int getRetryTimes() {
        return retryTimes;
    }
}
