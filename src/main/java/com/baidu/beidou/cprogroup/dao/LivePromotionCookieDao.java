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
	 * expireDay is a String compared with modtime, so it must be in a form that column compares
	 * with. Cookies modified on or before it are returned.
	 */
	public List<LivePromotionCookie> findExpireCookie(String expireDay);
}
