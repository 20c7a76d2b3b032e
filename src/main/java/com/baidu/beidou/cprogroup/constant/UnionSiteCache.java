/*
 * Holds process-wide static caches of site, trade, ad category, ad size, region, app, IP range and
 * region-id mapping data, one nested class instance per public static field. setSiteInfoList loads
 * the ordered site list and derives reverse indexes, viewable-site lists and trade-id to
 * index-range maps into siteInfoCache and tradeInfoCache, then calls initMap and clears USCbuffer.
 * Several caches read the others' statics: setSiteSizeInfo needs siteInfoCache and adSizeCache
 * loaded, and initBitmapIndex needs fieldCache, adSizeCache and the site list. setTradeInfoList
 * must run before setSiteInfoList so initMap can fill tradeInfoMap, and mergeAdditionalSiteInfo
 * before initBitmapIndex so age, gender, IP, UV and province data get indexed.
 */
package com.baidu.beidou.cprogroup.constant;

import com.baidu.beidou.cprogroup.cache.AreaCache;
import com.baidu.beidou.cprogroup.cache.CompositeField;
import com.baidu.beidou.cprogroup.cache.Field;
import com.baidu.beidou.cprogroup.cache.FieldCache;
import com.baidu.beidou.cprogroup.cache.FieldIndex;
import com.baidu.beidou.cprogroup.vo.AdTradeInfo;
import com.baidu.beidou.cprogroup.vo.AdditionalSiteInfo;
import com.baidu.beidou.cprogroup.vo.AppInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.cprogroup.vo.BDSiteInfoIntegerEntry;
import com.baidu.beidou.cprogroup.vo.BDSiteLiteInfo;
import com.baidu.beidou.cprogroup.vo.SiteIndexInfo;
import com.baidu.beidou.cprogroup.vo.TcSiteInfo;
import com.baidu.beidou.cprogroup.vo.TradeInfo;
import com.baidu.beidou.tool.vo.SiteSizeInfo;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.vo.IPRegionWrapper;
import com.baidu.beidou.util.vo.IPSection;
import com.baidu.ub.beidou.region.bo.RegionInfo;
import com.baidu.ub.beidou.region.bo.RegionTreeNode;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.BiMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.struts2.json.JSONException;
import org.apache.struts2.json.JSONUtil;

public class UnionSiteCache {
	public static AdCategCache adCategCache = new AdCategCache();
	public static RegCache 		regCache = new RegCache();
	/**
	 * A second RegCache instance, filled separately from regCache; the two share no data.
	 */
	public static RegCache 		sysRegCache = new RegCache();
	public static SiteInfoCache siteInfoCache = new SiteInfoCache();
	public static AllSiteLiteCache allSiteLiteCache = new AllSiteLiteCache();
	public static TradeInfoCache tradeInfoCache = new TradeInfoCache();
	public static AdSizeCache adSizeCache = new AdSizeCache();
	public static SiteSizeCache siteSizeCache = new SiteSizeCache();
	public static AppCache appCache = new AppCache();
	public static TcSiteCache tcSiteCache = new TcSiteCache();
	public static IpMapCache ipMapCache = new IpMapCache();
	/**
	 * A second IpMapCache instance, loaded separately from ipMapCache.
	 */
	public static IpMapCache sysIpMapCache = new IpMapCache();
	public static RegionIdMapCache regionIdMapCache = new RegionIdMapCache();
	
	/**
	 * Keeps per-site size settings after narrowing each one against the site's cached BDSiteInfo
	 * and the ad size definitions.
	 */
	public static class SiteSizeCache implements Serializable{

		private static final long serialVersionUID = 8400893170656759592L;
				
		private List<SiteSizeInfo> siteSizeInfo;

		public List<SiteSizeInfo> getSiteSizeInfo() {
			return siteSizeInfo;
		}
		
		/**
		 * Keeps an entry only if siteInfoCache knows its site id, and mutates that entry in place:
		 * it intersects the support and display masks with the site's, drops size ids the site's
		 * picStyle does not allow or whose type matches no kept display mode, then rebuilds both
		 * masks from what survived. Entries for unknown sites are dropped, and the input list must
		 * not be null.
		 */
		public void setSiteSizeInfo(List<SiteSizeInfo> siteSizeInfo0) {
			List<SiteSizeInfo> result = new ArrayList<SiteSizeInfo>();
			for(int j = 0;j < siteSizeInfo0.size();j++){
				SiteSizeInfo ss = siteSizeInfo0.get(j);
				int siteId = ss.getSiteId();
				BDSiteInfo site = siteInfoCache.getSiteInfoBySiteId(siteId);
				if(site != null){
					// Intersecting with the site's masks keeps a mode only if both the entry and
					// the site allow it, e.g. entry 3 & site 1 = 1.
					ss.setSuportType(ss.getSuportType() & site.getSuporttype());
					ss.setDisplayType(ss.getDisplayType() & site.getDisplayType());
					
					List<Integer> sl = ss.getSizeList();
					if(sl != null){
						long picStype = site.getPicStyle();
						List<Integer> newSl = new ArrayList<Integer>();
						// Bit i of picStyle allows size id i+1, so picStyle 5 (bits 0 and 2)
						// allows ids 1 and 3. The loop stops at maxId, so higher bits are never
						// tested, and an empty allSize map (maxId 0) allows no sizes.
						for(int i = 0; i < adSizeCache.getMaxId(); i ++){
							int flag = 1<<i ;
							if((flag&picStype) > 0){
								newSl.add((i+1));
							}
						}
						// Removing through the iterator changes the entry's own size list object
						// rather than a copy.
						Iterator<Integer> it = sl.iterator();
						while(it.hasNext()){
							Integer item = it.next();
							if(!newSl.contains(item)){
								it.remove();
							}
						}
					}
					
					boolean u1_site_flg = false;
					boolean u2_site_flg = false;
					boolean u4_site_flg = false;
					
					u1_site_flg = (ss.getDisplayType() & SiteConstant.DISP_FIXED_FLAG) > 0;
					u2_site_flg = (ss.getDisplayType() & SiteConstant.DISP_FLOW_FLAG) > 0;
					u4_site_flg = (ss.getDisplayType() & SiteConstant.DISP_FILM_FLAG) > 0;
					
					boolean u1_size_flg = false;
					boolean u2_size_flg = false;
					boolean u4_size_flg = false;
					
					// A null size list, allowed above, has no sizes to check.
					Iterator<Integer> iter = sl == null ? Collections.<Integer>emptyList().iterator() : sl.iterator();
					while(iter.hasNext()){
						Integer size_id = iter.next();
						// Element 2 of a size definition is its type mark. Sizes with no
						// definition or a short array are skipped here, so they stay in the list
						// but set no size flag.
						int[] aSize = adSizeCache.getAllSize().get(size_id);
						if(aSize==null || aSize.length<3){
							continue;
						}
						int mark = aSize[2];
						
						boolean isu1 = SiteConstant.isFixedSizeType(mark);
						boolean isu2 = SiteConstant.isFlowSizeType(mark);
						boolean isu4 = SiteConstant.isFilmSizeType(mark);
						
						// A size stays only if its type matches a display mode the site still has;
						// a flow-type size on a site with only the fixed flag is removed.
						boolean ok = (isu1&&u1_site_flg) || (isu2&&u2_site_flg) || (isu4&&u4_site_flg);
						
						if(!ok){
							iter.remove();
						}else{
							u1_size_flg = u1_size_flg || isu1;
							u2_size_flg = u2_size_flg || isu2;
							u4_size_flg = u4_size_flg || isu4;
						}
					}
					
					// Flow and film display survive only when at least one remaining size has that
					// type.
					if(!u2_size_flg){
						u2_site_flg = false;
					}
					if(!u4_size_flg){
						u4_site_flg = false;
					}
					
					//没有固定尺寸时，按suportType决定是否保留固定展示
					if(u1_site_flg && !u1_size_flg){
						u1_site_flg = (ss.getSuportType() & 1) > 0;
					}
					
					// The value-1 bit carries over only while fixed display is kept; value 2 is
					// set when fixed display has sizes or flow or film display is kept. Example:
					// fixed kept with a fixed size and old suportType 3 gives 1|2 = 3; fixed kept
					// without sizes through the value-1 bit gives 1.
					int newSuportType = 0;
					if(u1_site_flg){
						newSuportType |= ss.getSuportType() & 1;
					}
					if((u1_site_flg&&u1_size_flg) || u2_site_flg || u4_site_flg){
						newSuportType |= 2;
					}
					ss.setSuportType(newSuportType);
					
					// Display mask rebuilt only from the flags that survived the size checks.
					int newdisplayType = 0;
					if(u1_site_flg){
						newdisplayType |= SiteConstant.DISP_FIXED_FLAG;
					}
					if(u2_site_flg){
						newdisplayType |= SiteConstant.DISP_FLOW_FLAG;
					}
					if(u4_site_flg){
						newdisplayType |= SiteConstant.DISP_FILM_FLAG;
					}
					ss.setDisplayType(newdisplayType);
					
					result.add(ss);
				}
			}
			
			// The whole list is replaced in one assignment, so readers never see a half-filtered
			// list.
			this.siteSizeInfo = result;
		}
	}
	
	/**
	 * Maps size id to its int[] definition, whose element 2 is read as a type mark by
	 * SiteSizeCache, and keeps a string-to-id map; maxId is recomputed on each setAllSize.
	 */
	public static class AdSizeCache implements Serializable{
		private static final long serialVersionUID = -5415987932956573260L;
		private Map<Integer, int[]> allSize = new HashMap<Integer, int[]>(0);
		private Map<String, Integer> allSizeToIdMap = new HashMap<String, Integer>(0);
		private int maxId = 0;
		
		/**
		 * Display labels for size types; the array order is the lookup order for callers.
		 */
		public static final String[] SIZE_TYPE = new String[]{"横幅","矩形","竖幅","侧栏","按钮","视窗","贴片"};
		/**
		 * Traffic bucket labels; entry 0 is an empty label.
		 */
		public static final String[] SITE_SIZE_THRUPUT = new String[]{"","0-1万","1-5万","5-10万","10万以上","0-50万","50-100万","100-1000万","1000万以上"};
		public int getMaxId() {
			return maxId;
		}
		public Map<Integer, int[]> getAllSize() {
			return allSize;
		}
		public void setAllSize(Map<Integer, int[]> allSize) {
			this.allSize = allSize;
			maxId();
		}
		/**
		 * Highest key in allSize, or 0 for an empty map; the picStyle bit loops here and in
		 * initBitmapIndex use it as their bit count.
		 */
		private void maxId(){
			int maxId = 0;
			for(Entry<Integer, int[]> entry : allSize.entrySet()){
				if(entry.getKey() > maxId){
					maxId = entry.getKey();
				}
			}
			this.maxId = maxId;
		}
		
		public Map<String, Integer> getAllSizeToIdMap() {
			return allSizeToIdMap;
		}
		public void setAllSizeToIdMap(Map<String, Integer> allSizeToIdMap) {
			this.allSizeToIdMap = allSizeToIdMap;
		}
	}
	
	/**
	 * Holds ad category trades as a flat list, an id-to-name map, the first-level list and a
	 * nested view built for JSON output.
	 */
	public static class AdCategCache implements Serializable{
		private static final long serialVersionUID = 8705921782011951089L;
		private Map<Integer, String> adTradeInfo = new HashMap<Integer, String>(300);
		private List<AdTradeInfo> firstTradeList = new ArrayList<AdTradeInfo>(100);
		private List<AdTradeInfo> allAdTrade = new ArrayList<AdTradeInfo>(0);
		/**
		 * Raw collection built by setAdTradeView and serialized by printAdTradesJson; null until
		 * setAdTradeInfo runs.
		 */
		private Collection adTradeView = null;
		
		
		public Map<Integer, String> getAdTradeInfo() {
			return adTradeInfo;
		}
		
		/**
		 * Replaces the full list and rebuilds firstTradeList, but adTradeInfo is only added to, so
		 * ids from earlier loads stay in that map. The view is rebuilt last because it reads
		 * firstTradeList.
		 */
		public void setAdTradeInfo(List<AdTradeInfo> tradeInfo) {
			this.allAdTrade = tradeInfo;
			firstTradeList.clear();
			for (Iterator it = this.allAdTrade.iterator(); it.hasNext();) {
				AdTradeInfo info = (AdTradeInfo)it.next();
				adTradeInfo.put(info.getTradeid(), info.getTradename());	//添加所有级别
				if(info.getParentid() == 0){	//添加一级行业
					firstTradeList.add(info);
				}
			}
			this.adTradeView = setAdTradeView();
		}
		/**
		 * <p>
		 * 非常乱的结构，用于上树选择树的数据结构化
		 * </p>
		 */
		private Collection<Map<Object,Object>> setAdTradeView(){
			// Each element is a two-key map: first-level id to name, and "sub" to a TreeMap of
			// child id to name sorted by id, e.g. {12: name, "sub": {17: name}}. Capacity 2 with
			// load factor 1 fits both keys without a resize.
			Collection<Map<Object,Object>> firstTradeS = new ArrayList<Map<Object,Object>>();
			for (AdTradeInfo info : this.firstTradeList) {
				Map<Object,Object> tmp = new HashMap<Object,Object>(2,1);
				tmp.put(info.getTradeid(), info.getTradename());
				Map<Integer,String> secondtradeS = new TreeMap<Integer,String>();
				// getSencondTradeList scans the whole list once per first-level trade.
				List<AdTradeInfo> secondList = this.getSencondTradeList(info.getTradeid());
				for (AdTradeInfo trade : secondList) {
					secondtradeS.put(trade.getTradeid(), trade.getTradename());
				}
				tmp.put("sub", secondtradeS);
				firstTradeS.add(tmp);
			}
			return firstTradeS;
		}
		/**
		 * <p>
		 * 判断一个二级行业是否存在
		 * </p>
		 */
		public boolean isSencondTrade(int tradeId){
			// Linear scan; returns true for any listed id whose parent is not 0.
			for (AdTradeInfo trade : this.allAdTrade) {
				if(trade.getParentid()==0){
					continue;
				}else if (trade.getTradeid()==tradeId){
					return true;
				}
			}
			return false;
		}
		/**
		 * <p>
		 * 根据输入的一级行业ID获得二级行业集合
		 * </p>
		 */
		public List<AdTradeInfo> getSencondTradeList(int firsetTradeid){
			List<AdTradeInfo> trades = new ArrayList<AdTradeInfo>(100);
			for (AdTradeInfo trade : this.allAdTrade) {
				if(trade.getParentid() == firsetTradeid){
					trades.add(trade);
				}
			}
			return trades;
		}
		public List<AdTradeInfo> getFirstTradeList() {
			return firstTradeList;
		}
		public List<AdTradeInfo> getAllAdTrade() {
			return allAdTrade;
		}
		/**
		 * Static method that reads the static adCategCache instance, not a receiver; a
		 * serialization failure yields an empty string.
		 */
		public static String printAdTradesJson(){
			try {
				return JSONUtil.serialize(adCategCache.adTradeView);
			} catch (JSONException e) {
				return "";
			}
		}
	}
	
  /**
   * Looks up apps by id or name through reverse indexes holding positions in appInfoList. The
   * three setters are independent, so callers must keep both indexes consistent with the list they
   * set.
   */
  public static class AppCache implements Serializable{
		
		private static final long serialVersionUID = -7126360107521616044L;

		private List<AppInfo> appInfoList = new ArrayList<AppInfo>(0);
		
		private Map<Long,Integer> reverseIndexByAppId = new HashMap<Long,Integer>(0);
		
		private Map<String,Integer> reverseIndexByAppName = new HashMap<String,Integer>(0);

		public AppInfo getAppInfoById(Long appId){
			Integer index = reverseIndexByAppId.get(appId);
			if(index == null){
				return null;
			}else{
				// Returns the result of clone() on the stored element, while getAppNameById reads
				// the stored element directly.
				return appInfoList.get(index).clone();
			}
		}
		
		public String getAppNameById(Long appId){
			Integer index = reverseIndexByAppId.get(appId);
			if(index == null){
				return null;
			}else{
				return appInfoList.get(index).getName();
			}
		}

		public AppInfo getAppInfoByName(String appName){
			Integer index = reverseIndexByAppName.get(appName);
			if(index == null){
				return null;
			}else{
				return appInfoList.get(index).clone();
			}
		}

		
		public AppCache() {
			super();
		}

		public List<AppInfo> getAppInfoList() {
			return appInfoList;
		}

		public void setAppInfoList(List<AppInfo> appInfoList) {
			this.appInfoList = appInfoList;
		}

		public Map<Long, Integer> getReverseIndexByAppId() {
			return reverseIndexByAppId;
		}

		public void setReverseIndexByAppId(Map<Long, Integer> reverseIndexByAppId) {
			this.reverseIndexByAppId = reverseIndexByAppId;
		}

		public Map<String, Integer> getReverseIndexByAppName() {
			return reverseIndexByAppName;
		}

		public void setReverseIndexByAppName(Map<String, Integer> reverseIndexByAppName) {
			this.reverseIndexByAppName = reverseIndexByAppName;
		}
	}

  /**
   * Same pattern as AppCache: tc site id and url maps give positions into tcSiteList, and each
   * setter replaces one structure independently.
   */
  public static class TcSiteCache implements Serializable{

      private static final long serialVersionUID = -2689164636402203007L;

      private List<TcSiteInfo> tcSiteList = new ArrayList<TcSiteInfo>(0);
      
      private Map<Integer,Integer> reverseIndexByTcSiteId = new HashMap<Integer,Integer>(0);
      
      private Map<String,Integer> reverseIndexByTcSiteUrl = new HashMap<String,Integer>(0);

      /**
       * The parameter is a tc site id; it is looked up in reverseIndexByTcSiteId.
       */
      public TcSiteInfo getTcSiteInfoById(Integer appId) {
          Integer index = reverseIndexByTcSiteId.get(appId);
          if (index == null) {
              return null;
          } else {
              return tcSiteList.get(index).clone();
          }
      }

      public TcSiteInfo getTcSiteInfoBySiteUrl(String siteUrl) {
          Integer index = reverseIndexByTcSiteUrl.get(siteUrl);
          if (index == null) {
              return null;
          } else {
              return tcSiteList.get(index).clone();
          }
      }

      public TcSiteCache() {
          super();
      }
      
      public Map<Integer, Integer> getReverseIndexByTcSiteId() {
          return reverseIndexByTcSiteId;
      }
      
      public void setReverseIndexByTcSiteId(Map<Integer, Integer> reverseIndexByTcSiteId) {
          this.reverseIndexByTcSiteId = reverseIndexByTcSiteId;
      }

      public Map<String, Integer> getReverseIndexByTcSiteUrl() {
          return reverseIndexByTcSiteUrl;
      }
      
      public void setReverseIndexByTcSiteUrl(Map<String, Integer> reverseIndexByTcSiteUrl) {
          this.reverseIndexByTcSiteUrl = reverseIndexByTcSiteUrl;
      }

      public List<TcSiteInfo> getTcSiteList() {
          return tcSiteList;
      }
      
      public void setTcSiteList(List<TcSiteInfo> tcSiteList) {
          this.tcSiteList = tcSiteList;
      }
  }

		
	/**
	 * Region data held behind unmodifiable wrappers. regionMap, regionChildrenMap and
	 * regionTreeNodes stay null until their setters run, so the getters need the setters called
	 * first; regionList starts empty.
	 */
	public static class RegCache implements Serializable{
		private List<RegionInfo> regionList = Collections.EMPTY_LIST;
		private Map<Integer,RegionInfo> regionMap;
		private Map<Integer,List<RegionInfo>> regionChildrenMap;
		private List<RegionTreeNode> regionTreeNodes;
		public static final int REG_TYPE_PROVINCE = 1;
		public RegionInfo getRegion(int id) {
	        return regionMap.get(id);
        }
		
		/**
		 * Counts every key in the children map, including first-level regions with empty child
		 * lists.
		 */
		public Integer getFirstRegSum(){
			return regionChildrenMap.size();
		}
		
		public String getRegName(Integer id){
			RegionInfo region = regionMap.get(id);
			if (region == null){
				return null;
			}
			return region.getName();
		}
		
		public List<RegionInfo> getRegionList() {
			return regionList;
		}
		
		/**
		 * transformValues returns a live view, so each size is computed when read, not stored.
		 */
		public Map<Integer, Integer> getFirstRegChildrenSum(){
			return Maps.transformValues(regionChildrenMap, new Function<List<RegionInfo>,Integer>(){
				
				@Override
				public Integer apply(List<RegionInfo> input) {
					return input.size();
				}
			});
		}
		
		public List<RegionInfo> getFirstRegChildrenList(int id){
			return regionChildrenMap.get(id);
		}
		
		public Set<Integer> getFirstRegSet(){
			return regionChildrenMap.keySet();
		}

		public void setRegionList(List<RegionInfo> regionList) {
			// The wrapper blocks changes through the cache, but later changes to the caller's list
			// still show through it.
			this.regionList = Collections.unmodifiableList(regionList);
		}
		public void setRegionMap(Map<Integer, RegionInfo> regionMap) {
			this.regionMap = Collections.unmodifiableMap(regionMap);
		}
		public void setRegionChildrenMap(Map<Integer, List<RegionInfo>> regionChildrenMap) {
			this.regionChildrenMap = Collections.unmodifiableMap(regionChildrenMap);
		}
		public List<RegionTreeNode> getRegionTreeNodes() {
			return regionTreeNodes;
		}
		
		public void setRegionTreeNodes(List<RegionTreeNode> regionTreeNodes) {
			this.regionTreeNodes = Collections.unmodifiableList(regionTreeNodes);
		}
		
		/**
		 * True when any of the region structures is empty; fields still null make it throw
		 * instead.
		 */
		public boolean hasEmptyCache(){
			if(this.regionMap.isEmpty() || this.regionList.isEmpty() || this.regionChildrenMap.isEmpty() || this.regionMap.isEmpty())
				return true;
			else
				return false;
		}

		public AreaCache getAreaCache() {
			return null;
		}
		public Map<Integer,String> getRegNameList(){
			return Maps.transformValues(regionMap, new Function<RegionInfo,String>(){
				@Override
				public String apply(RegionInfo input) {
					return input.getName();
				}
				
			});
		}
		
		/**
		 * @note map value分别是区域的父级区域ID，区域的范围ID
		 */
		public Map<Integer,Integer[]> getRegInfoMap(){
			// Lazy view; each get builds a new array from the current RegionInfo.
			return Maps.transformValues(regionMap, new Function<RegionInfo,Integer[]>(){

				@Override
				public Integer[] apply(RegionInfo input) {
					return new Integer[]{input.getParentId(),input.getType()};
				}
				
			});
		}
		
		/**
		 * <p>
		 * 一级区域的第二级区域的ID信息表<br>
		 * 有可能某些第一级区域没有第二级区域
		 * </p>
		 * @return Map<第一级区域ID,第二级区域ID list>
		 */
		public Map<Integer,List<Integer>> getFirstLevelRegChildren(){
			// Both steps are lazy views over regionChildrenMap, so ids are mapped and empties
			// filtered again on every access.
			Map<Integer,List<Integer>> firstRegChildren = Maps.transformValues(regionChildrenMap, new Function<List<RegionInfo>,List<Integer>>(){
				
				@Override
				public List<Integer> apply(List<RegionInfo> input) {
					return Lists.transform(input, new Function<RegionInfo,Integer>(){

						@Override
						public Integer apply(RegionInfo input) {
							return input.getId();
						}
						
					});
				}
			});
			// Keys with empty child lists are dropped here, unlike getFirstRegSet and
			// getFirstRegSum, which keep them.
			return Maps.filterEntries(firstRegChildren, new Predicate<Entry<Integer,List<Integer>>>() {

				@Override
				public boolean apply(Entry<Integer, List<Integer>> input) {
					return !input.getValue().isEmpty();
				}
			});
		}
		
	}
	
	/**
	 * Site lite info indexed by site id and by exact url string.
	 */
	public static class AllSiteLiteCache implements Serializable{
		private List<BDSiteLiteInfo> siteLiteInfoList = new ArrayList<BDSiteLiteInfo>();
		private Map<Integer, BDSiteLiteInfo> siteLiteInfoMap = new HashMap<Integer, BDSiteLiteInfo>();
		private Map<String, BDSiteLiteInfo> siteLiteInfoUrlMap = new HashMap<String,BDSiteLiteInfo>();
		
		/**
		 * A null or empty list changes nothing. The maps are added to, not cleared, so repeated
		 * calls merge; null items are skipped and a duplicate id or url keeps the last item.
		 */
		public void init(List<BDSiteLiteInfo> siteLiteInfoList0){
			if(CollectionUtils.isNotEmpty(siteLiteInfoList0)){
				this.setSiteLiteInfoList(siteLiteInfoList0);
				for(BDSiteLiteInfo item : siteLiteInfoList0){
					if(item != null){
						siteLiteInfoMap.put(item.getSiteId(), item);
						siteLiteInfoUrlMap.put(item.getSiteUrl(), item);
					}
					
				}
			}
		}
		
		public BDSiteLiteInfo getSiteLiteInfo(int siteId){
			return siteLiteInfoMap.get(siteId);
		}
		
		public BDSiteLiteInfo getSiteLiteInfoByUrl(String siteUrl){
			return siteLiteInfoUrlMap.get(siteUrl);
		}

		private void setSiteLiteInfoList(List<BDSiteLiteInfo> siteLiteInfoList) {
			this.siteLiteInfoList = siteLiteInfoList;
		}
		
	}
	
	
	/**
	 * Site list plus derived indexes and statistics; fieldCache is static and shared, while
	 * bitmapIndex belongs to each instance.
	 */
	public static class SiteInfoCache implements Serializable {

		private static final long serialVersionUID = -5751520454066410876L;
		
		public static final String[] SITE_THRUPUT = new String[]{"","0-10万","10-100万","100-1000万","1000万以上"};
		
        /**
         * 定向选择，可用定向字段列表
         * */
        private static FieldCache fieldCache;
        /**
         * 定向选择，定向字段位图对象
         * */
        private Map<Field, FieldIndex> bitmapIndex;
		
		/**
		 * Positions in this list are the site indexes used by the reverse maps, canViewSiteIdList,
		 * trade ranges and bitmap rows.
		 */
		private List<BDSiteInfo> siteInfoList = new ArrayList<BDSiteInfo>(0);
		
		/**
		 * setSiteInfoList stores list positions here, not site ids.
		 */
		private List<Integer>	canViewSiteIdList = new ArrayList<Integer>(0);
		
		private Map<Integer,Integer> reverseIndexBySiteId = new HashMap<Integer,Integer>(0);
		
		private Map<String,Integer> reverseIndexBySiteUrl = new HashMap<String,Integer>(0);
		
		/**
		 * Set to the site list size by setSiteInfoList; initBitmapIndex uses it as the row count.
		 */
		private int allSiteNum = 0;
		private int avgPrice = 0;
		private double medianRateCompete = 0.0;		//中位数竞争度
		private double minRateCompete = 0.0; 
		
		//用于url和ID的转换
		private Map<String, Integer> siteIdMap = new HashMap<String, Integer>(); 
		//***********************************set和get方法
		public Map<String, Integer> getSiteIdMap() {
			// Keys are lowercased urls of viewable sites only, mapped to site ids; setSiteInfoList
			// clears and refills it.
			return siteIdMap;
		}
		
		public List<BDSiteInfo> getSiteInfoList() {
			return siteInfoList;
		}
		public void setSiteInfoList(List<BDSiteInfo> siteInfoList) {
			this.siteInfoList = siteInfoList;
		}
		public Map<Integer, Integer> getReverseIndexBySiteId() {
			return reverseIndexBySiteId;
		}
		public void setReverseIndexBySiteId(Map<Integer, Integer> reverseIndexBySiteId) {
			this.reverseIndexBySiteId = reverseIndexBySiteId;
		}
		public Map<String, Integer> getReverseIndexBySiteUrl() {
			return reverseIndexBySiteUrl;
		}
		public void setReverseIndexBySiteUrl(Map<String, Integer> reverseIndexBySiteUrl) {
			this.reverseIndexBySiteUrl = reverseIndexBySiteUrl;
		}
		/**
		 * Returns the stored object itself, so changes made by callers such as
		 * mergeAdditionalSiteInfo alter the cached site.
		 */
		public BDSiteInfo getSiteInfoBySiteId(int siteId){
			Integer index = reverseIndexBySiteId.get(siteId);
			if(index == null){
				return null;
			}else{
				return siteInfoList.get(index);
			}
		}
		/**
		 * setSiteInfoList lowercases url keys, so the argument must already be lowercase to match.
		 */
		public BDSiteInfo getSiteInfoBySiteUrl(String siteUrl){
			Integer index = reverseIndexBySiteUrl.get(siteUrl);
			if(index == null){
				return null;
			}else{
				return siteInfoList.get(index);
			}
		}
		
		public int getAllSiteNum() {
			return allSiteNum;
		}
		public void setAllSiteNum(int allSiteNum) {
			this.allSiteNum = allSiteNum;
		}
		public int getAvgPrice() {
			return avgPrice;
		}
		public void setAvgPrice(int avgPrice) {
			this.avgPrice = avgPrice;
		}
		public double getMedianRateCompete() {
			return medianRateCompete;
		}
		public void setMedianRateCompete(double medianRateCompete) {
			this.medianRateCompete = medianRateCompete;
		}
		public double getMinRateCompete() {
			return minRateCompete;
		}
		public void setMinRateCompete(double minRateCompete) {
			this.minRateCompete = minRateCompete;
		}
		public List<Integer> getCanViewSiteIdList() {
			return canViewSiteIdList;
		}
		public void setCanViewSiteIdList(List<Integer> canViewSiteIdList) {
			this.canViewSiteIdList = canViewSiteIdList;
		}
		
		public static FieldCache getFieldCache() {
            return fieldCache;
        }

        public static void setFieldCache(FieldCache fieldCache) {
            SiteInfoCache.fieldCache = fieldCache;
        }
        
        /**
         * 功能描述：
         * <p>
         * 获取定向位图索引
         * </p> 
         */
        public Map<Field, FieldIndex> getBitmapIndex() {
            return bitmapIndex;
        }
        /**
         * Builds one FieldIndex per field sized to allSiteNum, then for each site position i sets
         * the values that site has for every named field. It reads the static
         * UnionSiteCache.siteInfoCache rather than this instance, and needs fieldCache,
         * adSizeCache and the site list loaded. A repeat call keeps the map but replaces each
         * FieldIndex, dropping earlier bits.
         */
        @SuppressWarnings("unchecked")
        public void initBitmapIndex(){
        	int i = 0;
        	if(null == this.bitmapIndex){
        		this.bitmapIndex = new HashMap<Field, FieldIndex>();
        	}
        	/* 首先要把所有的Field的索引初始化完成 */
        	for (Field tmpField : fieldCache.getAllFields().values()) {
        		this.bitmapIndex.put(tmpField, new FieldIndex(tmpField, UnionSiteCache.siteInfoCache.getAllSiteNum()));
        	}
        	for(;i < UnionSiteCache.siteInfoCache.getAllSiteNum();i++){
        		boolean isOtherSet = false;//网站分类不在前端枚举中时，只设置一次“其他”分类
        		BDSiteInfo site = UnionSiteCache.siteInfoCache.getSiteInfoList().get(i); 
        		//行业
        		FieldIndex fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("tradeId"));
        		// Zero trade ids are skipped; first- and second-level ids share one field.
        		if(site.getFirsttradeid()!=0){
        			fieldIndex.setBitmapInfo(i, site.getFirsttradeid());
        		}
        		if(site.getSecondtradeid()!=0){
        			fieldIndex.setBitmapInfo(i, site.getSecondtradeid());
        		}
        		
        		//访问量
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("PV"));
        		fieldIndex.setBitmapInfo(i, site.getThruputtype());
        		
        		//支持的定向类型
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("unitDisplay"));
        		byte displayType = site.getDisplayType();
        		// Bit j of displayType becomes value j+1, so displayType 5 sets values 1 and 3;
        		// only the low 8 bits are tested.
        		for(int j=0;j<8;j++){
        			int flag = 1<<j;
        			if(SiteConstant.bitOp_supports(displayType, flag)){
        				fieldIndex.setBitmapInfo(i, j+1);
        			}
        		}
        		
        		//支持的流量
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("unitFlow"));
        		String sizeThruput = site.getSizethruput();
        		// Each piece is parsed and set only if it is an enum key of the field; a
        		// non-numeric piece throws inside the try and is skipped.
        		if(!StringUtils.isEmpty(sizeThruput)){
        			String st[] = StringUtils.split(sizeThruput, SiteConstant.SIZE_THRUPUT_SPPLITTER);
        			for(int j=0;j<st.length;j++){
        				try {
							Integer unitFlow = new Integer(st[j]);
							if(fieldIndex.getField().getEnums().keySet().contains(unitFlow) ){
								fieldIndex.setBitmapInfo(i, unitFlow);
							}
						} catch (Exception e) {
							//不合法的配置，不处理
						}
        			}
        		}
        		//支持的尺寸
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("unitScale"));
        		long pic = site.getPicStyle();
        		// Same bit-to-size-id mapping as SiteSizeCache: bit j sets size value j+1.
        		for(int j=0;j<adSizeCache.getMaxId();j++){
        			int flag = 1<<j;
        			if(SiteConstant.bitOp_supports(pic, flag)){
        				fieldIndex.setBitmapInfo(i, j+1);
        			}
        		}
        		//计费方式
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("unitType"));
        		byte suportType = site.getSuporttype();
        		for(int j=0;j<8;j++){
        			int flag = 1<<j;
        			if(SiteConstant.bitOp_supports(suportType, flag)){
        				fieldIndex.setBitmapInfo(i, j+1);
        			}
        		}
        		//年龄分布
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("age"));
        		List<Integer> ageList = site.getAgeList();
        		// An empty age list sets the non-descript marker, so sites without data still
        		// match that value; gender below does the same.
        		if(CollectionUtils.isEmpty(ageList)){
        			fieldIndex.setBitmapInfo(i, SiteConstant.AGE_NONDESCRIPT);
        		}else{
        			for(Integer index : ageList){
        				fieldIndex.setBitmapInfo(i, index);
        			}
        		}
        		//性别分布
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("gender"));
        		List<Integer> genderList = site.getGenderList();
        		if(CollectionUtils.isEmpty(genderList)){
        			fieldIndex.setBitmapInfo(i, SiteConstant.GENDER_NONDESCRIPT);
        		}else{
        			for(Integer index : genderList){
        				fieldIndex.setBitmapInfo(i, index);
        			}
        		}
        		//IP量级
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("IP"));
        		int ipLevel = site.getIpLevel();
        		// Levels of zero or below are not indexed.
        		if(ipLevel > 0){
        			fieldIndex.setBitmapInfo(i, ipLevel);
        		}
        		//UV量级
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("UV"));
        		int uvLevel = site.getUvLevel();
        		if(uvLevel > 0){
        			fieldIndex.setBitmapInfo(i, uvLevel);
        		}
        		//网站评分
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("siteScore"));
        		int score = site.getSiteScore();
        		if(site.getSiteScore()!=0){
        			fieldIndex.setBitmapInfo(i, score);
        		}
        		//网站时间
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("siteDateline"));
        		int joinTime = site.getJoinTime();
        		// Sets every value from JOIN_TIME_CONS[3] down to joinTime inclusive; a joinTime
        		// two below that bound sets three values, and one above it sets none.
        		for(int j=SiteConstant.JOIN_TIME_CONS[3];j>=joinTime;j--){
            		fieldIndex.setBitmapInfo(i, j);
            	}
        		//网站分类
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("filter"));
        		String filter = site.getFilter();
        		isOtherSet = false;
        		// The literal text "NULL" is treated like an empty filter. String.split takes the
        		// splitter as a regular expression.
        		if(!StringUtils.isEmpty(filter) && !filter.equals("NULL")){
        			String[] filters = filter.split(SiteConstant.CROWD_INDEX_SPPLITTER);
        			for(String key : filters){
        				try {
        					Integer keyValue = Integer.valueOf(key);

        					CompositeField cf = (CompositeField) fieldIndex.getField();
        					
        					// The key's parent is computed by getParentTradeId; if that parent is
        					// in the fixed set, the parent is indexed instead of the key. Example:
        					// 305 gives parent 3, which is in the set, so 3 is set; 1201 gives 12,
        					// not in the set, so 1201 is set.
        					if(UnionSiteCache.contains(UnionSiteCache.getParentTradeId(keyValue))){
    							fieldIndex.setBitmapInfo(i, UnionSiteCache.getParentTradeId(keyValue));
    						}else{
    							fieldIndex.setBitmapInfo(i,keyValue);
    						}
            				
          					// A key missing from the front enums sets its own value above and also
          					// the other value, but the other value is set at most once per site.
          					if(!isOtherSet && ! cf.getFrontEnums().keySet().contains(keyValue)){
        						keyValue = SiteConstant.CONSTANT_OTHER;
        						fieldIndex.setBitmapInfo(i,keyValue);
        						isOtherSet = true;
        					}
        				} catch (Exception e) {
						e.printStackTrace();
        					//非法key，不处理
        				}
        			}
        		}
        		
        		fieldIndex = this.bitmapIndex.get(fieldCache.getFieldByName("citie"));
        		List<BDSiteInfoIntegerEntry>  list = site.getProvinceStatList();
        		// Only provinces holding at least a tenth of the site's total are indexed.
        		List<Integer> provinceIds = getTopProvince(list);
        		if(!provinceIds.isEmpty()){
        			for(Integer provinceId : provinceIds){
        				fieldIndex.setBitmapInfo(i, provinceId);
        			}
        		}
        		
        	}
        	
        	
		}
		/** 获取贡献了所有PV数至少10%的省、直辖市、自治区 **/
		private List<Integer> getTopProvince(List<BDSiteInfoIntegerEntry>  list){
			// Computes each entry's share of the summed values and keeps keys with a share of 0.1
			// or more. Example: 50, 30, 15, 5 give 0.5, 0.3, 0.15 and 0.05, so the first three
			// keys are kept. A zero total makes every share NaN, so none are kept. Duplicate keys
			// keep the last share, and the result follows HashMap order.
			List<Integer> provinceIds = new ArrayList<Integer>();
			if(CollectionUtils.isEmpty(list)){
				return provinceIds;
			}
			Map<Integer,Double> map = new HashMap<Integer, Double>(list.size());
			double total = 0.0;
			for(BDSiteInfoIntegerEntry entry: list){
				total += entry.getValue();
			}
			for(BDSiteInfoIntegerEntry entry: list){
				map.put(entry.getKey(), entry.getValue()/total);
			}
			
			double topProducer = 0.1;
			for(int key:map.keySet()){
				if(map.get(key) >= topProducer){
					provinceIds.add(key);
				}
			}
			return provinceIds;
		}
		
		/** 
		 * 增加网站IP量级，UV量级，性别，年龄，省份
		 * @param additionalSiteInfoList IP量 UV量级
		 * @param siteIndexInfoList 年龄、性别、省份
		 */
		public void mergeAdditionalSiteInfo(List<AdditionalSiteInfo> additionalSiteInfoList,List<SiteIndexInfo> siteIndexInfoList){
			// Mutates cached BDSiteInfo objects in place through the static siteInfoCache; unknown
			// site ids are skipped, and neither list may be null. It must run after
			// setSiteInfoList, and before initBitmapIndex for these values to be indexed.
			BDSiteInfo site;
			for(AdditionalSiteInfo info : additionalSiteInfoList){
				int siteId = info.getSiteId();
				
				site = UnionSiteCache.siteInfoCache.getSiteInfoBySiteId(siteId);
				if(site == null){
					continue;
				}
				site.setIpLevel(info.getIpLevel());
				site.setUvLevel(info.getUvLevel());
			}
			for(SiteIndexInfo info : siteIndexInfoList){
				int siteId = info.getSiteId();
				site = UnionSiteCache.siteInfoCache.getSiteInfoBySiteId(siteId);
				if(site == null){
					continue;
				}
				site.setGenderList(info.getGenderList());
				site.setAgeList(info.getAgeList());
				site.setProvinceStatList(info.getProvinceStatList());
			}
		}
		
		
	}
	
	public static class TradeInfoCache implements Serializable{

		private static final long serialVersionUID = -4935268909111911462L;
		
		private List<TradeInfo> tradeInfoList = new ArrayList<TradeInfo>(0);
		/**
		 * 网站行业信息按行业ID索引
		 * */
		private Map<Integer, TradeInfo> tradeInfoMap  = new HashMap<Integer, TradeInfo>();
		
		/**
		 * 网站行业信息对应网站列表 ID信息按行业ID索引
		 * */
		private Map<Integer, List<Integer>> siteIdMapByTradeId = new HashMap<Integer, List<Integer>>();
		/**
		 * 网站行业信息对应网站列表 URL信息按行业ID索引
		 * */
		private Map<Integer, List<String>> siteUrlMapByTradeId = new HashMap<Integer, List<String>>();
		
		/**
		 * 行业名称按行业ID索引
		 */
		private Map<Integer, String> siteTradeNameList= new HashMap<Integer, String>(0);
		/**
		 * Trade id to an inclusive [start, end] range of site list positions; first- and
		 * second-level ids share this map.
		 */
		private Map<Integer, int[]> siteTradeIndex= new HashMap<Integer, int[]>();
		/**
		 * Trade id to an inclusive range of positions in subTradeIndex, not in the site list.
		 */
		private Map<Integer, int[]> siteTradeMainIndex= new HashMap<Integer, int[]>();
		/**
		 * Site list positions of viewable main sites whose trades are not in otherTrades, in list
		 * order.
		 */
		private List<Integer> subTradeIndex = new ArrayList<Integer>(0);
		
		/**
		 * Trade id to parent id, 0 for a first-level trade.
		 */
		private Map<Integer, Integer> siteTradeLevel= new HashMap<Integer, Integer>(0);
		
		private Map<Integer, Integer> firstSiteTradeChildrenSum= new HashMap<Integer, Integer>(0);
		
		private Map<Integer, List<Integer>> firstSiteTradeChildren = new HashMap<Integer, List<Integer>>(0);
		
		private int firstTradeNum = 0;
		
		private List<Integer> otherFirstTrade = new ArrayList<Integer>(0);
		
		/**
		 * Adds every trade to tradeInfoMap without clearing it, then turns each trade range into
		 * lists of site ids and urls. Missing or malformed ranges give empty lists.
		 * setSiteInfoList calls this, so tradeInfoList must be set before then; urls here keep
		 * their original case.
		 */
		public void initMap() {
			for (TradeInfo info : tradeInfoList) {
				tradeInfoMap.put(info.getTradeid(), info);
			}
			
			for (Entry<Integer, int[]> entry : siteTradeIndex.entrySet()) {
				List<Integer> siteIdList = new ArrayList<Integer>();
				List<String> siteUrlList = new ArrayList<String>();
				int tradeId = entry.getKey();
				int[] ids = entry.getValue();
				if(ids != null && ids.length == 2 && ids[0] <= ids[1]){
					int firstId = ids[0];
					int secondId = ids[1];
					for (int index = firstId; index <= secondId; index++) {
						BDSiteInfo info = UnionSiteCache.siteInfoCache.getSiteInfoList().get(index);
						if(info!=null){
							siteIdList.add(info.getSiteid());
							siteUrlList.add(info.getSiteurl());
						}
					}
				}
				siteIdMapByTradeId.put(tradeId, siteIdList);
				siteUrlMapByTradeId.put(tradeId, siteUrlList);
			}
		}
		
		public TradeInfo getTradeInfoById(int tradeId){
			return tradeInfoMap.get(tradeId);
		}
		
		public List<Integer> getSiteIdListByTradeId(int tradeId){
			return siteIdMapByTradeId.get(tradeId);
		}
		
		public List<String> getSiteUrlListByTradeId(int tradeId){
			return siteUrlMapByTradeId.get(tradeId);
		}
		
		public List<Integer> getOtherFirstTrade() {
			return otherFirstTrade;
		}

		public void setOtherFirstTrade(List<Integer> list) {
			this.otherFirstTrade = list;
		}

		public int getFirstTradeNum() {
			return firstTradeNum;
		}

		public void setFirstTradeNum(int firstTradeNum) {
			this.firstTradeNum = firstTradeNum;
		}

		public Map<Integer, String> getSiteTradeNameList() {
			return siteTradeNameList;
		}

		public void setSiteTradeNameList(Map<Integer, String> siteTradeNameList) {
			this.siteTradeNameList = siteTradeNameList;
		}

		public void setSiteTradeIndex(Map<Integer, int[]> siteTradeIndex) {
			this.siteTradeIndex = siteTradeIndex;
		}
		
		public void setSiteTradeMainIndex(Map<Integer, int[]> siteTradeMainIndex) {
			this.siteTradeMainIndex = siteTradeMainIndex;
		}

		public Map<Integer, Integer> getSiteTradeLevel() {
			return siteTradeLevel;
		}

		public void setSiteTradeLevel(Map<Integer, Integer> siteTradeLevel) {
			this.siteTradeLevel = siteTradeLevel;
		}
		
		public List<Integer> getSubTradeIndex() {
			return subTradeIndex;
		}

		public void setSubTradeIndex(List<Integer> subTradeIndex) {
			this.subTradeIndex = subTradeIndex;
		}

		public int[] getSiteRange(Integer tradeId){
			return siteTradeIndex.get(tradeId);
		}
		
		//根据行业ID和定向类型获得网站范围
		public List<Integer> getSiteList(Integer tradeId,int displayType){
			// Results are memoized per trade id and display type in the map from USCbuffer, and
			// the same list instance is returned to every caller. It returns site list positions
			// within the trade's range whose display type passes bitOp_supports. An unknown trade
			// returns a new empty list that is not memoized.
			Map<Integer, Map<Integer,List<Integer>>> buffer = USCbuffer.getBufferForSiteList();
			if(buffer.containsKey(tradeId)){
				if(buffer.get(tradeId).containsKey(displayType)){
					return buffer.get(tradeId).get(displayType);
				}
			}else{
				buffer.put(tradeId, new HashMap<Integer,List<Integer>>());
			}
			
			int[] range = siteTradeIndex.get(tradeId);
			List<Integer> result = new ArrayList<Integer>();
			if(range == null || range.length != 2){
				return result;
			}
			for(int i = range[0];i<=range[1];i++){
				BDSiteInfo info = UnionSiteCache.siteInfoCache.getSiteInfoList().get(i);
				if(SiteConstant.bitOp_supports(info.getDisplayType(), displayType)){
					result.add(i);
				}
			}
			buffer.get(tradeId).put(displayType, result);
			return result;
		}
		/**
		 * 根据行业Id获得可见主网站集合，包括行业Id是第二级的网站
		 */
		public List<Integer> getMainSiteListByTradeId(Integer tradeId){
			// Maps each subTradeIndex position in the range back to a site list position; range
			// [2, 4] returns subTradeIndex entries 2, 3 and 4.
			int[] range = siteTradeMainIndex.get(tradeId);
			List<Integer> result = new ArrayList<Integer>();
			if(range == null || range.length != 2){
				return result;
			}
			for(int i = range[0];i<=range[1];i++){
				result.add(subTradeIndex.get(i));
			}
			return result;
		}
		
		/**
		 * 获得网站行业下支持该定向类型的可见主网站
		 */
		public List<Integer> getMainSiteListByTradeIdAndDisplayType(Integer tradeId, int displayType) {			
			// Same walk as getMainSiteListByTradeId, filtered by display type; the result is not
			// memoized.
			int[] range = siteTradeMainIndex.get(tradeId);
			List<Integer> result = new ArrayList<Integer>();
			if (range == null || range.length != 2) {
				return result;
			}
			for (int i = range[0]; i <= range[1]; i++) {				
				Integer siteIndex = subTradeIndex.get(i);
				BDSiteInfo info = UnionSiteCache.siteInfoCache.getSiteInfoList().get(siteIndex);				
				if(SiteConstant.bitOp_supports(info.getDisplayType(), displayType)){
					result.add(siteIndex);
				}				
			}
			return result;
		}
		
		public List<TradeInfo> getAllTrade() {
			return tradeInfoList;
		}

		public void setAllTrade(List<TradeInfo> allTrade) {
			this.tradeInfoList = allTrade;
		}

		public Map<Integer, Integer> getFirstSiteTradeChildrenSum() {
			return firstSiteTradeChildrenSum;
		}

		public void setFirstSiteTradeChildrenSum(
				Map<Integer, Integer> firstSiteTradeChildrenSum) {
			this.firstSiteTradeChildrenSum = firstSiteTradeChildrenSum;
		}

		public Map<Integer, List<Integer>> getFirstSiteTradeChildren() {
			return firstSiteTradeChildren;
		}

		public void setFirstSiteTradeChildren(
				Map<Integer, List<Integer>> firstSiteTradeChildren) {
			this.firstSiteTradeChildren = firstSiteTradeChildren;
		}

		public void setTradeInfoMap(Map<Integer, TradeInfo> tradeInfoMap) {
			this.tradeInfoMap = tradeInfoMap;
		}

		public void setSiteIdMapByTradeId(
				Map<Integer, List<Integer>> siteIdMapByTradeId) {
			this.siteIdMapByTradeId = siteIdMapByTradeId;
		}
	}
	
	
	/**
	 * A null or empty list leaves all caches unchanged; otherTrades must not be null. Sites must
	 * be ordered so each first trade forms one contiguous run, and each second trade a run inside
	 * it; an id that appears in two separate runs keeps only the last range. It fills statistics,
	 * reverse indexes and ranges, calls initMap, and then clears USCbuffer so memoized site lists
	 * are rebuilt.
	 */
	@SuppressWarnings("unchecked")
    public static void setSiteInfoList(List<BDSiteInfo> siteInfoList, List<Integer> otherTrades){
		if(siteInfoList == null){
			return;
		}
		int size = siteInfoList.size(); 
		if(size == 0){
			return;
		}
		siteInfoCache.setSiteInfoList(siteInfoList);
		siteInfoCache.setAllSiteNum(siteInfoList.size());
		siteInfoCache.getSiteIdMap().clear();
		
		// Int sums over sites whose parent id is 0, used for the average price below.
		int clks = 0;	//父id为0的网站点击之和
		int cost = 0;	//父id为0的网站消费之和
		List<Double> rateCompetes = new ArrayList<Double>(size);
		Map<Integer, Integer> reverseIndexBySiteId = new HashMap<Integer, Integer>(siteInfoList.size(),1);
		Map<String, Integer> reverseIndexBySiteUrl = new HashMap<String, Integer>(siteInfoList.size(),1);
		List<Integer> canViewSiteIdList = new ArrayList<Integer>(size);
		Map<Integer, int[]> siteTradeIndex= new HashMap<Integer, int[]>(256,1);
		Map<Integer, int[]> siteTradeMainIndex= new HashMap<Integer, int[]>(256,1);
		List<Integer> subTradeIndex = new ArrayList<Integer>(size);
		int i = 0;
		int start = 0;
		int secondStart = 0;
		int mainstart = 0;
		int secondmainstart = 0;
		int j = 0;
		int k = 0;
		for (; i < size; i++) {
			BDSiteInfo info = siteInfoList.get(i);
			// 计算一级行业、二级行业对应的网站下标范围
			if(info.getParentid() == 0){
				cost += info.getCost();
				clks += info.getClks();
			}
			rateCompetes.add((double)(info.getRatecmp()));
			reverseIndexBySiteId.put(info.getSiteid(), i);
			// Url keys are lowercased, so url lookups must pass lowercase text.
			reverseIndexBySiteUrl.put(info.getSiteurl().toLowerCase(), i);
			if(info.isCanView()){
				canViewSiteIdList.add(i);
				siteInfoCache.getSiteIdMap().put(info.getSiteurl().toLowerCase(), info.getSiteid());
			}
			
			// A change in trade id from the previous site closes that trade's run as [start, i-1].
			// Example: first trade ids 5, 5, 7 put 5 to [0, 1] at i = 2, and the closing step
			// after the loop puts 7 to [2, 2].
			if(i > 0){
				if(info.getFirsttradeid()!= siteInfoList.get(i-1).getFirsttradeid()){
					siteTradeIndex.put(siteInfoList.get(i-1).getFirsttradeid(), new int[]{start,i-1});
					start = i;
				}
				if(info.getSecondtradeid()!=siteInfoList.get(i-1).getSecondtradeid()){
					siteTradeIndex.put(siteInfoList.get(i-1).getSecondtradeid(), new int[]{secondStart,i-1});
					secondStart = i;
				}
			}
			// Same run detection, but over positions j in subTradeIndex, comparing each included
			// site with the previously included one.
			if(info.isCanView() && info.isMain() && !otherTrades.contains(info.getFirsttradeid())
					&& !otherTrades.contains(info.getSecondtradeid())){
				subTradeIndex.add(i);
				if(j> 0){
					if(info.getFirsttradeid()!= siteInfoList.get(subTradeIndex.get(j-1)).getFirsttradeid()){
						siteTradeMainIndex.put(siteInfoList.get(subTradeIndex.get(j-1)).getFirsttradeid(), new int[]{mainstart,j-1});
						mainstart = j;
					}
					if(info.getSecondtradeid()!=siteInfoList.get(subTradeIndex.get(j-1)).getSecondtradeid()){
						siteTradeMainIndex.put(siteInfoList.get(subTradeIndex.get(j-1)).getSecondtradeid(), new int[]{secondmainstart,j-1});
						secondmainstart = j;
					}
				}
				j++;
			}
		}
		// Closes the last runs; i equals size here.
		if(i>0){
			siteTradeIndex.put(siteInfoList.get(i-1).getFirsttradeid(), new int[]{start,i-1});
			start = i;
			siteTradeIndex.put(siteInfoList.get(i-1).getSecondtradeid(), new int[]{secondStart,i-1});
			secondStart = i;
		}
		if(j>0){
			if(j > mainstart){
				siteTradeMainIndex.put(siteInfoList.get(subTradeIndex.get(j-1)).getFirsttradeid(), new int[]{mainstart,j-1});
				mainstart = j;
			}
			if(j > secondmainstart){
				siteTradeMainIndex.put(siteInfoList.get(subTradeIndex.get(j-1)).getSecondtradeid(), new int[]{secondmainstart,j-1});
				secondmainstart = i;
			}
		}
		Collections.sort(rateCompetes);
		
		if(clks == 0){
			siteInfoCache.setAvgPrice(0);
		}else{
			// Cost divided by clicks, rounded half up to an int: 1000/300 gives 3, and 1000/400 =
			// 2.5 gives 3. Zero clicks give 0 instead of dividing.
			siteInfoCache.setAvgPrice((new BigDecimal(cost)).divide(
	                new BigDecimal(clks),0,BigDecimal.ROUND_HALF_UP).intValue());
		}
		// Takes index min((size+1)/2, size-1) of the sorted list: size 1 gives 0, size 4 gives 2,
		// size 5 gives 3.
		siteInfoCache.setMedianRateCompete(rateCompetes.get(Math.min((size+1)/2, size-1)));
		siteInfoCache.setMinRateCompete(rateCompetes.get(0));
		siteInfoCache.setCanViewSiteIdList(canViewSiteIdList);
		siteInfoCache.setReverseIndexBySiteId(reverseIndexBySiteId);
		siteInfoCache.setReverseIndexBySiteUrl(reverseIndexBySiteUrl);
		tradeInfoCache.setSubTradeIndex(subTradeIndex);
		tradeInfoCache.setSiteTradeIndex(siteTradeIndex);
		tradeInfoCache.setSiteTradeMainIndex(siteTradeMainIndex);
		
		// Runs after the ranges are set, since initMap reads siteTradeIndex.
		tradeInfoCache.initMap();
		
		USCbuffer.clear();
	}
	/**
     * <p>
     * 设置行业信息
     * </p>
     * @param list
     */
    public static void setTradeInfoList(List<TradeInfo> list) {
    	// Builds the trade tree from a flat list; a null or empty list changes nothing. Every
    	// trade's name and parent are recorded. A child with viewstat other than 1 is counted and
    	// listed under its parent, and a child with viewstat 1 is skipped. A first-level trade
    	// with viewstat 0 or 2 gets a count of 0 if none exists; only viewstat 0 adds to
    	// firstTradeNum, and viewstat 1 goes to otherFirsttrade.
    	if (null == list || list.isEmpty()) {
			return;
		}
    	int listSize = list.size();
    	Map<Integer,Integer> firstSiteTradeChildrenSum = new HashMap<Integer,Integer>(256);
    	Map<Integer,String> firstSiteTradeChildrenName = new HashMap<Integer,String>(256);
    	Map<Integer,Integer> siteTradeLevel = new HashMap<Integer,Integer>(256);
    	Map<Integer,List<Integer>> firstSiteTradeChildren = new HashMap<Integer,List<Integer>>(256);
    	TradeInfo trade = null;
    	int firstTradeNum = 0;
    	List<Integer> otherFirsttrade = new ArrayList<Integer>(1);
    	for (int i=0; i < listSize;i++){
    		trade = list.get(i);
    		firstSiteTradeChildrenName.put(trade.getTradeid(), trade.getTradename());
    		siteTradeLevel.put(trade.getTradeid(), trade.getParentid());
    		
    		Integer tradeId = firstSiteTradeChildrenSum.get(trade.getParentid());
    		List<Integer> siteTradeChildren = firstSiteTradeChildren.get(trade.getParentid());
    		if(trade.getParentid() !=0 && trade.getViewstat() != 1){
    			tradeId = tradeId==null?1:(tradeId+1);

    			/*将行业Id记在父行业下，比如父行业Id是12, 下面有一个子行业Id是17，那么就在key是12的map中，增加一个17*/
    			if(siteTradeChildren == null){
    				siteTradeChildren = new ArrayList<Integer>();
            		firstSiteTradeChildren.put(trade.getParentid(), siteTradeChildren);
            	}
            	siteTradeChildren.add(trade.getTradeid());
    			
        		firstSiteTradeChildrenSum.put(trade.getParentid(), tradeId);
    		}else if(trade.getParentid()==0){
    			if(trade.getViewstat()==0){
    				// Putting 0 only when absent keeps counts from children listed before their
    				// parent; children 17 and 18 under 12 give 12 a count of 2 either way.
    				tradeId = firstSiteTradeChildrenSum.get(trade.getTradeid());
    				if(tradeId == null){
        				firstSiteTradeChildrenSum.put(trade.getTradeid(), 0);
        			}
        			firstTradeNum++;
    			}else if(trade.getViewstat()==1){
    				otherFirsttrade.add(trade.getTradeid());
    			}else if(trade.getViewstat() == 2){
    				tradeId = firstSiteTradeChildrenSum.get(trade.getTradeid());
    				if(tradeId == null){
        				firstSiteTradeChildrenSum.put(trade.getTradeid(), 0);
        			}
    			}
    			
    		}
    	}
    	// All results replace the cache fields at once, after the loop.
    	tradeInfoCache.setFirstSiteTradeChildrenSum(firstSiteTradeChildrenSum);
    	tradeInfoCache.setSiteTradeNameList(firstSiteTradeChildrenName);
    	tradeInfoCache.setSiteTradeLevel(siteTradeLevel);
    	tradeInfoCache.setFirstTradeNum(firstTradeNum);
    	tradeInfoCache.setOtherFirstTrade(otherFirsttrade);
    	tradeInfoCache.setAllTrade(list);
    	tradeInfoCache.setFirstSiteTradeChildren(firstSiteTradeChildren);
		return;
	}
    
    /**
     * Negative ids give 0, ids below 100 map to themselves and others drop two digits: 305 gives
     * 3, 1201 gives 12 and 99 gives 99.
     */
    private static int getParentTradeId(int adtradeId){
		if(adtradeId < 0){
			return 0;
		}
		if(adtradeId < 100){
			return adtradeId;
		}else{
			return adtradeId / 100;
		}
	}
    
    public static boolean  contains(int adtradeId){
		// Membership test against a fixed set of three values.
		final int[] source = new int[]{3,4,32};
		for(int i = 0; i < source.length; i++){
			if(source[i] == adtradeId){
				return true;
			}
		}
		return false;
	}
    
    /**
     * IP ranges to region info; a lookup builds a one-address section and relies on IPSection
     * ordering to match a stored section.
     */
    public static class IpMapCache implements Serializable{

    	private Map<IPSection,IPRegionWrapper> ipMap = new TreeMap<IPSection,IPRegionWrapper>();
		
    	public IpMapCache() {
			super();
		}

		/**
		 * Replaces the default TreeMap with the given map as is.
		 */
		public void setIpMap(Map<IPSection, IPRegionWrapper> ipMap) {
			this.ipMap = ipMap;
		}
		
		public IPRegionWrapper getRegionInfoByIp(String ip) {
			return this.ipMap.get(new IPSection(convertIpToLong(ip), convertIpToLong(ip)));
		}

		public static long convertIpToLong(String ipAdress) {
    		String checkIp[] = ipAdress.split("\\.",4);
    		long intIp = 0;
    		int j=0;
    		for (int i = 3; i >= 0 && j <= 3;) {
    			intIp += Integer.parseInt(checkIp[j++]) * Math.pow(256, i--);
    		}
    		return intIp;
    	}
	}
	
	/**
	 * 北斗和系统间地区ID映射信息缓存
	 */
	public static class RegionIdMapCache implements Serializable {
		
		/**
		 * Null until set; BiMap forbids duplicate values, so each system id maps back to exactly
		 * one id.
		 */
		private BiMap<Integer, Integer> beidouToSysRegionIdBiMap;
		
		
		public void setBeidouToSysRegionIdBiMap(
				BiMap<Integer, Integer> beidouToSysRegionIdBiMap) {
			this.beidouToSysRegionIdBiMap = beidouToSysRegionIdBiMap;
		}

		public Integer getSysRegionIdByBeidou(final Integer beidouRegionId) {
			return beidouToSysRegionIdBiMap.get(beidouRegionId);
		}
		
		public Integer getBeidouRegionIdBySys(final Integer sysRegionId) {
			// inverse() is a view over the same map, so both directions stay consistent.
			return beidouToSysRegionIdBiMap.inverse().get(sysRegionId);
		}
	}
}
