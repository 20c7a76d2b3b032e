/*
 * Reads a key from the memcache instance first and asks the Redis manager only when memcache
 * returns null. A null from both means the key is absent.
 */
package com.baidu.beidou.util.cache.impl;

import com.baidu.beidou.util.cache.BeidouCacheFacade;
import com.baidu.beidou.util.memcache.BeidouCacheInstance;
import com.baidu.unbiz.redis.RedisCacheManager;

/**
 * 缓存门面的实现类
 * 
 */
public class BeidouCacheFacadeImpl implements BeidouCacheFacade {

	/**
	 * Set through the setter and used by get on every memcache miss, so it must be set before get
	 * is called.
	 */
	private RedisCacheManager redisCacheMgr;

	@Override
	public Object get(String key) {
		Object mcObj = BeidouCacheInstance.getInstance().memcacheGet(key);

		if (mcObj != null){ // 如果在mc里存在，则直接返回
			return mcObj;
		}

		Object redisObj = redisCacheMgr.get(key);
		if (redisObj != null){ // 如果在redis里存在，则返回
			return redisObj;
		}

		return null;
	}

	public RedisCacheManager getRedisCacheMgr() {
		return redisCacheMgr;
	}

	public void setRedisCacheMgr(RedisCacheManager redisCacheMgr) {
		this.redisCacheMgr = redisCacheMgr;
	}

}
