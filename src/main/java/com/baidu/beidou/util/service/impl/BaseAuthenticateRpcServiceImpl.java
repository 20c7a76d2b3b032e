package com.baidu.beidou.util.service.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of RPC services whose server wants the caller's account on every call: the headers carry
 * "username" and "password".
 */
public abstract class BaseAuthenticateRpcServiceImpl extends BaseRpcServiceImpl {

    public static final String HEADER_USERNAME = "username";
    public static final String HEADER_PASSWORD = "password";

    private final String userName;
    private final String password;

    public BaseAuthenticateRpcServiceImpl(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(HEADER_USERNAME, userName);
        headers.put(HEADER_PASSWORD, password);
        return headers;
    }
}
