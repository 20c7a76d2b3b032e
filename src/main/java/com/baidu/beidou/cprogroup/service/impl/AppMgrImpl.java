/*
 * Rebuilds the shared app cache in UnionSiteCache from the full list that AppDao returns. It also
 * builds two reverse indexes that map an app's sid, and its name, to that app's position in the
 * list.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.AppDao;
import com.baidu.beidou.cprogroup.service.AppMgr;
import com.baidu.beidou.cprogroup.vo.AppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.CollectionUtils;

/**
 * AppMgr实现类
 * 
 *
 */
public class AppMgrImpl implements AppMgr {

	protected static final Log LOG = LogFactory.getLog(AppMgrImpl.class);

	private AppDao appDao;

	@Override
	public void refreshAppCache() {
		LOG.info("start reloading app cache...");
		
		List<AppInfo> appInfoList = appDao.getAppInfoList();
		// On a null or empty list the old cache contents are kept, so lookups go on using the
		// previous data.
		if (CollectionUtils.isEmpty(appInfoList)) {
			LOG.error("App Info Is Empty !");
			return;
		}
		
		// Capacity equal to size with load factor 1 avoids rehashing while filling. A duplicate
		// sid or name keeps the last index: two apps named X at positions 2 and 5 map X to 5.
		Map<Long, Integer> idReverseIndex = new HashMap<Long, Integer>(appInfoList.size(), 1);
		Map<String, Integer> nameReverseIndex = new HashMap<String, Integer>(appInfoList.size(), 1);
		AppInfo app;
		for (int i = 0; i < appInfoList.size(); i++) {
			app = appInfoList.get(i);
			idReverseIndex.put(app.getSid(), i);
			nameReverseIndex.put(app.getName(), i);
		}
		
		// The indexes only hold positions in this exact list, so all three setters must be kept
		// together.
		UnionSiteCache.appCache.setAppInfoList(appInfoList);
		UnionSiteCache.appCache.setReverseIndexByAppId(idReverseIndex);
		UnionSiteCache.appCache.setReverseIndexByAppName(nameReverseIndex);
		
		LOG.info("reloading app cache ends. ...");
	}

	public AppDao getAppDao() {
		return appDao;
	}

	public void setAppDao(AppDao appDao) {
		this.appDao = appDao;
	}

}
