/*
 * Builds dynamic proxy clients for remote API service interfaces, all acting for the one username
 * fixed at creation. getService makes a java.lang.reflect.Proxy whose handler answers the Object
 * methods locally and sends every other call to call. call wraps the first argument in a JSON
 * envelope, posts it over HTTPS, turns the reply body into the method's declared return type, and
 * records the reply header against that result in ResHeaderUtil. A caller must therefore keep the
 * returned result to look up its header, since the lookup is keyed by that object.
 */
package com.baidu.beidou.drapi.autosdk.core;

import com.baidu.beidou.common.util.JsonUtils;
import com.baidu.beidou.drapi.autosdk.exception.ApiException;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.HttpsClient;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;

/**
 * Service clients acting for one account. A call of method m of service interface S with
 * request r is a POST of {"header":{"username","password","token","target"},"body":r} to
 * BeidouConfig.DRAPI_SERVER + "/S/m"; the reply {"header":{status,desc,failures},"body":{...}}
 * gives the method's return value from its body, and its header to {@link ResHeaderUtil}
 * for that value.
 */
public class ServiceFactory implements CommonService {

    /**
     * Sent as both username and target in each request header, so every client from this factory
     * acts on that one account.
     */
    private final String username;

    private ServiceFactory(String username) {
        this.username = username;
    }

    /**
     * Rejects null or empty usernames here so call never sends an empty username; each invocation
     * returns a new factory, nothing is cached.
     */
    public static ServiceFactory getInstance(String username) throws ApiException {
        if (username == null || username.length() == 0) {
            throw new ApiException("username is required");
        }
        return new ServiceFactory(username);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(final Class<T> serviceClass) throws ApiException {
        // Proxy.newProxyInstance only accepts interfaces, so a class or null is turned away early
        // with an ApiException instead of a reflection error.
        if (serviceClass == null || !serviceClass.isInterface()) {
            throw new ApiException("not a service interface: " + serviceClass);
        }
        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[] {serviceClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object self, Method method, Object[] args) throws Throwable {
                        // A proxy routes only equals, hashCode and toString from Object to the
                        // handler; equals uses identity and hashCode the identity hash so two
                        // clients never match, and the last branch answers toString.
                        if (method.getDeclaringClass() == Object.class) {
                            if ("equals".equals(method.getName())) {
                                return self == args[0];
                            } else if ("hashCode".equals(method.getName())) {
                                return System.identityHashCode(self);
                            }
                            return serviceClass.getSimpleName() + " client of " + username;
                        }
                        // Only the first argument is sent as the request body; a method without
                        // arguments sends a null body. For getService(CampaignService.class),
                        // getCampaign(req) reaches call("CampaignService", getCampaign, req).
                        return call(serviceClass.getSimpleName(), method, args == null || args.length == 0 ? null
                                : args[0]);
                    }
                });
    }

    private Object call(String service, Method method, Object request) throws ApiException {
        // LinkedHashMap keeps the header keys in insertion order, so the JSON lists username,
        // password, token, target as written.
        Map<String, Object> header = new LinkedHashMap<String, Object>();
        header.put("username", username);
        header.put("password", BeidouConfig.DRAPI_PASSWORD);
        header.put("token", BeidouConfig.DRAPI_TOKEN);
        header.put("target", username);
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        envelope.put("header", header);
        envelope.put("body", request);
        // The path is the interface's simple name then the method name, so renaming either on the
        // Java side changes the URL that is called.
        String url = BeidouConfig.DRAPI_SERVER + "/" + service + "/" + method.getName();
        String reply;
        try {
            // Transport failures arrive as IOException and are rethrown as ApiException with the
            // URL in the message.
            reply = HttpsClient.post(url, JsonUtils.toJson(envelope), "application/json; charset=UTF-8", null,
                    BeidouConfig.DRAPI_CONNECT_TIMEOUT, BeidouConfig.DRAPI_READ_TIMEOUT);
        } catch (IOException e) {
            throw new ApiException("call " + url + " failed: " + e.getMessage(), e);
        }
        ObjectMapper mapper = JsonUtils.getMapper();
        try {
            JsonNode root = mapper.readTree(reply);
            JsonNode headerNode = root.get("header");
            // A reply with no object header is rejected before the body is read, because the
            // header must be recorded for the result.
            if (headerNode == null || !headerNode.isObject()) {
                throw new ApiException("reply from " + url + " has no header");
            }
            ResHeader resHeader = mapper.readValue(mapper.treeAsTokens(headerNode), ResHeader.class);
            JsonNode body = root.get("body");
            Object result;
            // A missing or JSON null body still yields a result: the return type is built by its
            // no-argument constructor, so the header can be recorded against it; a return type
            // without such a constructor ends in the ReflectiveOperationException branch.
            if (body == null || body.isNull()) {
                result = method.getReturnType().newInstance();
            } else {
                // Using the generic return type lets Jackson fill parameterized types such as
                // lists with their element type, not raw maps.
                result = mapper.readValue(mapper.treeAsTokens(body),
                        TypeFactory.defaultInstance().constructType(method.getGenericReturnType()));
            }
            // The header is not checked here; a non-zero status still returns the body, and the
            // caller must fetch the header through ResHeaderUtil to see it.
            ResHeaderUtil.record(result, resHeader);
            return result;
        } catch (IOException e) {
            // Jackson parse errors are IOExceptions, so malformed JSON ends here; the ApiException
            // thrown for a missing header is not an IOException and passes through unchanged.
            throw new ApiException("bad reply from " + url + ": " + e.getMessage(), e);
        } catch (ReflectiveOperationException e) {
            throw new ApiException("cannot make " + method.getReturnType().getName(), e);
        }
    }
}
