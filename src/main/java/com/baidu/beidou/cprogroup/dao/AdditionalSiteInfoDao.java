package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.vo.AdditionalSiteInfo;
import com.baidu.beidou.cprogroup.vo.SiteIndexInfo;

import java.util.List;

/**
 * 排除网站服务类
 * 
 */
public interface AdditionalSiteInfoDao {

	/**
	 * 获取网站信息
	 * 
	 * @return
	 */
	public List<AdditionalSiteInfo> getAllAddtionalSiteInfo();

	/**
	 * 获取网站最新信息
	 */
	public List<SiteIndexInfo> getAllSiteIndexInfo();
	
}
