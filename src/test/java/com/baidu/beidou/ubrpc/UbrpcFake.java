package com.baidu.beidou.ubrpc;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import com.baidu.beidou.testutil.FakeHttpServer;

/**
 * A ubrpc server for tests on top of FakeHttpServer: unwraps each call's method and "req" param, and wraps the
 * responder's answer as content[0].result_params.res (or content[0].error when the answer is an {@link Error}).
 */
public class UbrpcFake implements AutoCloseable {

    /** Computes the result of one call. */
    public interface Responder {
        Object answer(String method, JsonNode req) throws Exception;
    }

    /** An answer that makes the server reply with an error entry. */
    public static class Error {
        final int code;
        final String message;

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final FakeHttpServer server;
    private final List<JsonNode> calls = new CopyOnWriteArrayList<JsonNode>();

    private UbrpcFake(int port, final Responder responder) throws IOException {
        server = FakeHttpServer.start(port, new FakeHttpServer.Handler() {
            @Override
            public String answer(String method, String pathAndQuery, String body) throws Exception {
                JsonNode call = MAPPER.readTree(body).path("content").path(0);
                calls.add(call);
                Object res = responder.answer(call.path("method").getTextValue(), call.path("params").path("req"));
                ObjectNode entry = MAPPER.createObjectNode();
                entry.put("id", call.path("id").getLongValue());
                if (res instanceof Error) {
                    ObjectNode error = entry.putObject("error");
                    error.put("code", ((Error) res).code);
                    error.put("message", ((Error) res).message);
                } else {
                    entry.putObject("result_params").put("res", MAPPER.valueToTree(res));
                }
                ObjectNode reply = MAPPER.createObjectNode();
                reply.putArray("content").add(entry);
                return MAPPER.writeValueAsString(reply);
            }
        });
    }

    public static UbrpcFake start(int port, Responder responder) throws IOException {
        return new UbrpcFake(port, responder);
    }

    /** The calls seen so far: {service_name, id, method, params:{req}}. */
    public List<JsonNode> calls() {
        return calls;
    }

    /** A JSON value from text with single quotes, e.g. json("{'status':0}"). */
    public static JsonNode json(String text) throws IOException {
        return MAPPER.readTree(text.replace('\'', '"'));
    }

    @Override
    public void close() {
        server.close();
    }
}
