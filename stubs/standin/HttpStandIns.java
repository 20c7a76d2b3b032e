// Stand-ins for the outside HTTP servers the library calls: the JSON-RPC drivers' servers (defensor, consume days,
// MCC, billing, Holmes, material center and Rainbow), the ubrpc services, the DR API services, the API v4 server,
// the bridge and the sequence server. Each listens on the port its client's settings name and answers in the wire
// form that client reads, with values computed from the request (see DriverAnswers and ServiceAnswers).
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import com.baidu.beidou.common.util.JsonUtils;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class HttpStandIns {

    /** The answer to one call, from its name (a method name, or "Service/method" for the path forms) and arguments. */
    public interface Answers {
        Object answer(String name, JsonNode[] args) throws Exception;
    }

    static final ObjectMapper JSON = JsonUtils.getMapper();

    private static final String SETTINGS = "com/baidu/beidou/util/applicationContext-core.properties";
    private static final int JSON_RPC = 0, UBRPC = 1, DR = 2, API_V4 = 3;

    private HttpStandIns() {
    }

    /** A JSON object of the given keys and values. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A JSON array with one entry for each element of a request's array. */
    static List<Object> each(JsonNode array, Function<JsonNode, Object> entry) {
        List<Object> list = new ArrayList<Object>();
        array.forEach(e -> list.add(entry.apply(e)));
        return list;
    }

    /** The settings of applicationContext-core.properties (beanName.property=value). */
    static Properties settings() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = HttpStandIns.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            settings.load(in);
        }
        return settings;
    }

    /** Starts every stand-in on the port its settings name; closing an entry stops that server. */
    public static List<Closeable> startAll() throws IOException {
        Properties settings = settings();
        Map<Integer, HttpHandler> handlers = new LinkedHashMap<Integer, HttpHandler>();
        Answers drivers = new DriverAnswers();
        Answers services = new ServiceAnswers();
        for (String key : settings.stringPropertyNames()) {
            String value = settings.getProperty(key);
            if (key.endsWith(".servers")) {
                handlers.put(port(value), wire(JSON_RPC, drivers));
            } else if (key.endsWith("Client.server")) {
                handlers.put(port(value), wire(UBRPC, services));
            } else if (key.endsWith("Conf.domainUrl")) {
                handlers.put(port(value), wire(DR, services));
            }
        }
        handlers.put(port(BeidouConfig.DRAPI_SERVER), wire(API_V4, services));
        handlers.put(port(BeidouConfig.BRIDGE_SERVER),
                bridge(BeidouConfig.BRIDGE_SERVICE_URL, BeidouConfig.BRIDGE_APP_SECRET));
        handlers.put(port(settings.getProperty("sequenceDirectDriver.SEQUENCE_SIGNLE_URI")), sequence());
        List<Closeable> started = new ArrayList<Closeable>();
        try {
            for (Map.Entry<Integer, HttpHandler> e : handlers.entrySet()) {
                final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", e.getKey()), 0);
                server.createContext("/", e.getValue());
                server.start();
                started.add(() -> server.stop(0));
            }
        } catch (IOException e) {
            for (Closeable server : started) {
                server.close();
            }
            throw e;
        }
        return started;
    }

    /** The port of the first address of a list ("host:port" or a url, its query left out). */
    private static int port(String addresses) {
        String first = addresses.split("[,?]")[0].trim();
        return URI.create(first.contains("://") ? first : "http://" + first).getPort();
    }

    /** Unwraps a call in one wire form, asks the answers and wraps the result the same way. */
    private static HttpHandler wire(final int form, final Answers answers) {
        return exchange -> {
            try {
                JsonNode request = JSON.readTree(exchange.getRequestBody());
                JsonNode call = request.path("content").path(0);
                String path = exchange.getRequestURI().getPath();
                String name;
                JsonNode[] args;
                if (form == JSON_RPC) {
                    name = request.path("method").getTextValue();
                    List<JsonNode> params = new ArrayList<JsonNode>();
                    request.path("params").forEach(params::add);
                    args = params.toArray(new JsonNode[0]);
                } else if (form == UBRPC) {
                    name = call.path("method").getTextValue();
                    args = new JsonNode[] {call.path("params").path("req")};
                } else {
                    // the path ends with /Service/method
                    name = path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1);
                    args = new JsonNode[] {request.path("body"), request.path("header").path("username")};
                }
                Object result = answers.answer(name, args);
                Object reply;
                if (form == JSON_RPC) {
                    reply = map("jsonrpc", "2.0", "id", request.get("id"), "result", result);
                } else if (form == UBRPC) {
                    reply = map("content", Collections.singletonList(map("id", call.get("id"), "result_params",
                            map("res", result))));
                } else {
                    reply = map("header", map("status", 0, "desc", "success", "failures", Collections.emptyList()),
                            "body", form == DR ? map("data", Collections.singletonList(result)) : result);
                }
                send(exchange, 200, JSON.writeValueAsString(reply));
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e));
            }
        };
    }

    /** The bridge: a request signed with the secret set at start gets the user's info, any other status 1. */
    private static HttpHandler bridge(final String path, final String secret) {
        return exchange -> {
            Map<String, String> q = query(exchange);
            String sign = MD5.getMd5("app_id=" + q.get("app_id") + "&user_id=" + q.get("user_id") + "&app_secret="
                    + secret + "&time_stamp=" + q.get("time_stamp"));
            boolean ok = exchange.getRequestURI().getPath().equals(path) && sign.equals(q.get("sign"));
            send(exchange, 200, ok ? "{\"status\":0,\"data\":{\"user_id\":" + Integer.parseInt(q.get("user_id"))
                    + ",\"bridge_status\":0,\"valid_user\":1}}" : "{\"status\":1}");
        };
    }

    /** The sequence server: increasing ids per type, one by one (next) or as one block (compress). */
    private static HttpHandler sequence() {
        final Map<String, AtomicLong> last = new ConcurrentHashMap<String, AtomicLong>();
        return exchange -> {
            Map<String, String> q = query(exchange);
            int num = Integer.parseInt(q.get("num"));
            long first = last.computeIfAbsent(q.get("type"), t -> new AtomicLong()).getAndAdd(num) + 1;
            Map<String, Object> reply = map("status", 0, "errmsg", "");
            if (exchange.getRequestURI().getPath().endsWith("/next")) {
                reply.put("ids", Collections.singletonList(first));
            } else {
                reply.put("idBlockList", Collections.singletonList(map("beginid", first, "num", num)));
            }
            send(exchange, 200, JSON.writeValueAsString(reply));
        };
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
