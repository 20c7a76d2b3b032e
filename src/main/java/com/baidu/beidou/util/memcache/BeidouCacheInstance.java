package com.baidu.beidou.util.memcache;

import com.baidu.beidou.util.BeidouConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

/**
 * Memcached access over the servers of BeidouConfig.MEMCACHE_SERVERS (read when first used).
 * Plain gets spread keys over the servers; the "random" pair keeps a copy of a hot value on
 * every server and reads one server at random.
 */
public class BeidouCacheInstance {

    private static volatile BeidouCacheInstance instance;

    private final MemcachedClient client;
    private final List<MemcachedClient> replicas = new ArrayList<MemcachedClient>();
    private final Random random = new Random();

    private BeidouCacheInstance(String servers) throws IOException {
        List<InetSocketAddress> addresses = AddrUtil.getAddresses(servers);
        client = new MemcachedClient(addresses);
        if (addresses.size() == 1) {
            replicas.add(client);
        } else {
            for (InetSocketAddress address : addresses) {
                replicas.add(new MemcachedClient(Collections.singletonList(address)));
            }
        }
    }

    /**
     * @throws IllegalStateException when the clients cannot be made
     */
    public static BeidouCacheInstance getInstance() {
        if (instance == null) {
            synchronized (BeidouCacheInstance.class) {
                if (instance == null) {
                    try {
                        instance = new BeidouCacheInstance(BeidouConfig.MEMCACHE_SERVERS);
                    } catch (IOException e) {
                        throw new IllegalStateException("cannot connect memcached " + BeidouConfig.MEMCACHE_SERVERS, e);
                    }
                }
            }
        }
        return instance;
    }

    public Object memcacheGet(String key) {
        return client.get(key);
    }

    public Object memcacheRandomGet(String key) {
        return replicas.get(random.nextInt(replicas.size())).get(key);
    }

    /**
     * Stores value on every server for seconds (value must be Serializable).
     */
    public void memcacheRandomSet(String key, Object value, int seconds) {
        for (MemcachedClient c : replicas) {
            c.set(key, seconds, value);
        }
    }
}
