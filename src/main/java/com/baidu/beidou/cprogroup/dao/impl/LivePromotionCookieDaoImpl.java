/*
 * Handles cookie targeting rows for a user. It can look up one cookie by user id and cookie id,
 * count a user's cookies, or list them by modtime through the base DAO's pair helpers. It also
 * finds rows whose modtime is at or before a given cutoff with native SQL on
 * beidoucap.live_promotion_cookie.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.bo.Pair;
import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.LivePromotionCookie;
import com.baidu.beidou.cprogroup.dao.LivePromotionCookieDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @path:com.baidu.beidou.cprogroup.dao.impl.LivePromotionCookieDaoImpl.java
 * @table:live_promotion_cookie
 * @describe: 网盟cookie定向DAOimpl
 */
public class LivePromotionCookieDaoImpl 
		extends BeidouGenericDao<Long, LivePromotionCookie>
		implements LivePromotionCookieDao {
	
	@Override
	public LivePromotionCookie findCookieByUserid(Integer userid, String cookie) {
		// Both the user id and the cookie are needed; if either is null the result is null.
		if(userid != null && cookie != null) {
			List<Pair> pairs = new ArrayList<Pair>();
			pairs.add(pair("userid", userid));
			pairs.add(pair("cookieid", cookie));
			// When several rows match, only the first returned is used; no order is requested.
			List<LivePromotionCookie> resList = super.find(pairs.toArray(new Pair[pairs.size()]));
			if(resList != null && resList.size() > 0) {
				return resList.get(0);
			}
			return null;
		} else {
			return null;
		}
	}


	@Override
	public int countCookieByUserid(Integer userid) {
		if(userid == null) {
			return 0;
		}
		return super.count("userid", userid);
	}


	@Override
	public List<LivePromotionCookie> findCookieByUseridOrderByModtime(
			Integer userid) {
		// A null user id returns an immutable empty list.
		if(userid == null) {
			return Collections.emptyList();
		}
		List<LivePromotionCookie> resList = super.find(super.toQuery(pair("userid", userid)), super.toOrder("modtime",true));
		return resList;
	}

    @Override
	public List<LivePromotionCookie> findExpireCookie(String expireDay) {
    	if(expireDay == null) {
    		return Collections.emptyList();
    	}
    	// Inclusive cutoff: rows with modtime equal to expireDay are returned, and the value is
    	// bound as a string.
    	String sql = "select * from beidoucap.live_promotion_cookie where modtime<=?";
    	List<Object> params = new ArrayList<Object>();
    	params.add(expireDay);
    	List<LivePromotionCookie> resList = super.findBySQL(sql, params);
    	return resList;
	}
}
