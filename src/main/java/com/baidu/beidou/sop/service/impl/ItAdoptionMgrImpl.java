/*
 * Passes interest lookups for a user trade and count straight to an injected DAO and returns its
 * list unchanged.
 */
package com.baidu.beidou.sop.service.impl;

import com.baidu.beidou.sop.dao.ItAdoptionDao;
import com.baidu.beidou.sop.service.ItAdoptionMgr;

import java.util.List;

/**
 * 功能描述: 兴趣采用率相关 操作类
 */
public class ItAdoptionMgrImpl implements ItAdoptionMgr{
	/**
	 * Set through setItAdoptionDao and dereferenced directly, so it must be injected before the
	 * query runs.
	 */
	private ItAdoptionDao itAdoptionDao;

	@Override
	public List<Integer> getitAdoptRatioByUtradeidAndCount(Integer uTradeId, int count) {
		return itAdoptionDao.getitAdoptRatioByUtradeidAndCount(uTradeId, count);
	}

	public ItAdoptionDao getItAdoptionDao() {
		return itAdoptionDao;
	}

	public void setItAdoptionDao(ItAdoptionDao itAdoptionDao) {
		this.itAdoptionDao = itAdoptionDao;
	}

}
