/*
 * Keeps three process-wide caches in one eagerly created singleton: MCC user names, MCC auth
 * objects and a per-user big-V flag for data users. Each map is wrapped with
 * Collections.synchronizedMap, so each single get or put locks that map. No compound operation
 * locks across calls, and nothing in this class removes entries.
 */
package com.baidu.beidou.user.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 封装用一些用户信息的缓存，包括
 * 1.MCC 用户名缓存
 * 2.MCC 用户权限信息缓存
 * 3.数据线 用户是否为大V用户的缓存
 *
 */
public class UserInfoCache {
	
	/**
	 * 单例
	 */
	private static UserInfoCache instance = new UserInfoCache();
	
	/**
	 * MCC用户的用户名缓存
	 * key为userId
	 * value为用户名信息
	 */
	private Map<String,String> mccUserNameCache = Collections.synchronizedMap(new HashMap<String,String>());
	
	/**
	 * MCC用户的权限信息
	 * key为userId的字符串
	 * value为权限对象
	 */
	private Map<String,Object> mccUserAuthCache = Collections.synchronizedMap(new HashMap<String,Object>());

    /**
     * 数据线用户是否为大V用户的信息缓存
     */
    private Map<String, Boolean> dataUserIsV = Collections.synchronizedMap(new HashMap<String, Boolean>());
	
	private UserInfoCache(){}
	
	public static UserInfoCache getInstance(){
		return UserInfoCache.instance;
	}
	
	public void setMccUserName(String userId,String userName){
		// A null userId is silently ignored. A null userName is still stored, so a later get
		// returning null cannot tell an absent user from one cached as null.
		if(userId != null){
			mccUserNameCache.put(userId, userName);
		}
	}
	
	public String getMccUserName(String userId){
		return mccUserNameCache.get(userId);
	}
	
	public void setMccUserAuth(String userId,Object authObj){
		if(userId != null){
			mccUserAuthCache.put(userId, authObj);
		}
	}
	
	public Object getMccUserAuth(String userId){
		return mccUserAuthCache.get(userId);
	}

    public void setDataUserIsV(String userId,Boolean isUserV){
        if(userId != null){
            dataUserIsV.put(userId, isUserV);
        }
    }

    /**
     * Returns null for a user never cached, which callers must tell apart from Boolean.FALSE.
     */
    public Boolean getDataUserIsV(String userId){
        return dataUserIsV.get(userId);
    }

}
