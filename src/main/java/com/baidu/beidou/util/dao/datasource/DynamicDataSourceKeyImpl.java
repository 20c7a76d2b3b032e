package com.baidu.beidou.util.dao.datasource;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the current data source key per thread. writeKey names the data source for writing; the
 * read map gives the data source for reading that stands for it.
 */
public class DynamicDataSourceKeyImpl implements DynamicDataSourceKey {

    private final ThreadLocal<String> currentKey = new ThreadLocal<String>();

    private Map<String, String> readDateSourceMap = new HashMap<String, String>();

    private String writeKey;

    @Override
    public void setReadDateSourceMap(Map<String, String> readDateSourceMap) {
        this.readDateSourceMap = readDateSourceMap;
    }

    @Override
    public String getKey(String writeKey) {
        return readDateSourceMap.get(writeKey);
    }

    @Override
    public String getWriteKey() {
        return writeKey;
    }

    @Override
    public void setWriteKey(String writeKey) {
        this.writeKey = writeKey;
    }

    @Override
    public void setWriteKey() {
        currentKey.set(writeKey);
    }

    /**
     * Uses the read data source of writeKey, or writeKey itself when it has none.
     */
    @Override
    public void setReadKey() {
        String readKey = getKey(writeKey);
        currentKey.set(readKey == null ? writeKey : readKey);
    }

    @Override
    public void setKey(String key) {
        currentKey.set(key);
    }

    @Override
    public String getKey() {
        return currentKey.get();
    }

    @Override
    public void clearKey() {
        currentKey.remove();
    }
}
