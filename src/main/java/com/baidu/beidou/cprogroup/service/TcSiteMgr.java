/*
 * Declares a single operation, refreshTcSiteCache, with no arguments or result.
 */
package com.baidu.beidou.cprogroup.service;

public interface TcSiteMgr {

	public void refreshTcSiteCache();

}
