package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.cprogroup.vo.SimplePopUpSiteInfo;
import com.baidu.beidou.cprogroup.vo.TradeInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 智能与全网网站共用类
 * 
 * 
 */
public interface UnionSiteMgr {

	/**
	 * 获取所有BDSiteInfo对象，单对象信息{@link com.baidu.beidou.cprogroup.vo.BDSiteInfo}
	 * 
	 * @return
	 */
	public List<BDSiteInfo> findAllSiteInfo();

	/**
	 * 根据网站站内ID获取网站信息
	 * 
	 * @param id
	 * @return
	 */
	public Map<String, Object> findSiteInfobyId(Integer id);

	/**
	 * @param url
	 * @return
	 */
	public int findSiteIdByUrl(String url);

	/**
	 * 取得允许跨省投放的地域与上级地域对应信息，以{@link com.baidu.beidou.cprogroup.bo.SysRegion}类为容器
	 * 
	 * @return region list
	 */
	public List findProvRegInfo();

	/**
	 * 取得全部地域对应信息，以{@link com.baidu.beidou.cprogroup.bo.SysRegion}类为容器
	 * 
	 * @return region list
	 */
	public List findAllRegInfo();

	/**
	 * 取得允许跨省投放的地域与上级地域对应信息，返回Resultset map结构
	 * 
	 * @return Map list
	 */
	public List<Map<String, Object>> findAllSysRegInfo();

	/**
	 * 取得全部行业信息
	 * 
	 * @return trade list
	 */
	public List<TradeInfo> findAllSiteTrade();

	/**
	 * 取得全部行业信息<br>
	 * 去除了其他行业
	 * 
	 * @return trade list
	 */
	public List<TradeInfo> findAllSiteTradeExcludeOtherType();

	/**
	 * 刷新网站信息列表
	 */
	public void loadSiteInfo();

	/**
	 * 刷新网站轻量级对象信息列表
	 */
	public void loadSiteLiteInfo();

	/**
	 * 刷新网站尺寸信息列表
	 */
	public void loadSiteSizeInfo();

	/**
	 * 刷新地域信息列表
	 */
	public void loadRegInfo();

	/**
	 * 刷新网站行业信息列表
	 */
	public void loadSiteTradeInfo();

	/**
	 * 刷新白名单信息列表，复合白名单对象，全局引用使用
	 */
	public void loadWhiteList();

	/**
	 * 刷新白名单网站列表，帐户级别
	 */
	public void loadWhiteSiteList();

	/**
	 * 刷新白名单行业列表，帐户级别
	 */
	public void loadWhiteTradeList();

	/**
	 * 刷新白名单帐户对象列表，指定网站白名单对象操作权限
	 */
	public void loadWhiteUserList();

	/**
	 * 刷新白名单网站影视投放帐户对象列表，指定网站影视权限，主体级别
	 */
	public void loadWhiteFilmList();

	/**
	 * 刷新白名单网站渠道投放帐户对象列表，指定网站渠道权限，主体级别
	 */
	public void loadWhiteAotList();

	/**
	 * 刷新白名单网站深度触达投放帐户对象列表，指定网站深度触达权限，主体级别
	 */
	public void loadWhiteInteractiveAdList();

	/**
	 * 刷新白名单网站受众分析帐户对象列表，指定网站受众分析权限，主体级别
	 */
	public void loadWhiteAudienceAnalyList();

	/**
	 * 批量按URL查找网站
	 * 
	 * @param urlList
	 * @return
	 */
	public List<SimplePopUpSiteInfo> findBasicSiteInfoByUrls(Collection<String> urlList);

	/**
	 * 刷新所有Ip信息
	 */
	public void loadIpMapInfo();

	/**
	 * 刷新Bd到果汁的网站映射关系
	 */
    void loadBeidouToSysMap();

    /**
     * Like the other load methods here, this takes no arguments and returns nothing. Only
     * loadSysIpMapInfo takes a parameter, excludeSogouIpSite. The find methods above are the read
     * side of this interface.
     */
    void loadWhiteAtLetfList();

    /** 刷新智能推广白名单数据 */
    void loadWhiteSmartIdeaList();
    /** 刷新影子创意白名单数据 */
    void loadWhiteShadowIdeaList();
    /** 刷新彩虹创意白名单数据 */
    void loadWhiteRainbowIdeaList();
    /**
     * 刷新所有Ip信息
     * @param reload
     */
    public void loadSysIpMapInfo(boolean reload);
}
