// Stands in for the unbiz Redis cache client; hands on to Jedis against one configured Redis.
// Holds only the members this project calls.
package com.baidu.unbiz.redis;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis cache over a Jedis pool on the Redis of this machine (127.0.0.1:6379);
 * the pool opens on first use. Cached objects are stored JDK-serialized under the UTF-8 key.
 */
public class RedisCacheManager {

    private static final String HOST = "127.0.0.1";
    private static final int PORT = 6379;
    private volatile JedisPool pool;

    private JedisPool pool() {
        if (pool == null) {
            synchronized (this) {
                if (pool == null) {
                    pool = new JedisPool(new JedisPoolConfig(), HOST, PORT);
                }
            }
        }
        return pool;
    }

    /**
     * @return the object cached under the key, or null if the key is absent
     */
    public Object get(String key) {
        byte[] bytes;
        Jedis jedis = pool().getResource();
        try {
            bytes = jedis.get(key.getBytes(StandardCharsets.UTF_8));
        } finally {
            jedis.close();
        }
        if (bytes == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot deserialize redis value of key " + key, e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("cannot deserialize redis value of key " + key, e);
        }
    }

    /**
     * Reads string fields of a hash.
     *
     * @return the values in field order, null where a field is absent
     */
    public List<String> hmGetByStringSerializer(String hashKey, String... fields) {
        Jedis jedis = pool().getResource();
        try {
            return jedis.hmget(hashKey, fields);
        } finally {
            jedis.close();
        }
    }
}
