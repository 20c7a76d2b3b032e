/*
 * Wraps each AppExcludeDao call in an input check, returning an empty list, zero, false or null
 * instead of calling the DAO when the input is unusable. The count and find methods reject user
 * ids below 1, and the id-list methods reject null or empty lists. Non-empty input goes to the DAO
 * unchanged.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.bo.AppExclude;
import com.baidu.beidou.cprogroup.dao.AppExcludeDao;
import com.baidu.beidou.cprogroup.service.AppExcludeMgr;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * AppExcludeMgr实现类
 *
 */
public class AppExcludeMgrImpl implements AppExcludeMgr {

	private AppExcludeDao appExcludeDao;
	
	@Override
	public int countAppExclude(Integer userId, List<Integer> groupIds,
			String search) {
		// A userId below 1 short-circuits to 0. A null userId throws on unboxing in this
		// comparison, before any DAO call.
		if (userId < 1) {
			return 0;
		}

		return appExcludeDao.countAppExcludes(userId,groupIds,search);
	}

	@Override
	public List<AppExclude> findAppExcludeByCondition(Integer userId,
			List<Integer> groupIds, String search) {
		if (userId < 1) {
			return Collections.emptyList();
		}
		
		return appExcludeDao.findAppExcludes(userId, groupIds, search);
	}

	@Override
	public List<AppExclude> findAppExclude(Integer userId) {
		if (userId < 1) {
			return Collections.emptyList();
		}
		
		// Calls the two-argument DAO query with an empty search string and no group id list.
		return appExcludeDao.findAppExcludes(userId, "");
	}

	@Override
	public List<AppExclude> findAppExcludeByIds(List<Long> appExcludeIds) {
		if(CollectionUtils.isEmpty(appExcludeIds)){
			return Collections.emptyList();
		}
		
		return appExcludeDao.get(appExcludeIds);
	}

	@Override
	public AppExclude saveAppExclude(AppExclude appExclude) {
		if (appExclude == null) {
			return null;
		}
		
		return appExcludeDao.create(appExclude);
	}

	@Override
	public int saveAppExcludes(List<AppExclude> appExcludes) {
		// A null or empty list returns 0 as the number of created rows without calling the DAO.
		if (CollectionUtils.isEmpty(appExcludes)) {
			return 0;
		}
		
		return appExcludeDao.create(appExcludes);
	}

	@Override
	public boolean delAppExcludeById(Long appExcludeId) {
		if (appExcludeId == null) {
			return false;
		}
		
		return appExcludeDao.delete(appExcludeId);
	}

	@Override
	public int delAppExcludesByIds(List<Long> appExcludeIds) {
		// A null or empty id list reports 0 deleted rows without calling the DAO.
		if (CollectionUtils.isEmpty(appExcludeIds)) {
			return 0;
		}
		
		return appExcludeDao.delete(appExcludeIds);
	}
	
	public AppExcludeDao getAppExcludeDao() {
		return appExcludeDao;
	}
	
	

	public void setAppExcludeDao(AppExcludeDao appExcludeDao) {
		this.appExcludeDao = appExcludeDao;
	}

}
