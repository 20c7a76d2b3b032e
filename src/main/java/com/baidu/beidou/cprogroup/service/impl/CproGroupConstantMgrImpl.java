/*
 * Fills the static lookup caches in UnionSiteCache from adSizeDao, unionSiteMgr, appMgr and
 * tcSiteMgr. There are three load paths: a full load, an audit load of ad sizes and trades only,
 * and a report load of a narrower site set. doInit runs the full load. Each path only overwrites
 * the caches it touches, so caches outside that path keep whatever an earlier load stored.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.common.spring.DelayInitializeSupport;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.dao.AdConfigDao;
import com.baidu.beidou.cprogroup.service.CproGroupConstantMgr;
import com.baidu.beidou.cprogroup.service.TcSiteMgr;
import com.baidu.beidou.cprogroup.service.UnionSiteMgr;

/**
 * CproGroup常量管理接口的实现类
 */
public class CproGroupConstantMgrImpl extends DelayInitializeSupport implements CproGroupConstantMgr {
	
	/**
	 * Typed as AppMgrImpl rather than the AppMgr interface, so the wiring must supply that
	 * concrete class.
	 */
	private AppMgrImpl appMgr;
	private TcSiteMgr tcSiteMgr;
	private UnionSiteMgr unionSiteMgr;
	private AdConfigDao adSizeDao;

	@Override
	public void loadSystemConf() {
		// 广告尺寸
		UnionSiteCache.adSizeCache.setAllSize(adSizeDao.findAllSize());
		// Ad sizes, the size-to-id map and ad trades come straight from adSizeDao. Everything
		// after this is delegated to unionSiteMgr loaders, and the app and tcSite caches are
		// refreshed last.
		UnionSiteCache.adSizeCache.setAllSizeToIdMap(adSizeDao.findAllSizeToIdMap());

		// 广告行业
		UnionSiteCache.adCategCache.setAdTradeInfo(adSizeDao.findAdTrade());
		
		unionSiteMgr.loadSiteTradeInfo();
		unionSiteMgr.loadRegInfo();
		
		// 站点信息
		unionSiteMgr.loadSiteInfo();
		
		// 站点对应尺寸
		unionSiteMgr.loadSiteSizeInfo();
		unionSiteMgr.loadWhiteList();
		unionSiteMgr.loadSiteLiteInfo();
		unionSiteMgr.loadIpMapInfo();
		unionSiteMgr.loadSysIpMapInfo(false);
		unionSiteMgr.loadBeidouToSysMap();
		appMgr.refreshAppCache();
		tcSiteMgr.refreshTcSiteCache();
	}
	
	/**
	 * Loads only ad sizes and ad trades. The size-to-id map and every site, app and tcSite cache
	 * keep their previous contents.
	 */
	@Override
	public void loadSystemConfForAudit() {
		// 广告尺寸
		UnionSiteCache.adSizeCache.setAllSize(adSizeDao.findAllSize());
		// 广告行业
		UnionSiteCache.adCategCache.setAdTradeInfo(adSizeDao.findAdTrade());
	}

    /**
     * Leaves out the size-to-id map, ad trades, site sizes, both IP maps and the beidou-to-sys map
     * that loadSystemConf fills.
     */
    @Override
    public void loadSystemConfForReport() {
        // 广告尺寸
        UnionSiteCache.adSizeCache.setAllSize(adSizeDao.findAllSize());

        unionSiteMgr.loadSiteTradeInfo();
        unionSiteMgr.loadRegInfo();

        // 站点信息
        unionSiteMgr.loadSiteInfo();

        unionSiteMgr.loadSiteLiteInfo();
        unionSiteMgr.loadWhiteList();

        appMgr.refreshAppCache();
        tcSiteMgr.refreshTcSiteCache();
    }
	

	/** Loads every shared cache when the context starts. */
	@Override
	protected void doInit() {
		loadSystemConf();
	}

	public void setAdSizeDao(AdConfigDao adSizeDao) {
		this.adSizeDao = adSizeDao;
	}

    public AppMgrImpl getAppMgr() {
        return appMgr;
    }

    public void setAppMgr(AppMgrImpl appMgr) {
        this.appMgr = appMgr;
    }

    public TcSiteMgr getTcSiteMgr() {
        return tcSiteMgr;
    }

    public void setTcSiteMgr(TcSiteMgr tcSiteMgr) {
        this.tcSiteMgr = tcSiteMgr;
    }

    public UnionSiteMgr getUnionSiteMgr() {
        return unionSiteMgr;
    }

    public void setUnionSiteMgr(UnionSiteMgr unionSiteMgr) {
        this.unionSiteMgr = unionSiteMgr;
    }

}
