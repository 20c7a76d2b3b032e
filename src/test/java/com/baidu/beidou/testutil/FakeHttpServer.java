package com.baidu.beidou.testutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * An HTTP server on 127.0.0.1 for tests: it answers each request with what the test's handler computes from it and
 * keeps the requests it saw. Stands for an outside server that a driver calls.
 */
public class FakeHttpServer implements AutoCloseable {

    /** Computes the reply body (JSON or text) from a request. */
    public interface Handler {
        String answer(String method, String pathAndQuery, String body) throws Exception;
    }

    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<String>();

    private FakeHttpServer(int port, final Handler handler) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String uri = exchange.getRequestURI().toString();
                String body = read(exchange.getRequestBody());
                requests.add(exchange.getRequestMethod() + " " + uri + " " + body);
                byte[] reply;
                int status = 200;
                try {
                    reply = handler.answer(exchange.getRequestMethod(), uri, body).getBytes("UTF-8");
                } catch (Exception e) {
                    status = 500;
                    reply = String.valueOf(e).getBytes("UTF-8");
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
                exchange.sendResponseHeaders(status, reply.length);
                OutputStream out = exchange.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
    }

    public static FakeHttpServer start(int port, Handler handler) throws IOException {
        return new FakeHttpServer(port, handler);
    }

    /** The requests seen so far, each as "METHOD path?query body". */
    public List<String> requests() {
        return requests;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0;) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
