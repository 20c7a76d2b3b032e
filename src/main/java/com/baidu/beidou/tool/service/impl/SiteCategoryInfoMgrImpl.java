/*
 * Thin service over SiteCategoryInfoDao that returns the DAO's site-category lists unchanged. The
 * lists cover all categories, the children of a first-level id, or a second-level id. It does no
 * filtering or caching. The DAO is injected by setter and must be set before use.
 */
package com.baidu.beidou.tool.service.impl;

import com.baidu.beidou.tool.dao.SiteCategoryInfoDao;
import com.baidu.beidou.tool.service.SiteCategoryInfoMgr;
import com.baidu.beidou.tool.vo.SiteCategoryInfo;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 网站分类信息接口实现
 *
 */
public class SiteCategoryInfoMgrImpl implements SiteCategoryInfoMgr{
	private Log log = LogFactory.getLog(SiteCategoryInfoMgrImpl.class);
	private SiteCategoryInfoDao siteCategoryInfoDao;
	/**
	 * 获取所有网站分类信息
	 */
	@Override
	public List<SiteCategoryInfo> findAllSiteCategoryInfo() {
		return siteCategoryInfoDao.findAllSiteCategoryInfo();
	}

	/**
	 * 根据一级网站分类id获取对应所有的二级网站分类信息
	 */
	@Override
	public List<SiteCategoryInfo> findSiteInfobyFirstTradeId(
			Integer firstTradeId) {
		// The id is passed through as given, so how a null id is handled depends on the DAO.
		return siteCategoryInfoDao.findSiteInfobyFirstTradeId(firstTradeId);
	}

	/**
	 * 根据二级网站分类id取得网站分类信息
	 */
	@Override
	public List<SiteCategoryInfo> findSiteInfobyTwoTradeIds(Integer secondTradeId) {
		return siteCategoryInfoDao.findSiteInfobyTwoTradeIds(secondTradeId);
	}

	public SiteCategoryInfoDao getSiteCategoryInfoDao() {
		return siteCategoryInfoDao;
	}

	public void setSiteCategoryInfoDao(SiteCategoryInfoDao siteCategoryInfoDao) {
		this.siteCategoryInfoDao = siteCategoryInfoDao;
	}

}
