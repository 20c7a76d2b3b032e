/*
 * Reads the site and trade lookup data from UnionSiteCache when the helper is constructed, then
 * answers per-site questions from it. A site id is turned into a position through the reverse
 * index and used to fetch its BDSiteInfo from the site list. From there the helper builds names
 * such as "parentTrade|childTrade", reads traffic and URL values, and checks whether a site falls
 * inside a group's targeting.
 */
package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title:根据站点中心读取站点相关的信息</p>
 *
 */
public class GroupSiteConfigHelper {
	private static final Log LOG = LogFactory.getLog(GroupSiteConfigHelper.class);
	public static final String TYPE_TRADE = "1";
	public static final String TYPE_SITE = "2";
	
	/*
	 * 分隔符
	 */
	private static final String TRADE_SEPARATOR = "|";
	
	/**
	 * The constructor fetches these four references once. Every later method reads only them and
	 * never refreshes them from the cache.
	 */
	private final Map<Integer, Integer> tradeeRelation;
	private final Map<Integer, String> tradeInfo;
	private final Map<Integer, Integer> siteIndex;
	private final List<BDSiteInfo> siteInfo;

	public GroupSiteConfigHelper() {
		tradeeRelation = UnionSiteCache.tradeInfoCache.getSiteTradeLevel();
		tradeInfo = UnionSiteCache.tradeInfoCache.getSiteTradeNameList();
		siteIndex = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId();
		siteInfo = UnionSiteCache.siteInfoCache.getSiteInfoList();
	}

	/**
	 * 根据行业的id，返回获取它的名称(父行业+子行业)
	 * @param tradeid 行业id
	 * @return 行业名字(有父行业时为 父行业|子行业 格式)
	 */
	public String getTradeName(int tradeid){
		// A null or 0 parent means a top-level trade, so only its own name is returned. For
		// example, trade 12 with parent 3 yields name(3) + "|" + name(12).
		Integer fatTrade = tradeeRelation.get(tradeid);
		String result = tradeInfo.get(tradeid);
		if (result == null) {
			LOG.error("no site trade with id=" + tradeid);
			return null;
		}
		if (fatTrade == null || fatTrade == 0) {
			return result;
		}
		String tmpTrade = tradeInfo.get(fatTrade);
		if (tmpTrade == null) {
			LOG.error("no site trade with id=" + fatTrade);
			return null;
		}
		return tmpTrade + TRADE_SEPARATOR + result;
	}

	/**
	 * 获取给定id的站点的行业信息，返回(一级行业|二级行业)格式
	 * @param siteid 站点id
	 * @return 站点行业 (如果没有则返回null)
	 */
	public String getSiteTrade(int siteid) {
		// Maps a site id to its index in siteInfo. An id that is absent from the map means the
		// site is unknown, and null is returned.
		Integer index = siteIndex.get(siteid);
		if (index == null) {
			return null;
		}
		BDSiteInfo info = siteInfo.get(index);
		if (info == null) {
			return null;
		}
		String result = null;
		// 二级行业不一定在，但是一级行业一定在
		int currFirstTradeId = info.getFirsttradeid();
		int currSecondTradeId = info.getSecondtradeid();

		result = tradeInfo.get(currFirstTradeId);
		if (result == null) {
			LOG.error("no site trade in tradeInfo with id=" + currFirstTradeId);
			return null;
		}
		// The second-level trade is optional. If it has no name, the result is just the
		// first-level name with no separator.
		String tmpTrade = tradeInfo.get(currSecondTradeId);
		if (tmpTrade != null) {
			result = result + TRADE_SEPARATOR + tmpTrade;
		}
		return result;
	}


	/**
	 * 获取网站的流量信息
	 * @param siteid 给定的站点id
	 * @return 网站的流量(中文形式)
	 */
	public String getSiteThruput(int siteid) {
		Integer index = siteIndex.get(siteid);
		if (index == null) {
			return null;
		}
		BDSiteInfo info = siteInfo.get(index);
		if (info == null) {
			return null;
		}
		// thruputtype is used directly as an index into SITE_THRUPUT, so it must lie within that
		// array's bounds.
		return UnionSiteCache.SiteInfoCache.SITE_THRUPUT[info.getThruputtype()];
	}

	/**
	 * 获取网站的Name
	 * @param siteid 给定的站点id
	 * @return 网站的Name字符串
	 */
	public String getSiteName(int siteid){
		Integer index = siteIndex.get(siteid);
		if (index == null) {
			return null;
		}
		BDSiteInfo info = siteInfo.get(index);
		if(info == null){
			return null;
		}
		String name = info.getSiteurl();
		return name;
	}

	/**
	 * 根据站点url获取站点的id
	 * @param url 站点url
	 * @return 网站的id
	 */
	public int getSiteIdFromUrl(String url){
		// The URL is matched by a case-insensitive linear scan, and the first match wins. Both an
		// empty or null URL and no match return 0.
		if(StringUtils.isEmpty(url)){
			return 0;
		}
		for(int index = 0; index < siteInfo.size(); ++index) {
			BDSiteInfo info = siteInfo.get(index);
			if(url.equalsIgnoreCase(info.getSiteurl())){
				return info.getSiteid();
			}
		}

		return 0;
	}

	/**
	 * 判断给定的站点是否在推广组的投放范围内
	 * @param siteid 如果这不是一个合法的siteid，也返回false
	 * @param isAllSite  是否是全网投放
	 * @param tradeList 	行业投放列表(用|分开的id列表)
	 * @param siteList		网站投放列表(用|分开的id列表)
	 * @return 校验结果 (合法返回true否则返回false)
	 */
	public boolean isValid(int siteid, int isAllSite, String tradeList, String siteList){
		// An unknown site returns false even when the group targets the whole network.
		Integer index = siteIndex.get(siteid);
		if (index == null) {
			return false;
		}
		if(isAllSite == 1){
			//全网投放
			return true;
		}
		if(!StringUtils.isEmpty(siteList)){
			// The pipe is escaped because split takes a regex. For example, "5|7" becomes
			// ["5","7"], matched against the site id as text.
			String []sites = siteList.split("\\|");
			if(ArrayUtils.contains(sites, String.valueOf(siteid))){
				return true;
			}
		}
		if(!StringUtils.isEmpty(tradeList)){
			String []trade = tradeList.split("\\|");
			BDSiteInfo site = siteInfo.get(index);
			for(String td : trade){
				try{
					Integer tradeId = Integer.valueOf(td);
					// tradeId is unboxed for the int comparison. Entries that are not numbers are
					// logged and skipped rather than ending the check.
					if(site.getFirsttradeid() == tradeId || site.getSecondtradeid() == tradeId){
						return true;
					}
				} catch (NumberFormatException e){
					LOG.error("error tradeid="+td);
				}
			}
		}
		return false;
	}

}
