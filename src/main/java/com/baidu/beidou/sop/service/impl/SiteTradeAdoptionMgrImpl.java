/*
 * Forwards site-trade lookups for a user trade id and count to an injected DAO and returns the
 * DAO's integer list as given.
 */
package com.baidu.beidou.sop.service.impl;

import com.baidu.beidou.sop.dao.SiteTradeAdoptionDao;
import com.baidu.beidou.sop.service.SiteTradeAdoptionMgr;

import java.util.List;

/**
 * 功能描述: 网站行业采用率相关 操作类
 */
public class SiteTradeAdoptionMgrImpl implements SiteTradeAdoptionMgr{
	/**
	 * Injected through setSiteTradeAdoptionDao and dereferenced without a null check, so it must
	 * be set before the query method runs.
	 */
	private SiteTradeAdoptionDao siteTradeAdoptionDao;

	@Override
	public List<Integer> getSiteTradeAdoptRatioByUtradeidAndCount(Integer uTradeId, int count) {
		return siteTradeAdoptionDao.getSiteTradeAdoptRatioByUtradeidAndCount(uTradeId, count);
	}

	public SiteTradeAdoptionDao getSiteTradeAdoptionDao() {
		return siteTradeAdoptionDao;
	}

	public void setSiteTradeAdoptionDao(SiteTradeAdoptionDao siteTradeAdoptionDao) {
		this.siteTradeAdoptionDao = siteTradeAdoptionDao;
	}
}
