package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;

/**
 * 直播推广在cookie上的工具类
 * 
 */
public interface LivePromotionCookieMgr {
	
	/**
	 * 根据用户id和cookie去查找
	 * @param userId
	 * @param cookie
	 * @return
	 */
	public LivePromotionCookie findByUserIdAndCookie(Integer userId, String cookie);
	
	/**
	 * 插入cookie
	 */
	public void insertCookie(LivePromotionCookie lpcookie);
	
	/**
	 * 若满了就删掉
	 */
	public void deleteIfexcess(Integer userId);
	
	/**
	 * 根据id删除过期的cookie
	 */
	public void delExpireCookie(String expireDay);
	
}
