package com.baidu.beidou.util.dao.datasource;

import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;
import com.baidu.beidou.util.ThreadContext;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

/**
 * Routes to one of targetDataSources. The lookup key is the thread's key from dataSourceKey (its
 * writeKey when none is set), followed by the shard database number of the ThreadContext user
 * when there is one: e.g. "addb" + 3 = "addb3". A key missing from targetDataSources falls back
 * to defaultTargetDataSource.
 */
public class DynamicDataSource extends AbstractRoutingDataSource {

    private DynamicDataSourceKey dataSourceKey;

    @Override
    protected Object determineCurrentLookupKey() {
        String key = dataSourceKey == null ? null : dataSourceKey.getKey();
        if (key == null && dataSourceKey != null) {
            key = dataSourceKey.getWriteKey();
        }
        Integer userId = ThreadContext.getUserId();
        if (key == null || userId == null) {
            return key;
        }
        return key + MultiDataSourceSupport.calculateDatabaseNo(userId);
    }

    public void setDataSourceKey(DynamicDataSourceKey dataSourceKey) {
        this.dataSourceKey = dataSourceKey;
    }
}
