package com.baidu.beidou.util.dao.datasource;

import java.util.Map;

/**
 * key for dynamic datasource
 */
public interface DynamicDataSourceKey {

    /**
     * 设置DataSource key与用于读的DataSource key的映射
     * @param readDateSourceMap
     */
    public void setReadDateSourceMap(Map<String, String> readDateSourceMap);

    /**
     * 在readDateSourceMap返回writeKey对应的DataSource key
     * @param writeKey key for write DataSource
     * @return null if not found
     */
    public String getKey(String writeKey);

    /**
     * 获取 写 DataSource key
     * @return null if NOT SET
     */
    public String getWriteKey();

    /**
     * 设置 写 DataSource key
     * @param writeKey
     */
    public void setWriteKey(String writeKey);

    /**
     * 设置 写 DataSource key
     */
    public void setWriteKey();

    /**
     * 设置 读 DataSource key
     */
    public void setReadKey();

    /**
     * Set new Key for DataSource
     * @param key
     */
    public void setKey(String key);

    /**
     * Get current Key for DataSource
     * @return null if there is no key
     */
    public String getKey();
    /**
     * Clear Key for DataSource
     */
    public void clearKey();
}
