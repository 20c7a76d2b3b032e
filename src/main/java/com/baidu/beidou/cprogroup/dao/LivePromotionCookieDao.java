package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;

import java.util.List;

public interface LivePromotionCookieDao extends BaseDao<Long, LivePromotionCookie> {
	/**
	 * Returns a single cookie for the user and cookieUrl pair.
	 */
	public LivePromotionCookie findCookieByUserid(Integer userid, String cookieUrl);
	public int countCookieByUserid(Integer userid);
	public List<LivePromotionCookie> findCookieByUseridOrderByModtime(Integer userid);
	/**
	 * The expiry date is a String and is compared in whatever format the implementation expects.
	 */
	public List<LivePromotionCookie> findExpireCookie(String expireDay);
}
