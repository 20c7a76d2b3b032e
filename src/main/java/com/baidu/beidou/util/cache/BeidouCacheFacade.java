/*
 * Lookup contract: return the cached object stored under a string key.
 */
package com.baidu.beidou.util.cache;

/**
 * Beidou缓存统一Facade接口
 */
public interface BeidouCacheFacade {
    public Object get(String key);
}
