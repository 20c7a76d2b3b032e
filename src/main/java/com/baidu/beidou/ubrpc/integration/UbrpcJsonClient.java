/*
 * Sends one ubrpc call as a JSON envelope over HTTP POST and turns the reply back into a Java
 * object of the caller's generic type. invoke builds the envelope, picks a random start url from
 * server and tries up to RETRY+1 urls in turn. decode either raises the reply's error or maps
 * content[0].result_params.res. Only an IOException moves a call on to the next url; an error
 * reply is thrown at once.
 */
package com.baidu.beidou.ubrpc.integration;

import com.baidu.beidou.common.util.JsonUtils;
import com.baidu.beidou.util.HttpsClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

/**
 * Client of one remote ubrpc server, reached by HTTP POST of JSON. Request:
 * {"header":{},"content":[{"service_name":S,"id":n,"method":M,"params":{"req":param}}]};
 * reply: {"content":[{"id":n,"result_params":{"res":result}}]}, or content[0].error
 * {code,message} for a failure. Property: server (comma separated urls, e.g.
 * "http://127.0.0.1:8080/ubrpc"); a call is tried once more on another url if it fails.
 */
public class UbrpcJsonClient {

    private static final Log LOG = LogFactory.getLog(UbrpcJsonClient.class);
    /**
     * Static counter, so every request made through any instance in this JVM gets a distinct id.
     */
    private static final AtomicLong IDS = new AtomicLong();

    private String server;
    private static final int CONNECT_TIMEOUT = 3000;
    private static final int READ_TIMEOUT = 5000;
    private static final int RETRY = 1;

    /**
     * Calls method of serviceName with param and decodes the result as resultType.
     *
     * @throws RuntimeException when no server answers or the reply is an error
     */
    public Object invoke(String serviceName, String method, Object param, Type resultType) {
        long id = IDS.incrementAndGet();
        Map<String, Object> content = new LinkedHashMap<String, Object>();
        content.put("service_name", serviceName);
        content.put("id", id);
        content.put("method", method);
        // The parameter object is wrapped under the key req, as the envelope format in the class
        // note requires.
        content.put("params", Collections.singletonMap("req", param));
        Map<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("header", Collections.emptyMap());
        request.put("content", Collections.singletonList(content));
        String body = JsonUtils.toJson(request);

        String[] urls = server.split(",");
        // The random start spreads load: with urls a,b and start 1 the tries go to b and then a,
        // and with a single url both tries hit it.
        int start = (int) (Math.random() * urls.length);
        IOException last = null;
        for (int attempt = 0; attempt <= RETRY; attempt++) {
            String url = urls[(start + attempt) % urls.length].trim();
            try {
                String reply = HttpsClient.post(url, body, "application/json; charset=UTF-8", null, CONNECT_TIMEOUT,
                        READ_TIMEOUT);
                return decode(serviceName, method, reply, resultType);
            } catch (IOException e) {
                LOG.warn("ubrpc " + serviceName + "." + method + " to " + url + " failed: " + e.getMessage());
                last = e;
            }
        }
        // Reached only after every try has failed with an IOException; the last one is kept as the
        // cause.
        throw new RuntimeException("ubrpc " + serviceName + "." + method + " failed", last);
    }

    private Object decode(String serviceName, String method, String reply, Type resultType) throws IOException {
        ObjectMapper mapper = JsonUtils.getMapper();
        // path never returns null, so a reply without content yields a missing node, no error, and
        // finally a null result rather than an exception.
        JsonNode first = mapper.readTree(reply).path("content").path(0);
        JsonNode error = first.get("error");
        if (error != null && !error.isNull()) {
            throw new RuntimeException("ubrpc " + serviceName + "." + method + " error "
                    + error.path("code").asText() + ": " + error.path("message").asText());
        }
        JsonNode res = first.path("result_params").get("res");
        if (res == null || res.isNull()) {
            return null;
        }
        // Builds a Jackson type from the method's generic return type, so a result such as
        // List<Foo> keeps its element type.
        return mapper.readValue(mapper.treeAsTokens(res), TypeFactory.defaultInstance().constructType(resultType));
    }

    public void setServer(String server) {
        this.server = server;
    }
}
