/*
 * Loads a site's URL records through the DAO and narrows each record's display type, support type
 * and size list to what the site's cached size info allows, removing records left with nothing. It
 * then ranks the records by search count, largest first, and keeps a top N per group. Most finders
 * follow the same path: DAO load, processUrlDetailInfoList, filter or group, sort with
 * UrlSrchsComparator, truncate, then one findUrlBySign call that fills in the URL of each kept
 * record. Site size info comes from UnionSiteCache.siteSizeCache, matched by siteId with a linear
 * scan. The DAO field must be set through setUrlDetailInfoDao before any finder runs.
 */
package com.baidu.beidou.tool.service.impl;

import com.baidu.beidou.cprogroup.constant.SiteConstant;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.tool.dao.UrlDetailInfoDao;
import com.baidu.beidou.tool.service.UrlDetailInfoMgr;
import com.baidu.beidou.tool.vo.SiteSizeInfo;
import com.baidu.beidou.tool.vo.SizeInfo;
import com.baidu.beidou.tool.vo.UrlDetailInfo;
import com.baidu.beidou.tool.vo.UrlSign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @desc 查询url基本信息的管理实现类
 */
public class UrlDetailInfoMgrImpl implements UrlDetailInfoMgr {
    
    private static final Log LOG = LogFactory.getLog(UrlDetailInfoMgrImpl.class);
    
    // 数据层
    private UrlDetailInfoDao urlDetailInfoDao;
    
    /**
     * @see com.baidu.beidou.tool.service.UrlDetailInfoMgr#findUrlDetailInfo(int,
     *      int)
     */
    public List<UrlDetailInfo> findUrlDetailInfo(int siteId, int urlSizeCategoryTop) {
        List<UrlDetailInfo> urlDetailInfoList = urlDetailInfoDao.findUrlDetailInfo(siteId);
        // Filtering runs before the null check below; it returns at once on a null list, and it
        // may clear or shrink the list in place.
        processUrlDetailInfoList(urlDetailInfoList);
        
        // The DAO has already been queried here, so a non-positive urlSizeCategoryTop still costs
        // one load before returning an empty list.
        if (urlDetailInfoList == null || urlSizeCategoryTop <= 0) {
            return new ArrayList<UrlDetailInfo>();
        }
        
        List<UrlDetailInfo> result = new ArrayList<UrlDetailInfo>();
        // urlSizeList keeps sizes in first-seen order, which fixes the order groups are visited
        // below, while sizeMap holds each size's records; List.contains makes each lookup linear
        // in the number of sizes.
        List<Integer> urlSizeList = new ArrayList<Integer>();
        Map<Integer, List<UrlDetailInfo>> sizeMap = new HashMap<Integer, List<UrlDetailInfo>>();
        List<UrlDetailInfo> textGroup = new ArrayList<UrlDetailInfo>();
        for (UrlDetailInfo urlInfo : urlDetailInfoList) {
            int supportType = urlInfo.getSupportType();
            // Only the exact values 1 and 3 count as text here, and display needs bit 0.
            if ((supportType == 1 || supportType == 3) && (urlInfo.getDisplayType() & 1) > 0) {
                textGroup.add(urlInfo);
            }
            List<Integer> sizeList = urlInfo.getSizeList();
            // After filtering, every kept record carries the non-null list built by
            // processUrlSizeInfo, so this loop does not meet a null size list.
            for (Integer i : sizeList) {
                if (urlSizeList.contains(i)) {
                    sizeMap.get(i).add(urlInfo);
                } else {
                    urlSizeList.add(i);
                    List<UrlDetailInfo> list = new ArrayList<UrlDetailInfo>();
                    list.add(urlInfo);
                    sizeMap.put(i, list);
                }
            }
        }
        
        Comparator<UrlDetailInfo> comp = new UrlSrchsComparator();
        for (Integer sizeId : urlSizeList) {
            List<UrlDetailInfo> list = sizeMap.get(sizeId);
            Collections.sort(list, comp);
            // Each size adds at most urlSizeCategoryTop records, and a record already taken
            // through an earlier size is skipped; for example, with top 2, size 10 sorted as
            // [A,B,C] and size 20 as [B,D], the result is A,B,D.
            for (int index = 0; index < urlSizeCategoryTop && index < list.size(); index++) {
                UrlDetailInfo info = list.get(index);
                if (!result.contains(info)) {    // 列表去重
                    result.add(info);
                }
            }
        }
        Collections.sort(textGroup, comp);
        // The text group then adds its own top N under the same duplicate check, so the result can
        // hold up to (number of sizes + 1) times N records.
        for (int index = 0; index < urlSizeCategoryTop && index < textGroup.size(); index++) {
            UrlDetailInfo info = textGroup.get(index);
            if (!result.contains(info)) {    // 列表去重
                result.add(info);
            }
        }
        // Re-sorting merges all groups into one descending order; Collections.sort is stable, so
        // equal search counts keep their insertion order.
        Collections.sort(result, comp);
        List<UrlSign> signList = new ArrayList<UrlSign>();
        for (UrlDetailInfo info : result) {
            signList.add(info.getSign());
        }
        // A single batched lookup fetches URLs for all kept signs; each record gets whatever
        // signMap.get returns, which is null for a sign the map lacks.
        Map<UrlSign, String> signMap = urlDetailInfoDao.findUrlBySign(siteId, signList);
        for (UrlDetailInfo info : result) {
            info.setUrl(signMap.get(info.getSign()));
        }
        return result;
    }
    
    /**
     * @see com.baidu.beidou.tool.service.UrlDetailInfoMgr#findUrlDetailInfoByUnit
     *      (int, int, int, int)
     *      对URL进行筛选
     *      如果unitType = 0，取网址搜索量
     *      如果unitType = 1，取通投网址
     *      其他unitType，取详细尺寸网址
     */
    public List<UrlDetailInfo> findUrlDetailInfoByUnit(int siteId, int unitType, int sizeId,
            int urlUnitTop) {
        List<UrlDetailInfo> urlDetailInfoList = urlDetailInfoDao.findUrlDetailInfo(siteId);
        processUrlDetailInfoList(urlDetailInfoList);
        if (urlDetailInfoList == null || urlUnitTop <= 0) {
            return new ArrayList<UrlDetailInfo>();
        }
        
        List<UrlDetailInfo> result = new ArrayList<UrlDetailInfo>();
        Comparator<UrlDetailInfo> comp = new UrlSrchsComparator();
        
        // Type 0 applies no capability test, so every record that survived site filtering competes
        // on search count alone.
        if (unitType == 0) {      // 按网址搜索量进行排序
            List<UrlDetailInfo> tmpList = new ArrayList<UrlDetailInfo>();
            for (UrlDetailInfo info : urlDetailInfoList) {
                tmpList.add(info);
            }
            
            Collections.sort(tmpList, comp);
            for (int index = 0; index < urlUnitTop && index < tmpList.size(); index++) {
                UrlDetailInfo info = tmpList.get(index);
                if (!result.contains(info)) {    // 列表去重
                    result.add(info);
                }
            }
        } else if (unitType == 1) {    // 取通投网址
            List<UrlDetailInfo> tmpList = new ArrayList<UrlDetailInfo>();
            for (UrlDetailInfo info : urlDetailInfoList) {
                // Same text test as in findUrlDetailInfo: support type exactly 1 or 3 and display
                // bit 0 set.
                if ((info.getSupportType() == 1 || info.getSupportType() == 3)
                        && (info.getDisplayType() & 1) > 0) {
                    tmpList.add(info);
                }
            }
            
            Collections.sort(tmpList, comp);
            for (int index = 0; index < urlUnitTop && index < tmpList.size(); index++) {
                UrlDetailInfo info = tmpList.get(index);
                if (!result.contains(info)) {    // 列表去重
                    result.add(info);
                }
            }
            
        } else {    // 取详细尺寸网址
            // 如果sizeId不为0则取该sizeId下的，否则取全部详细尺寸的
            List<UrlDetailInfo> tmpList = new ArrayList<UrlDetailInfo>();
            // A non-zero sizeId also requires that size to be in the record's filtered size list;
            // contains boxes the int and matches by Integer equality.
            if (sizeId != 0) {
                for (UrlDetailInfo info : urlDetailInfoList) {
                    if ((info.getSupportType() == 2 || info.getSupportType() == 3)
                            && info.getSizeList().contains(sizeId)) {
                        tmpList.add(info);
                    }
                }
            } else {
                for (UrlDetailInfo info : urlDetailInfoList) {
                    if ((info.getSupportType() == 2 || info.getSupportType() == 3)) {
                        tmpList.add(info);
                    }
                }
            }
            
            Collections.sort(tmpList, comp);
            for (int index = 0; index < urlUnitTop && index < tmpList.size(); index++) {
                UrlDetailInfo info = tmpList.get(index);
                if (!result.contains(info)) {    // 列表去重
                    result.add(info);
                }
            }
        }
        
        // No final re-sort is needed, since each branch has already sorted its single candidate
        // list.
        List<UrlSign> signList = new ArrayList<UrlSign>();
        for (UrlDetailInfo info : result) {
            signList.add(info.getSign());
        }
        Map<UrlSign, String> signMap = urlDetailInfoDao.findUrlBySign(siteId, signList);
        for (UrlDetailInfo info : result) {
            info.setUrl(signMap.get(info.getSign()));
        }
        return result;
    }
    
    /**
     * 按网址搜索量从大到小排序
     */
    private class UrlSrchsComparator implements Comparator<UrlDetailInfo> {
        
        /**
         * Returns -1 when obj1 has more searches, which puts larger counts first; comparing
         * explicitly cannot overflow the way srchs2 - srchs1 could.
         */
        public int compare(UrlDetailInfo obj1, UrlDetailInfo obj2) {
            int srchs1 = obj1.getSrchs();
            int srchs2 = obj2.getSrchs();
            if (srchs1 > srchs2) {
                return -1;
            } else if (srchs1 == srchs2) {
                return 0;
            } else {
                return 1;
            }
        }
        
    }
    
    /**
     * 根据网站的尺寸信息修正网址尺寸信息
     * 
     * @param siteSizeInfo
     * @param urlInfo
     * @return 可能为空的对象，需要对对象内容进行验证
     */
    private SizeInfo processUrlSizeInfo(SiteSizeInfo siteSizeInfo, SizeInfo urlInfo) {
        // The default result has zero display and support types and an empty size list; callers
        // treat a zero type as rejection, so the null-input and no-overlap exits both mean drop.
        SizeInfo processedResult = new SizeInfo();
        processedResult.setDisplayType(0);
        processedResult.setSupportType(0);
        processedResult.setSizeList(new ArrayList<Integer>());
        
        // 参数校验
        if (siteSizeInfo == null || urlInfo == null) {
            return processedResult;
        }
        
        // 根据网站的尺寸支持进行修正
        int processedDisplayType = urlInfo.getDisplayType() & siteSizeInfo.getDisplayType();
        // ANDing keeps only the capability bits both the URL and the site have; for example, URL
        // support 3 and site support 2 give 2.
        int processedSupportType = urlInfo.getSupportType() & siteSizeInfo.getSuportType();
        if (processedDisplayType == 0 || processedSupportType == 0) {
            return processedResult;
        }
        
        processedResult.setDisplayType(processedDisplayType);
        processedResult.setSupportType(processedSupportType);
        
        // 修正尺寸列表
        if (siteSizeInfo != null && urlInfo.getSizeList() != null) {
            // Only sizes the site also allows are copied, in the URL's own order, into the fresh
            // list of the result; the site's size list must be non-null whenever the URL has
            // sizes.
            List<Integer> allowedSizeList = siteSizeInfo.getSizeList();
            for (Iterator<Integer> sizeIterator = urlInfo.getSizeList().iterator(); sizeIterator
                    .hasNext();) {
                Integer sizeId = sizeIterator.next();
                if (allowedSizeList.contains(sizeId)) {
                    processedResult.getSizeList().add(sizeId);
                }
            }
        }
        
        // When no size survives, a support type without bit 0 has its display type zeroed, so the
        // caller drops it; otherwise only display bit 0 is kept. For example, support 3 and
        // display 3 with no sizes give display 1, while support 2 gives display 0.
        if (processedResult.getSizeList().size() == 0) {
            if ((processedResult.getSupportType() & 0x1) == 0) {
                processedResult.setDisplayType(0);
            } else {
                processedResult.setDisplayType(processedResult.getDisplayType() & 0x1);
            }
        }
        
        return processedResult;
    }
    
    /**
     * 对网址详细信息进行整理，根据网站的尺寸支持信息对网址列表进行过滤
     * @param urlList
     */
    private void processUrlDetailInfoList(List<UrlDetailInfo> urlList) {
        // A null or empty list is left untouched, so callers must still check for null themselves.
        if (urlList == null || urlList.size() == 0) {
            return;
        }
        
        SiteSizeInfo siteSizeInfo = null;
        // The site id comes from the first record, on the premise that the DAO returned records
        // for a single site.
        int siteId = urlList.get(0).getSiteId();
        List<SiteSizeInfo> allSiteSizeInfo = UnionSiteCache.siteSizeCache.getSiteSizeInfo();
        for (SiteSizeInfo tmpSitSizeInfo : allSiteSizeInfo) {
            if (tmpSitSizeInfo.getSiteId() == siteId) {
                siteSizeInfo = tmpSitSizeInfo;
                break;
            }
        }
        
        // With no cache entry for the site, every record is removed, so the finders return empty
        // results.
        if (siteSizeInfo == null) {    // 网站对应的尺寸信息为空
            urlList.clear();
            return;
        }
        
        // Rejected records are removed through the iterator, which needs the DAO's list to support
        // removal.
        for (Iterator<UrlDetailInfo> iterator = urlList.iterator(); iterator.hasNext();) {
            UrlDetailInfo urlDetailInfo = iterator.next();
            SizeInfo urlInfo = new SizeInfo();
            urlInfo.setSupportType(urlDetailInfo.getSupportType());
            urlInfo.setDisplayType(urlDetailInfo.getDisplayType());
            urlInfo.setSizeList(urlDetailInfo.getSizeList());
            
            SizeInfo processedResult = processUrlSizeInfo(siteSizeInfo, urlInfo);
            if (processedResult.getDisplayType() == 0 || processedResult.getSupportType() == 0) {
                // 剔除不符合要求的网址
                iterator.remove();
            } else {
                // 如果符合要求则进行处理
                urlDetailInfo.setDisplayType(processedResult.getDisplayType());
                urlDetailInfo.setSupportType(processedResult.getSupportType());
                // The record's size list is replaced by the filtered copy, so later grouping only
                // sees sizes the site allows.
                urlDetailInfo.setSizeList(processedResult.getSizeList());
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.tool.service.UrlDetailInfoMgr#findUrlSizeInfo(int, com.baidu.beidou.tool.vo.UrlSign)
     */
    public SizeInfo findUrlSizeInfo(int siteId, UrlSign sign) {
        // If the site has no cache entry or the DAO returns null, processUrlSizeInfo yields the
        // zeroed default rather than null.
        SizeInfo sizeInfo = urlDetailInfoDao.findUrlSizeInfo(siteId, sign);
        
        SiteSizeInfo siteSizeInfo = null;
        List<SiteSizeInfo> allSiteSizeInfo = UnionSiteCache.siteSizeCache.getSiteSizeInfo();
        for (SiteSizeInfo tmpSitSizeInfo : allSiteSizeInfo) {
            if (tmpSitSizeInfo.getSiteId() == siteId) {
                siteSizeInfo = tmpSitSizeInfo;
                break;
            }
        }
        
        SizeInfo processedSizeInfo = processUrlSizeInfo(siteSizeInfo, sizeInfo);
        return processedSizeInfo;
    }
    
    /*
     * (non-Javadoc)
     * @see com.baidu.beidou.tool.service.UrlDetailInfoMgr#findTopNUrlDetailInfoGroupBySizeOrderBySrch(int, int)
     *  从网址拆分的角度：
     *  按尺寸对网址分组，通投网址放在key为0的分组中
     *  对于每个分组，按srch值从大到小排序，取出前urlSizeCategoryTopN条
     */
    public Map<Integer, List<UrlDetailInfo>> findTopNUrlDetailInfoGroupBySizeOrderBySrch(int siteId, int urlSizeCategoryTopN) {
        Map<Integer, List<UrlDetailInfo>> sizeMap = new HashMap<Integer, List<UrlDetailInfo>>();
        List<UrlSign> signList = new ArrayList<UrlSign>();
        Map<UrlSign, UrlDetailInfo> detailMap = new HashMap<UrlSign, UrlDetailInfo>();
        
        List<UrlDetailInfo> urlDetailInfoList = urlDetailInfoDao.findUrlDetailInfo(siteId);
        processUrlDetailInfoList(urlDetailInfoList);
        
        // CollectionUtils.isEmpty covers both null and empty lists, so either case returns the
        // empty map without a URL lookup.
        if (CollectionUtils.isEmpty(urlDetailInfoList) || urlSizeCategoryTopN <= 0) {
            return sizeMap;
        }
            
        for (UrlDetailInfo urlInfo : urlDetailInfoList) {
            List<Integer> sizeList = urlInfo.getSizeList();
            for (Integer i : sizeList) {
                List<UrlDetailInfo> list = null;
                if(sizeMap.containsKey(i)) {
                    list = sizeMap.get(i);
                } else {
                    list = new ArrayList<UrlDetailInfo>();
                    sizeMap.put(i, list);
                }
                list.add(urlInfo);
            }
            
            // 将通投网址保存起来
            if(SiteConstant.bitOp_supports(urlInfo.getSupportType(), 1) &&
                    SiteConstant.bitOp_supports(urlInfo.getDisplayType(), 1)) {
                List<UrlDetailInfo> list = null;
                if(sizeMap.containsKey(0)) {
                    list = sizeMap.get(0);
                } else {
                    list = new ArrayList<UrlDetailInfo>();
                    sizeMap.put(0, list);
                }
                list.add(urlInfo);
            }
        }
        
        // Calling put with a key that is already present only replaces a value, which is not a
        // structural change, so iterating keySet here does not throw
        // ConcurrentModificationException.
        for (Integer key : sizeMap.keySet()) {
            List<UrlDetailInfo> urls = sizeMap.get(key);
            Collections.sort(urls, new UrlSrchsComparator());
            // subList returns a view backed by the sorted list, so the map holds views of the full
            // lists, not copies.
            urls = urls.size() <= urlSizeCategoryTopN ? urls : urls.subList(0, urlSizeCategoryTopN);
            sizeMap.put(key, urls);
            
            // 将需要的detail放到detailMap中，用于后续访问数据层获取对应的url
            for (UrlDetailInfo urlInfo : urls) {
                // Keying by sign collapses a record that appears in several groups, so each sign
                // is looked up only once.
                detailMap.put(urlInfo.getSign(), urlInfo);
            }
        }
        
        signList.addAll(detailMap.keySet());
        
        // 通过查询条件签名，获取到对应的url列表，val为url
        Map<UrlSign, String> signMap = this.urlDetailInfoDao.findUrlBySign(siteId, signList);
        
        // 设置网址
        for(UrlDetailInfo info : detailMap.values()) {
            // The records are shared across groups, so setting the URL once updates it in every
            // group that holds the record.
            info.setUrl(signMap.get(info.getSign()));
        }
        return sizeMap;
    }
    
    /**
     * 获取网址信息
     * @param siteId 网站ID
     * @param displayType 展现形式,文字、图片
     * @param supportType 支持形式,通投、网址、尺寸
     * @return 网址信息列表
     */
    public List<UrlDetailInfo> findUrlDetailInfoOrderBySrch(Integer siteId, int displayType, int supportType) {
        // This finder passes straight through to the DAO, with none of the site-size filtering,
        // grouping or URL lookup the other finders apply.
        return urlDetailInfoDao.findSortUrlDetailInfoByType(siteId, displayType, supportType);
    }

    public UrlDetailInfoDao getUrlDetailInfoDao() {
        return urlDetailInfoDao;
    }

    public void setUrlDetailInfoDao(UrlDetailInfoDao urlDetailInfoDao) {
        this.urlDetailInfoDao = urlDetailInfoDao;
    }
    
}
