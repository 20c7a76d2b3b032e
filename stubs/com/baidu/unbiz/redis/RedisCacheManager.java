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
 * Redis cache over a Jedis pool. Host and port come from the constructor or the Spring setters;
 * the pool opens on first use. Cached objects are stored JDK-serialized under the UTF-8 key.
 */
public class RedisCacheManager {

    private String host = "127.0.0.1";
    private int port = 6379;
    private volatile JedisPool pool;

    public RedisCacheManager() {
    }

    public RedisCacheManager(String host, int port) {
        this.host = host;
        this.port = port;
    }

    private JedisPool pool() {
        if (pool == null) {
            synchronized (this) {
                if (pool == null) {
                    pool = new JedisPool(new JedisPoolConfig(), host, port);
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

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
