/*
 * Loads site, trade, region, white-list and IP-to-region data from DAOs, remote services and local
 * files into the static caches held by UnionSiteCache and WhiteListCache, and passes a few site
 * lookups straight through to the DAOs. Each cache load builds its new data first and then
 * installs it. Trade, region, site, site-lite and region-id-map loads skip installing when the
 * source is empty, so the previous cache stays in use. Call order matters: the white-list loads
 * read the trade and site caches, the IP loads read region names from the region caches, and the
 * bitmap index needs the Spring context.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.cprogroup.cache.FieldCache;
import com.baidu.beidou.cprogroup.constant.CproGroupConstant;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.constant.WhiteListCache;
import com.baidu.beidou.cprogroup.dao.AdditionalSiteInfoDao;
import com.baidu.beidou.cprogroup.dao.MultiGroupInfoDao;
import com.baidu.beidou.cprogroup.dao.UnionSiteDao;
import com.baidu.beidou.cprogroup.dao.UnionSiteDaoOnCap;
import com.baidu.beidou.cprogroup.dao.WhiteListDao;
import com.baidu.beidou.cprogroup.service.UnionSiteMgr;
import com.baidu.beidou.cprogroup.vo.AdditionalSiteInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteLiteInfo;
import com.baidu.beidou.cprogroup.vo.SimplePopUpSiteInfo;
import com.baidu.beidou.cprogroup.vo.SiteIndexInfo;
import com.baidu.beidou.cprogroup.vo.TradeInfo;
import com.baidu.beidou.tool.dao.SiteCategoryInfoDao;
import com.baidu.beidou.util.BeidouConfig;
import com.baidu.beidou.util.vo.IPRegionWrapper;
import com.baidu.beidou.util.vo.IPSection;
import com.baidu.beidou.util.vo.KeyValueVo;
import com.baidu.ub.beidou.region.exporter.BeidouRegionService;
import com.baidu.ub.beidou.region.exporter.RegionInfoService;
import com.baidu.ub.beidou.unionsitetrade.exporter.SiteTradeService;
import com.baidu.ub.beidou.unionsitetrade.vo.UnionSiteTrade;
import com.google.common.base.Function;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.Lists;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * All collaborators arrive through setters. Implementing ApplicationContextAware lets Spring hand
 * over the container, which the bitmap index build needs.
 */
public class UnionSiteMgrImpl implements UnionSiteMgr, ApplicationContextAware {

	private Log log = LogFactory.getLog(UnionSiteMgrImpl.class);
	
	/**
	 * Set by setApplicationContext and read only in initBitmapIndex, where it supplies the
	 * fieldCache bean.
	 */
	private ApplicationContext context;
	
	private UnionSiteDao unionSiteDao;

	/**
	 * Source for the region and trade lists behind the find methods, and for the other-trade ids
	 * that loadSiteInfo hands to the site cache.
	 */
	private UnionSiteDaoOnCap unionSiteDaoOnCap;
	
	
	private WhiteListDao whiteListDao;
	
	private SiteCategoryInfoDao siteCategoryInfoDao;
	
	private AdditionalSiteInfoDao additionalSiteInfoDao;
	
	private MultiGroupInfoDao multiGroupInfoDao;

	// 行业定向服务
	private SiteTradeService siteTradeService;

	// 地域定向服务
	private RegionInfoService regionService;
	
	/**
	 * Second region source in loadRegInfo. Its result becomes UnionSiteCache.regCache, which
	 * loadIpMapInfo uses for region names.
	 */
	private BeidouRegionService beidouRegionService;
	
	public WhiteListDao getWhiteListDao() {
		return whiteListDao;
	}

	public void setWhiteListDao(WhiteListDao whiteListDao) {
		this.whiteListDao = whiteListDao;
	}

	public UnionSiteDao getUnionSiteDao() {
		return unionSiteDao;
	}

	public void setUnionSiteDao(UnionSiteDao unionSiteDao) {
		this.unionSiteDao = unionSiteDao;
	}

	public MultiGroupInfoDao getMultiGroupInfoDao() {
		return multiGroupInfoDao;
	}

	public void setMultiGroupInfoDao(MultiGroupInfoDao multiGroupInfoDao) {
		this.multiGroupInfoDao = multiGroupInfoDao;
	}

	/**
	 * 从联盟查询所有站点信息.
	 * 
	 * @return
	 */
	public List findAllSiteInfo() {
		// Passes the same two threshold constants that loadSiteInfo uses, so both see the same
		// filtered site set.
		return this.unionSiteDao.findAllSiteInfo(
				CproGroupConstant.SITE_DISPLAY_TYPE_BY_SRCHS_THRESHOLD,
				CproGroupConstant.SITE_SUPPORTED_SIZE_BY_SRCHS_THRESHOLD);
	}

	/**
	 * 根据id查询站点信息.
	 * 
	 * @param siteId
	 * @return
	 */
	public Map<String, Object> findSiteInfobyId(Integer siteId) {
		return this.unionSiteDao.findSiteInfobyId(siteId);
	}

	/**
	 * 查询所有省级地域信息.
	 * 
	 * @return
	 */
	public List findProvRegInfo() {
		// Returns the DAO list unchanged, with no copy or filtering; the next two region finders
		// behave the same way.
		List sourceData = unionSiteDaoOnCap.findProvRegInfo();
		return sourceData;
	}

	/**
	 * 查询所有地域信息.
	 * 
	 * @return
	 */
	public List findAllRegInfo() {
		List sourceData = unionSiteDaoOnCap.findAllRegInfo();
		return sourceData;
	}
	
	/**
	 * 查询系统所有地域信息.
	 * 
	 * @return
	 */
	public List<Map<String, Object>> findAllSysRegInfo() {
		List sourceData = unionSiteDaoOnCap.findAllSysRegInfo();
		return sourceData;
	}

	/**
	 * 加载所有行业类别，供内存缓存使用.
	 * 
	 * @return
	 */
	public List<TradeInfo> findAllSiteTrade() {

		List<TradeInfo> sourceData = unionSiteDaoOnCap.findAllSiteTrade();

		return sourceData;
	}

	@Override
	public List<TradeInfo> findAllSiteTradeExcludeOtherType() {
		List<TradeInfo> sourceData = unionSiteDaoOnCap.findAllSiteTradeExcludeOtherType();
		return sourceData;
	}
	
	@Override
	public void loadSiteTradeInfo() {

		// 查询行业树
		List<UnionSiteTrade> trades = siteTradeService.getAll();

		// 将UnionSiteTrade转化为TradeInfo
		Collections.sort(trades);
		// Collections.sort above sorts the service's list in place by UnionSiteTrade's natural
		// order, so that list must be modifiable. Guava's Lists.transform returns a lazy view
		// backed by it, so every access to an element runs apply again and builds a new TradeInfo.
		List<TradeInfo> siteTradeList = Lists.transform(trades,
				new Function<UnionSiteTrade, TradeInfo>() {
					@Override
					public TradeInfo apply(UnionSiteTrade input) {
						return new TradeInfo(input.getTradeId(), input.getTradeName(),
								input.getParentId(), input.getViewState());
					}
				});

		// 如果数据为空，记录错误日志，不进行reload cache操作
		if (CollectionUtils.isEmpty(siteTradeList)) {
			// Throws instead of returning, unlike loadSiteInfo. setTradeInfoList is never reached,
			// so the previous trade list stays cached and the caller sees the failure.
			log.error("the number of sitetrade is 0,can't to reload the memory");
			throw new RuntimeException("sitetrade cache load from cache-service error.");
		}

		UnionSiteCache.setTradeInfoList(siteTradeList);
		log.info("reload siteTradeInfo done, siteTradeList.size=" + siteTradeList.size());
	}

	@Override
	public void loadRegInfo() {
		// 加载系统地域信息
		UnionSiteCache.RegCache regionCache = new UnionSiteCache.RegCache();
		// The new cache is filled off to the side, and readers keep the old sysRegCache until the
		// assignment below replaces it in a single reference swap.
		regionCache.setRegionList(regionService.getAll());
		regionCache.setRegionMap(regionService.getAllInMap());
		regionCache.setRegionChildrenMap(regionService.getParentId2Children());
		regionCache.setRegionTreeNodes(regionService.getRegionTreeNodes());
		// Any empty part aborts before the swap, so a partial answer from the service never
		// replaces a complete cache.
		if (regionCache.hasEmptyCache()) {
			log.error("sysRegionCache has empty result from cache-service. do not reload");
			throw new RuntimeException("sysRegionCache load from cache-service error.");
		}
		// The system cache is installed before the beidou cache is even fetched. If the beidou
		// load below throws, sysRegCache is already new while regCache stays old.
		UnionSiteCache.sysRegCache = regionCache;
		log.info("reload sys regionCache done. RegionList size="
				+ regionCache.getRegionList().size());

		// 加载北斗地域信息
		UnionSiteCache.RegCache beidouRegionCache = new UnionSiteCache.RegCache();
		// Only list, map and children map are filled here. Unlike the system cache, no region tree
		// nodes are set.
		beidouRegionCache.setRegionList(beidouRegionService.getAll());
		beidouRegionCache.setRegionMap(beidouRegionService.getAllInMap());
		beidouRegionCache.setRegionChildrenMap(beidouRegionService.getParentId2Children());
		if (beidouRegionCache.hasEmptyCache()) {
			log.error("beidouRegionCache has empty result from cache-service. do not reload");
			throw new RuntimeException("beidouRegionCache load error.");
		}
		UnionSiteCache.regCache = beidouRegionCache;
		log.info("reload beidou regionCache done. RegionList size="
				+ beidouRegionCache.getRegionList().size());
	}

	/**
	 * Returns false as soon as the region list, the tree nodes or the first-level children sums
	 * are empty, and true only when all three have entries.
	 */
	private boolean validateRegCache(UnionSiteCache.RegCache regCache) {
		if (regCache.getRegionList().isEmpty()) {
			return false;
		}
		if (regCache.getRegionTreeNodes().isEmpty()) {
			return false;
		}
		if (regCache.getFirstRegChildrenSum().isEmpty()) {
			return false;
		}
		return true;
	}

	public void loadSiteInfo() {
		// 加载站点
		List<BDSiteInfo> siteInfoList = unionSiteDao.findAllSiteInfo(
				CproGroupConstant.SITE_DISPLAY_TYPE_BY_SRCHS_THRESHOLD,
				CproGroupConstant.SITE_SUPPORTED_SIZE_BY_SRCHS_THRESHOLD);

		// Fetched before the empty check and handed to the site cache together with the site list.
		List<Integer> otherTrades = unionSiteDaoOnCap.findOtherTrades();

		// 如果数据为空，记录错误日志，不进行reload cache操作
		if (CollectionUtils.isEmpty(siteInfoList)) {
			// Returns without throwing. The old site cache, its merged extra data and its bitmap
			// index all stay as they were.
			log.error("the number of siteinfo is 0,can't to reload the memory");
			return;
		}
		// This must come first, because the merge below and the bitmap build both work on the site
		// cache it installs.
		UnionSiteCache.setSiteInfoList(siteInfoList, otherTrades);

		long start = System.currentTimeMillis();
		// 加载站点附加信息
		List<AdditionalSiteInfo> additionalSiteInfoList = additionalSiteInfoDao
				.getAllAddtionalSiteInfo();

		List<SiteIndexInfo> siteIndexInfoList = additionalSiteInfoDao.getAllSiteIndexInfo();

		// 将站点附加信息和站点索引信息合并到站点信息缓存中
		UnionSiteCache.siteInfoCache.mergeAdditionalSiteInfo(additionalSiteInfoList, siteIndexInfoList);

		long end = System.currentTimeMillis();
		log.info("合并" + siteInfoList.size() + "个Site的站点ip和uv访问量信息以及性别和年龄人群信息使用了"
				+ (end - start) + "ms");

		// Built last, once the site list and the merged extra data are in the cache.
		initBitmapIndex();
	}

	public void loadSiteLiteInfo() {
	    // 加载站点
	    List<BDSiteLiteInfo> siteLiteInfoList = unionSiteDao.findAllSiteLiteInfo();

	    if (CollectionUtils.isEmpty(siteLiteInfoList)) {
	        log.error("the number of siteliteinfo is 0, cannot reload the memory");
	        return;
	    }
	    
	    // Reached only with a non-empty list; an empty result leaves allSiteLiteCache as it was.
	    UnionSiteCache.allSiteLiteCache.init(siteLiteInfoList);
    }

	@SuppressWarnings("deprecation")
	private void initBitmapIndex() {
		// 从spring的配置文件中构建field信息
		FieldCache fieldCache = (FieldCache) context.getBean("fieldCache");
		// Needs setApplicationContext to have run first. The extra field is added, and the
		// FieldCache is registered statically on SiteInfoCache before the index is built, so the
		// build sees the complete field set.
		fieldCache.addExtraField();

		// 设置FieldCache
		UnionSiteCache.SiteInfoCache.setFieldCache(fieldCache);

		long start = System.currentTimeMillis();
		// 初始化BitmapIndex
		UnionSiteCache.siteInfoCache.initBitmapIndex();
		long end = System.currentTimeMillis();
		log.info("生成站点位图索引信息使用了" + (end - start) + "ms");
	}

	public void loadSiteSizeInfo() {
		// No empty check here: whatever the DAO returns replaces the size info directly.
		UnionSiteCache.siteSizeCache.setSiteSizeInfo(siteCategoryInfoDao.findAllSiteSizeInfo());
	}

	/**
	 * 装载各种白名单列表到内存缓存
	 * 
	 * @see com.baidu.beidou.cprogroup.service.UnionSiteMgr#loadWhiteList()
	 */
	@Override
	public void loadWhiteList() {
		// Runs every white-list load in turn. The site and trade loads both derive their common
		// lists from BAIDU_TRADE_COMMON_LIST, and the other loads are independent of each other.
		loadWhiteSiteList();

		loadWhiteTradeList();

		loadWhiteUserList();

		loadWhiteFilmList();

		loadWhiteAotList();
		
		loadWhiteInteractiveAdList();
		
		loadWhiteAudienceAnalyList();
		
		loadWhiteAtLetfList();
		
		loadWhiteSmartIdeaList();
		
        loadWhiteShadowIdeaList();
        
        loadWhiteRainbowIdeaList();
	}

	/**
	 * 装载白名单站点列表到内存缓存
	 * 
	 * @see com.baidu.beidou.cprogroup.service.UnionSiteMgr#loadWhiteSiteList()
	 */
	public void loadWhiteSiteList() {
		// Expects UnionSiteCache.tradeInfoCache and the site reverse index to be filled already,
		// since both are read below.
		List<Integer> siteIdList = this.whiteListDao.getBaiduSitesWhiteList();
		//--只保留属于公共行业且在白名单中的站点
		List<Integer> commonTradeList = new ArrayList<Integer>();
		// A null constant gives an empty trade list, which leaves the common site list empty and
		// puts every white-listed site in the normal list.
		if ( WhiteListCache.BAIDU_TRADE_COMMON_LIST != null ) {
			commonTradeList.addAll(WhiteListCache.BAIDU_TRADE_COMMON_LIST);
		}
		List<Integer> commonSiteIdList = new ArrayList<Integer>();
		for ( Integer tradeId : commonTradeList ) {
			List<Integer> tmpSiteIdList = UnionSiteCache.tradeInfoCache.getSiteIdListByTradeId(tradeId);
			if ( tmpSiteIdList != null ) {
				commonSiteIdList.addAll(tmpSiteIdList);
			}
		}
		
		// Walks backwards so removing index i never shifts an index still to be visited. Example:
		// white list [5,7,9] and common-trade sites [7,8] leave commonSiteIdList as [7].
		for ( int i = commonSiteIdList.size() - 1; i >= 0; i-- ) {
			if ( !siteIdList.contains(commonSiteIdList.get(i)) ) {
				commonSiteIdList.remove(i);
			}
		}
		WhiteListCache.baiduSites.setCommonIdList(commonSiteIdList);
		
		List<Integer> commonSeqIdList = new ArrayList<Integer>(commonSiteIdList.size());
		Integer seqId;
		for ( Integer siteId : commonSiteIdList ) {
			// Converts each site id to its sequence id through the site cache's reverse index, so
			// commonSeqIdList lines up position for position with commonSiteIdList.
			seqId = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(siteId);
			commonSeqIdList.add(seqId);
		}
		WhiteListCache.baiduSites.setCommonSeqIdList(commonSeqIdList);

		//--普通白名单站点
		siteIdList.removeAll(commonSiteIdList);
		// removeAll changes the DAO's list in place and drops every occurrence. Continuing the
		// example, [5,7,9] minus [7] leaves [5,9] as the normal white list.
		WhiteListCache.baiduSites.setIdList(siteIdList);

		List<Integer> seqIdList = new ArrayList<Integer>(siteIdList.size());
		for ( Integer siteId : siteIdList ) {
			// Same id-to-sequence mapping as for the common list, giving seqIdList in the same
			// order as siteIdList.
			seqId = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(siteId);
			seqIdList.add(seqId);
		}
		WhiteListCache.baiduSites.setSeqIdList(seqIdList);
		
		log.info(new StringBuilder()
			.append("WhiteListCache loaded for baiduSites, common size=[").append(commonSiteIdList.size()).append("]")
			.append(" normal size=[").append(siteIdList.size()).append("]")
			.toString());
	}
	
	/**
	 * 装载白名单行业列表到内存缓存
	 * 
	 * @see com.baidu.beidou.cprogroup.service.UnionSiteMgr#loadWhiteTradeList()
	 */
	public void loadWhiteTradeList() {
		List<Integer> commonTradeList = new ArrayList<Integer>();
		if ( WhiteListCache.BAIDU_TRADE_COMMON_LIST != null ) {
			commonTradeList.addAll(WhiteListCache.BAIDU_TRADE_COMMON_LIST);
		}
		// The common trades come only from the constant, not from the DAO; a null constant gives
		// an empty list.
		WhiteListCache.baiduTrades.setCommonList(commonTradeList);
		
		List<KeyValueVo> commonInfoList = new ArrayList<KeyValueVo>(commonTradeList.size());
		String tradeName;
		KeyValueVo info;
		for ( Integer tradeId : commonTradeList ) {
			// The name comes from the trade cache's name map by trade id. A trade missing from
			// that map gets a null name in its KeyValueVo.
			tradeName = UnionSiteCache.tradeInfoCache.getSiteTradeNameList().get(tradeId);
			info = new KeyValueVo(
					tradeId.intValue(),
					tradeName);
			commonInfoList.add(info);
		}
		WhiteListCache.baiduTrades.setCommonInfoList(commonInfoList);
		
		List<Integer> tradeList = this.whiteListDao.getBaiduTradesWhiteList();
		// Commons are removed from the DAO's list in place. Example: DAO [3,4,6] with commons [4]
		// leaves the normal list [3,6].
		tradeList.removeAll(commonTradeList);
		WhiteListCache.baiduTrades.setList(tradeList);

		List<KeyValueVo> infoList = new ArrayList<KeyValueVo>(tradeList.size());
		for ( Integer tradeId : tradeList ) {
			tradeName = UnionSiteCache.tradeInfoCache.getSiteTradeNameList().get(tradeId);
			info = new KeyValueVo(
					tradeId.intValue(),
					tradeName);
			infoList.add(info);
		}
		WhiteListCache.baiduTrades.setInfoList(infoList);
		
		log.info(new StringBuilder()
			.append("WhiteListCache loaded for baiduTrades, commmon size=[").append(commonTradeList.size()).append("]")
			.append(" normal size=[").append(tradeList.size()).append("]")
			.toString());
	}


	/**
	 * 装载白名单影视列表到内存缓存
	 * 
	 * @see com.baidu.beidou.cprogroup.service.UnionSiteMgr#loadWhiteFilmList()
	 */
	public void loadWhiteFilmList() {
		List<Integer> filmList = this.whiteListDao.getBaiduFilmWhiteList();
		// Installed as returned, with no empty check, so an empty DAO result clears the film white
		// list. The user, interactive, audience, smart, shadow and rainbow loads below work the
		// same way.
		WhiteListCache.baiduFilm.setList(filmList);

		log.info("WhiteListCache loaded for baiduFilm, size=[" + filmList.size() + "]");
	}

	/**
	 * 装载白名单用户列表到内存缓存
	 * 
	 * @see com.baidu.beidou.cprogroup.service.UnionSiteMgr#loadWhiteUserList()
	 */
	public void loadWhiteUserList() {
		List<Integer> userList = this.whiteListDao.getUseBaiduUsersWhiteList();
		WhiteListCache.useBaiduUsers.setList(userList);

		log.info("WhiteListCache loaded for useBaiduUsers, size=[" + userList.size() + "]");
	}

	/**
	 * 装载AOT匹配媒体调整的黑白名单列表到内存缓存
	 * 
	 * @see com.baidu.beidou.cprogroup.service.UnionSiteMgr#loadWhiteAotList()
	 */
	public void loadWhiteAotList() {
		List<Integer> blackList = this.whiteListDao.getBaiduAotBlackList();
		WhiteListCache.baiduAot.setBlackList(blackList);

		log.info("WhiteListCache loaded for baiduAot, black size=[" + blackList.size() + "]");

		// The black and white AOT lists are read and stored separately, so one can change without
		// the other.
		List<Integer> whiteList = this.whiteListDao.getBaiduAotWhiteList();
		WhiteListCache.baiduAot.setWhiteList(whiteList);

		log.info("WhiteListCache loaded for baiduAot, white size=[" + whiteList.size() + "]");

		// 查询已使用单元的平均价格，为空时默认0.1
		Float sopAvgPrice = this.multiGroupInfoDao.getAvgPriceForUserdGroup();
		// When the DAO has no average (null), 0.1 is used, so the stored SOP average is always a
		// number.
		if (sopAvgPrice == null) {
			sopAvgPrice = new Float(0.1);
		}
		WhiteListCache.baiduAot.setSopAvgPrice(sopAvgPrice.floatValue());

		// The global average price is always set to 0 here, whatever the DAO holds.
		Float avgPrice = 0f;
		WhiteListCache.baiduAot.setGlobalAvgPrice(avgPrice.floatValue());

		log.info("defaultAvgPrice loadded for baiduAot, avgPrice=" + avgPrice.floatValue());
	}

	/**
	 * 装载白名单互动媒体列表到内存缓存
	 */
	@Override
	public void loadWhiteInteractiveAdList() {
		List<Integer> interactiveAdList = this.whiteListDao.getBaiduInteractiveAdWhiteList();
		WhiteListCache.baiduInteractiveAd.setList(interactiveAdList);

		log.info("WhiteListCache loaded for baiduInteractiveAd, size=["
				+ interactiveAdList.size()
				+ "]");
	}

	/**
	 * 装载白名单受众分析列表到内存缓存
	 */
	@Override
	public void loadWhiteAudienceAnalyList() {
		List<Integer> audienceAnalyList = this.whiteListDao.getBaiduAudienceAnalyWhiteList();
		WhiteListCache.baiduAudienceAnaly.setList(audienceAnalyList);

		log.info("WhiteListCache loaded for baiduAudienceAnalyList, size=["
				+ audienceAnalyList.size()
				+ "]");
	}

    /**
     * 装载白名单智能创意媒体列表到内存缓存
     */
    @Override
    public void loadWhiteSmartIdeaList() {
        List<Integer> smartIdeaList = this.whiteListDao.getBaiduSmartIdeaWhiteList();
        WhiteListCache.baiduSmartIdea.setList(smartIdeaList);

        log.info("WhiteListCache loaded for baiduSmartIdea, size=["
                + smartIdeaList.size()
                + "]");
    }

    /**
     * 装载白名单影子创意媒体列表到内存缓存
     */
    @Override
    public void loadWhiteShadowIdeaList() {
        List<Integer> shadowIdeaList = this.whiteListDao.getBaiduShadowIdeaWhiteList();
        WhiteListCache.baiduShadowIdea.setList(shadowIdeaList);

        log.info("WhiteListCache loaded for baiduShadowIdea, size=["
                + shadowIdeaList.size()
                + "]");
    }
    
    /**
     * 装载白名单彩虹创意媒体列表到内存缓存
     */
    @Override
    public void loadWhiteRainbowIdeaList() {
    	List<Integer> rainbowIdeaList = this.whiteListDao.getBaiduRainbowIdeaWhiteList();
        WhiteListCache.baiduRainbowIdea.setList(rainbowIdeaList);

        log.info("WhiteListCache loaded for rainbowIdea, size=["
                + rainbowIdeaList.size()
                + "]");
    }

    /**
	 * 加载至顶部白名单队列到内存缓存
	 */
	@Override
    public void loadWhiteAtLetfList() {
		// When the flag says no white list is needed, nothing is queried and baiduAtLeft keeps its
		// previous list.
		if(!WhiteListCache.BaiduAtLeft.isNeedWhite()){
			return ;
		}
		// 加载至顶部白名单队列
		List<Integer> atLfetList = this.whiteListDao.getBaiduAtLeftWhiteList();
		WhiteListCache.baiduAtLeft.setList(atLfetList);
		log.info("WhiteListCache loaded for baiduAtLeft, size=["
				+ atLfetList.size()
				+ "]");
    }

	/**
	 * 装载IP到地域的映射信息到内存缓存
	 * 
	 * 文件每行以tab分隔: ip,startIp,endIp,provId,cityId
	 */
	@Override
	public void loadIpMapInfo() {
		
		// Local file path taken from configuration; this method never downloads the file.
		String ipRegionMapFilePath = BeidouConfig.IP_REGION_MAP_FILE_PATH;
		
		// Ordered by IPSection's ordering. A later line with an equal section replaces the earlier
		// entry.
		Map<IPSection, IPRegionWrapper> ipMap=new TreeMap<IPSection, IPRegionWrapper>(); 
		
		// Names come from the beidou region cache installed by loadRegInfo, which therefore should
		// run first.
		Map<Integer, String> regNameMap = UnionSiteCache.regCache.getRegNameList();
		
		try {
			long start = System.currentTimeMillis();
			List<String> lines = FileUtils.readLines(new File(ipRegionMapFilePath));
			
			log.info("Load ip2region map file from "+ipRegionMapFilePath);
			
			for (String line : lines) {
				// Tab-separated columns 1 to 4 are used, and column 0 is skipped. A short line or
				// a bad number throws, the catch below logs it, and the whole load stops before
				// setIpMap, so the old map is kept.
				String[] fields = line.split("\t");
				String startIpStr = fields[1];
				String endIpStr = fields[2];
				long startIp = UnionSiteCache.IpMapCache.convertIpToLong(fields[1]);
				long endIp = UnionSiteCache.IpMapCache.convertIpToLong(fields[2]);
				int firstRegion = Integer.parseInt(fields[3]);
				int secondRegion = Integer.parseInt(fields[4]);
				IPSection ipHub = new IPSection(startIp, endIp);
				
				String firstRegionName = "";
				String secondRegionName = "";
				// A region id without a name gets an empty name instead of failing the line.
				if(regNameMap != null && regNameMap.containsKey(firstRegion)) {
					firstRegionName = regNameMap.get(firstRegion);
				}
				if(regNameMap != null && regNameMap.containsKey(secondRegion)) {
					secondRegionName = regNameMap.get(secondRegion);
				}
				
				IPRegionWrapper ipRegionInfo = new IPRegionWrapper(startIpStr, endIpStr, firstRegion, firstRegionName, secondRegion, secondRegionName);
				ipMap.put(ipHub, ipRegionInfo);
			}
			// The map is swapped in only after every line has parsed.
			UnionSiteCache.ipMapCache.setIpMap(ipMap);
			long end = System.currentTimeMillis();
			log.info("Load ip2region map using " + (end-start) + " ms");
		} catch (Exception e) {
			log.error("Failed to load ip2region map, file=" + ipRegionMapFilePath, e);
		}
	}

	@Override
	public void loadSysIpMapInfo(boolean reload) {
		// 1. download sys ip region map file
		File sysIpRegionMapFile = null ;
		try {
			sysIpRegionMapFile  = new File(BeidouConfig.SYS_IP_REGION_MAP_FILE_PATH);
			// Downloads when a reload is forced or the local copy is missing; otherwise the
			// existing file is reused.
			if (reload || !sysIpRegionMapFile.exists()) {
				FileUtils.copyURLToFile(new URL(BeidouConfig.SYS_IP_REGION_MAP_FILE_FTP_PATH), sysIpRegionMapFile);
			}
		} catch (Exception e) {
			log.error("download sys ip map file error, file="+BeidouConfig.SYS_IP_REGION_MAP_FILE_FTP_PATH, e);
			// A failed download ends the call before parsing, leaving sysIpMapCache unchanged.
			return;
		}
		
		// 2. load file
		Map<IPSection, IPRegionWrapper> ipMap=new TreeMap<IPSection, IPRegionWrapper>(); 
		
		// Names for this file come from the system region cache, not from the beidou one.
		Map<Integer, String> regNameMap = UnionSiteCache.sysRegCache.getRegNameList();
		
		try {
			long start = System.currentTimeMillis();
			List<String> lines = FileUtils.readLines(sysIpRegionMapFile);
			
			log.info("Load sys ip2region map file from "+BeidouConfig.SYS_IP_REGION_MAP_FILE_PATH);
			
			for (String line : lines) {
				// This file has no leading ip column, so start ip, end ip and the two region ids
				// sit at columns 0 to 3.
				String[] fields = line.split("\t");
				String startIpStr = fields[0];
				String endIpStr = fields[1];
				long startIp = UnionSiteCache.IpMapCache.convertIpToLong(fields[0]);
				long endIp = UnionSiteCache.IpMapCache.convertIpToLong(fields[1]);
				int firstRegion = Integer.parseInt(fields[2]);
				int secondRegion = Integer.parseInt(fields[3]);
				IPSection ipHub = new IPSection(startIp, endIp);
				
				String firstRegionName = "";
				String secondRegionName = "";
				if(regNameMap != null && regNameMap.containsKey(firstRegion)) {
					firstRegionName = regNameMap.get(firstRegion);
				}
				if(regNameMap != null && regNameMap.containsKey(secondRegion)) {
					secondRegionName = regNameMap.get(secondRegion);
				}
				
				IPRegionWrapper ipRegionInfo = new IPRegionWrapper(startIpStr, endIpStr, firstRegion, firstRegionName, secondRegion, secondRegionName);
				ipMap.put(ipHub, ipRegionInfo);
			}
			
			// As with the other IP map, this is reached only when every line parsed.
			UnionSiteCache.sysIpMapCache.setIpMap(ipMap);
			long end = System.currentTimeMillis();
			log.info("Load sys ip2region map using " + (end-start) + " ms");
		} catch (Exception e) {
			log.error("Failed to load sys ip2region map, file=" + BeidouConfig.SYS_IP_REGION_MAP_FILE_PATH, e);
		}
	}

	/**
	 * 加载区域映射表
	 */
	@Override
	public void loadBeidouToSysMap() {
		BiMap<Integer,Integer> biMap = regionService.getBeidouSysRegionIdMap();
		log.info("reload beidouToSysRegionIdMap from cache-service. size="+biMap.size());
		// An empty map keeps the previous mapping instead of clearing it.
		if (biMap.isEmpty()) {
			log.error("load beidouToSysRegionIdMap empty error. do not reload.");
		       return;
		}
		// ImmutableBiMap.copyOf takes a snapshot, so later changes to the service's map do not
		// reach the cache.
		UnionSiteCache.regionIdMapCache.setBeidouToSysRegionIdBiMap((BiMap) ImmutableBiMap.copyOf(biMap));
	}
	/**
	 * 获取单个siteId
	 */
	@Override
	public int findSiteIdByUrl(String siteUrl) {
		return unionSiteDao.findSiteIdByUrl(siteUrl);
	}

	public SiteCategoryInfoDao getSiteCategoryInfoDao() {
		return siteCategoryInfoDao;
	}

	public void setSiteCategoryInfoDao(SiteCategoryInfoDao siteCategoryInfoDao) {
		this.siteCategoryInfoDao = siteCategoryInfoDao;
	}

	@Override
	public List<SimplePopUpSiteInfo> findBasicSiteInfoByUrls(Collection<String> urls) {
		// Null or empty input returns a new empty list without calling the DAO.
		if(CollectionUtils.isEmpty(urls)) {
			return new ArrayList<>(0);
		}
		return unionSiteDao.findSimpleSiteInfoByUrls(urls);
	}
	public AdditionalSiteInfoDao getAdditionalSiteInfoDao() {
		return additionalSiteInfoDao;
	}

	public void setAdditionalSiteInfoDao(AdditionalSiteInfoDao additionalSiteInfoDao) {
		this.additionalSiteInfoDao = additionalSiteInfoDao;
	}

	/**
	 * 注入spring容器
	 */
	public void setApplicationContext(ApplicationContext arg0) throws BeansException {
		// Called by Spring when the bean is created, and needed before loadSiteInfo reaches
		// initBitmapIndex.
		this.context = arg0;
	}

	public void setUnionSiteDaoOnCap(UnionSiteDaoOnCap unionSiteDaoOnCap) {
		this.unionSiteDaoOnCap = unionSiteDaoOnCap;
	}

	public SiteTradeService getSiteTradeService() {
		return siteTradeService;
	}

	public void setSiteTradeService(SiteTradeService siteTradeService) {
		this.siteTradeService = siteTradeService;
	}

	public RegionInfoService getRegionService() {
		return regionService;
	}

	public void setRegionService(RegionInfoService regionService) {
		this.regionService = regionService;
	}

	public BeidouRegionService getBeidouRegionService() {
		return beidouRegionService;
	}

	public void setBeidouRegionService(BeidouRegionService beidouRegionService) {
		this.beidouRegionService = beidouRegionService;
	}
}
