package com.baidu.beidou.util.multidb.util;

import com.baidu.beidou.common.bo.UserIdAware;
import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups users by shard database. Each group is keyed by the first user id of that shard met in
 * the input, so the key can be put into the ThreadContext as the user to route to.
 */
public class UserObjectShardUtil {

    public static <E extends UserIdAware> Map<Integer, List<E>> groupByShard(List<E> entities) {
        Map<Integer, Integer> keys = new LinkedHashMap<Integer, Integer>();
        Map<Integer, List<E>> result = new LinkedHashMap<Integer, List<E>>();
        for (E entity : entities) {
            shardGroup(result, keys, entity.getUserId()).add(entity);
        }
        return result;
    }

    public static Map<Integer, List<Integer>> groupUserIdByShard(List<Integer> userIds) {
        Map<Integer, Integer> keys = new LinkedHashMap<Integer, Integer>();
        Map<Integer, List<Integer>> result = new LinkedHashMap<Integer, List<Integer>>();
        for (Integer userId : userIds) {
            shardGroup(result, keys, userId).add(userId);
        }
        return result;
    }

    /**
     * @param keys database number to group key, filled as groups are made
     */
    private static <V> List<V> shardGroup(Map<Integer, List<V>> groups, Map<Integer, Integer> keys, int userId) {
        int db = MultiDataSourceSupport.calculateDatabaseNo(userId);
        Integer key = keys.get(db);
        if (key == null) {
            key = userId;
            keys.put(db, key);
            groups.put(key, new ArrayList<V>());
        }
        return groups.get(key);
    }
}
