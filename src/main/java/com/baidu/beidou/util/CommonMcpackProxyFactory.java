/*
 * Turns a driver interface into a JSON-RPC client: afterPropertiesSet (or the first getObject)
 * checks the setters' values and builds one JDK proxy, whose Handler encodes each call; call posts
 * it through HttpsClient to one endpoint after another, and decode maps the reply onto the
 * method's generic return type. Endpoints are rebuilt from the setter fields on every call, so all
 * setters should run before the first call. Request ids come from one counter shared by every
 * factory in the JVM.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.common.util.JsonUtils;
import com.baidu.beidou.util.service.BaseRpcDriver;
import com.baidu.rpc.exception.InternalErrorException;
import com.baidu.rpc.exception.ParseErrorException;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

/**
 * Makes a proxy of a driver interface whose every call is a JSON-RPC request sent by HTTP POST:
 * {"jsonrpc":"2.0","method":name,"params":[args],"id":n} answered by {"result":...} or
 * {"error":{"code":c,"message":m}}. A trailing Map&lt;String,String&gt; argument is not sent as a
 * parameter but as HTTP headers, on top of the configured header map. The endpoints are each of
 * the services (full urls), else each server ("host:port" or "http://host:port") followed by
 * serviceUrl; they are tried in turn, retryTimes extra attempts in all.
 */
public class CommonMcpackProxyFactory implements BaseRpcDriver {

    private static final Log LOG = LogFactory.getLog(CommonMcpackProxyFactory.class);
    /**
     * Shared by all instances, so each request in the JVM gets a distinct, increasing id starting
     * at 1.
     */
    private static final AtomicLong IDS = new AtomicLong();

    private int connectionTimeout = 3000;
    private int readTimeout = 5000;
    private String encoding = "UTF-8";
    /**
     * Extra attempts after the first; with the default 1 a call tries at most two endpoints.
     */
    private int retryTimes = 1;
    private Class serviceInterface;
    private String[] services;
    private String[] servers;
    private String serviceUrl = "";
    /**
     * Base headers for every request; each call copies this map before adding its own, so a call
     * never changes it.
     */
    private Map<String, String> header = new HashMap<String, String>();
    private boolean errorExit = true;

    /**
     * Built once by afterPropertiesSet and handed out by getObject.
     */
    private Object proxy;

    public void afterPropertiesSet() {
        // Proxy.newProxyInstance only accepts interfaces, so anything else is refused here rather
        // than at the first call.
        if (serviceInterface == null || !serviceInterface.isInterface()) {
            throw new IllegalArgumentException("serviceInterface must be an interface");
        }
        // With no endpoints, call would take a modulo by zero when picking a url, so the factory
        // stops here instead.
        if (endpoints().isEmpty()) {
            throw new IllegalArgumentException("no servers or services for " + serviceInterface.getName());
        }
        proxy = Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] {serviceInterface},
                new Handler());
    }

    public Object getObject() {
        // Builds the proxy on first request when no container called afterPropertiesSet; this path
        // can throw the same IllegalArgumentException.
        if (proxy == null) {
            afterPropertiesSet();
        }
        return proxy;
    }

    public Class getObjectType() {
        return serviceInterface;
    }

    public boolean isSingleton() {
        return true;
    }

    private List<String> endpoints() {
        List<String> urls = new ArrayList<String>();
        // A non-empty services array takes precedence and servers is ignored, even if every
        // service entry is blank, which leaves the list empty.
        if (services != null && services.length > 0) {
            for (String s : services) {
                if (s != null && s.trim().length() > 0) {
                    urls.add(s.trim());
                }
            }
        } else if (servers != null) {
            for (String s : servers) {
                if (s == null || s.trim().length() == 0) {
                    continue;
                }
                String base = s.trim();
                if (!base.startsWith("http://") && !base.startsWith("https://")) {
                    base = "http://" + base;
                }
                urls.add(base + (serviceUrl == null ? "" : serviceUrl));
            }
        }
        return urls;
    }

    private class Handler implements InvocationHandler {

        @Override
        public Object invoke(Object self, Method method, Object[] args) throws Throwable {
            // equals and hashCode on the proxy use identity, and every other Object method,
            // toString included, returns a label; none of them goes over the network.
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName())) {
                    return self == args[0];
                } else if ("hashCode".equals(method.getName())) {
                    return System.identityHashCode(self);
                }
                return "proxy of " + serviceInterface.getName();
            }
            List<Object> params = new ArrayList<Object>();
            // Copied per call so headers from one call's trailing Map never leak into the shared
            // base map or into other calls.
            Map<String, String> headers = new HashMap<String, String>(header);
            if (args != null) {
                params.addAll(Arrays.asList(args));
                Class<?>[] types = method.getParameterTypes();
                // The last argument is taken off the params whenever its declared type is a Map,
                // even when it is null; its entries override base headers of the same name, with
                // keys and values turned to text.
                if (types.length > 0 && Map.class.isAssignableFrom(types[types.length - 1])) {
                    Map<?, ?> extra = (Map<?, ?>) params.remove(params.size() - 1);
                    if (extra != null) {
                        for (Map.Entry<?, ?> e : extra.entrySet()) {
                            headers.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                        }
                    }
                }
            }
            Map<String, Object> request = new LinkedHashMap<String, Object>();
            request.put("jsonrpc", "2.0");
            request.put("method", method.getName());
            request.put("params", params);
            // incrementAndGet keeps ids distinct across concurrent calls.
            request.put("id", IDS.incrementAndGet());
            try {
                return call(method, JsonUtils.toJson(request), headers);
            } catch (RuntimeException e) {
                if (errorExit) {
                    throw e;
                }
                LOG.error("call " + serviceInterface.getName() + "." + method.getName() + " failed", e);
                return null;
            }
        }

        private Object call(Method method, String body, Map<String, String> headers) {
            List<String> urls = endpoints();
            // A random start spreads load over the endpoints; later attempts step round the list,
            // e.g. with three urls, start 2 and retryTimes 2 the tries go to 2, 0, 1.
            int start = (int) (Math.random() * urls.size());
            IOException last = null;
            // A negative retryTimes still gives one attempt.
            for (int attempt = 0; attempt <= Math.max(retryTimes, 0); attempt++) {
                String url = urls.get((start + attempt) % urls.size());
                String reply;
                try {
                    reply = HttpsClient.post(url, body, "application/json; charset=" + encoding, headers,
                            connectionTimeout, readTimeout);
                } catch (IOException e) {
                    LOG.warn("call " + url + " failed: " + e.getMessage());
                    last = e;
                    // Only IO failures move on to the next endpoint; the last one is kept as the
                    // cause of the final exception.
                    continue;
                }
                // Any reply reaching decode ends the loop: a remote error or a bad body is thrown
                // at once and never retried on another endpoint.
                return decode(method, reply);
            }
            throw new InternalErrorException("call " + serviceInterface.getName() + "." + method.getName() + " failed", last);
        }

        private Object decode(Method method, String reply) {
            ObjectMapper mapper = JsonUtils.getMapper();
            try {
                JsonNode root = mapper.readTree(reply);
                JsonNode error = root.get("error");
                // An explicit JSON null error counts as no error.
                if (error != null && !error.isNull()) {
                    throw new InternalErrorException("remote error " + error.path("code").asText() + ": "
                            + error.path("message").asText());
                }
                JsonNode result = root.get("result");
                // A missing or null result, or a void method, yields null without reading the
                // result node.
                if (result == null || result.isNull() || method.getReturnType() == void.class) {
                    return null;
                }
                // The generic return type keeps element types, so a method returning a List of
                // beans gets beans rather than maps.
                return mapper.readValue(mapper.treeAsTokens(result),
                        TypeFactory.defaultInstance().constructType(method.getGenericReturnType()));
            } catch (IOException e) {
                throw new ParseErrorException("bad reply to " + method.getName() + ": " + e.getMessage(), e);
            }
        }
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setServiceInterface(Class serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public void setServices(String[] services) {
        this.services = services;
    }

    public void setServers(String[] servers) {
        this.servers = servers;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setHeader(Map<String, String> header) {
        // A null map becomes an empty one so invoke can always copy it.
        this.header = header == null ? new HashMap<String, String>() : header;
    }

    /**
     * True (the default): a failed call throws; false: it is logged and returns null.
     */
    public boolean isErrorExit() {
        return errorExit;
    }
}
