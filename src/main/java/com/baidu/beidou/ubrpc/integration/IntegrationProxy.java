package com.baidu.beidou.ubrpc.integration;

/**
 * Makes proxies for interfaces annotated with {@link UbrpcService}.
 */
public interface IntegrationProxy {
    <T> T createProxy(Class<T> clazz);
}
