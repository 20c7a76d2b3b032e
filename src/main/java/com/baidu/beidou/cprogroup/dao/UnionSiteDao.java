package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteLiteInfo;
import com.baidu.beidou.cprogroup.vo.SimplePopUpSiteInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * sitestore表中读取site数据的接口
 */
public interface UnionSiteDao {

	/**
	 * 获取所有的site的信息
	   * siteid,行业,网址.,流量,品质度,排期百分比,排期百分比
	 * 
	 * @return 按siteid排序的的site信息
	 */
	public List<BDSiteInfo> findAllSiteInfo(int displayTypeBySrchsThreshold,int supportedSizeBySrchsThreshold);

	/**
	 * 获取所有的site的信息
	 * siteid,行业,网址.不包含本站点
	 * 
	 * @return 按siteid排序的的site信息
	 */
	public List<BDSiteLiteInfo> findAllSiteLiteInfo();

	/**
	 * 获取siteid,siteurl,siteTrade,siteShowRate的排期百分比,流量百分比,网站标签
	 * 
	 * @return
	 */
	public Map<String, Object> findSiteInfobyId(Integer siteId);

	/**
	 * 根据Url查找SiteId
	 * 
	 * @param url
	 * @return
	 */
	public int findSiteIdByUrl(String url);

	/**
	 * 根据多个URL查找对应的SiteId
	 * @param urls 多个查询的URL
	 * @return
	 */
	public List<SimplePopUpSiteInfo> findSimpleSiteInfoByUrls(final Collection<String> urls);
}
