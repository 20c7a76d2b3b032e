/*
 * Computes a plan's or group's site summary from chosen site ids and trade ids, reading the static
 * caches in UnionSiteCache and WhiteListCache. genSiteInfo drives the flow: trades pass the
 * whitelist step, and sites are kept only if their display type fits the group type. Both are then
 * turned into positions in siteInfoCache's site info list, merged without duplicates, counted, and
 * reduced to one cmplevel. Every method is static and keeps no state of its own.
 */
package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.constant.SiteConstant;
import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.constant.WhiteListCache;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;
import com.baidu.beidou.cprogroup.vo.SiteSumInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UnionSiteCalculator {

    private static final Log LOG = LogFactory.getLog(UnionSiteCalculator.class);

    /**
     * 生成投放计划或推广组对应的网站信息，WEB使用。
     *
     * @param siteIds
     * @param tradeIds
     * @param userid
     * @param groupType
     * @return
     */
    public static SiteSumInfo genSiteInfo(List<Integer> siteIds, List<Integer> tradeIds, int userid, int groupType) {

        // Null inputs become empty lists so the filters below can iterate or copy them; with both
        // empty, siteSum is 0 and cmpLevel is 0.
        if (siteIds == null) {
            siteIds = new ArrayList<Integer>(0);
        }

        if (tradeIds == null) {
            tradeIds = new ArrayList<Integer>(0);
        }

        // 根据组全局体验帐户过滤行业
        List<Integer> tradeIdList = filterByWhiteListTrades(userid, tradeIds);

        // 根据推广目的验证网站类型，& 操作
        int displayType = SiteConstant.getDisplayTypeFromGroupType(groupType);

        // 根据DistplayType过滤网站
        List<Integer> siteIdList = filterByDisplayType(displayType, siteIds);
        // Positions from trades and from sites go into one set, so a site reached through a chosen
        // trade and also chosen directly counts once in siteSum.
        List<Integer> distictSiteSeqs = getDistictSiteSeqs(tradeIdList, siteIdList, displayType);

        SiteSumInfo siteSumInfo = new SiteSumInfo();
        siteSumInfo.setSiteTradeList(tradeIdList);
        siteSumInfo.setSiteSum(distictSiteSeqs.size());
        siteSumInfo.setCmpLevel(genGroupCmpLevel(distictSiteSeqs));
        // siteList holds the filtered site ids, not positions, while siteSum and cmpLevel come
        // from positions.
        siteSumInfo.setSiteList(siteIdList);
        return siteSumInfo;
    }

    public static List<Integer> getDistictSiteSeqs(List<Integer> siteTradeIds, List<Integer> siteIds, int displayType) {
        List<Integer> distictSiteSeqs = new ArrayList<Integer>();

        List<Integer> siteTradeIndex = getSiteTradeIndex(siteTradeIds, displayType);
        List<Integer> siteIndex = getSiteIndex(siteIds);

        Set<Integer> seqSet = new HashSet<Integer>();
        seqSet.addAll(siteTradeIndex);
        seqSet.addAll(siteIndex);

        distictSiteSeqs.addAll(seqSet);

        return distictSiteSeqs;
    }

    /**
     * Concatenates the list the trade cache holds for each trade and displayType, skipping trades
     * with none; duplicates across trades are left for the caller's set to remove.
     */
    public static List<Integer> getSiteTradeIndex(List<Integer> siteTradeIds, int displayType) {
        if (CollectionUtils.isEmpty(siteTradeIds)) {
            return new ArrayList<>(0);
        }

        List<Integer> siteTradeIndexList = new ArrayList<Integer>();

        for (Integer tradeId : siteTradeIds) {
            List<Integer> ids = UnionSiteCache.tradeInfoCache.getSiteList(tradeId, displayType);
            if (CollectionUtils.isEmpty(ids)) {
                continue;
            }
            siteTradeIndexList.addAll(ids);
        }

        return siteTradeIndexList;
    }

    /**
     * Maps each site id to its position through the reverse index, skipping unknown ids;
     * duplicates stay.
     */
    public static List<Integer> getSiteIndex(List<Integer> siteIds) {
        if (CollectionUtils.isEmpty(siteIds)) {
            return new ArrayList<>(0);
        }
        List<Integer> siteList = new ArrayList<Integer>(siteIds.size());
        for (Integer siteId : siteIds) {

            if (UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(siteId) == null) {
                continue;
            }

            siteList.add(UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(siteId));
        }

        return siteList;
    }

    /**
     * 计算组对应的网站的cmplevel，取网站数最多的cmplevel，取值同等取高
     *
     * @param siteSeqs
     * @return
     */
    public static Integer genGroupCmpLevel(List<Integer> siteSeqs) {

        // Only levels 0 to 5 have keys, so a site whose cmplevel is outside that range gets a null
        // count below and is not counted.
        Map<Integer, Integer> siteCmplevelMap = new HashMap<Integer, Integer>();
        siteCmplevelMap.put(0, 0);
        siteCmplevelMap.put(1, 0);
        siteCmplevelMap.put(2, 0);
        siteCmplevelMap.put(3, 0);
        siteCmplevelMap.put(4, 0);
        siteCmplevelMap.put(5, 0);

        // Rolling up first drops child sites whose parent is also present, so a parent and its
        // children count once.
        List<Integer> siteSeqsTmp = rollupGroupSiteSeqs(siteSeqs);

        for (Integer siteSeq : siteSeqsTmp) {

            BDSiteInfo info = UnionSiteCache.siteInfoCache.getSiteInfoList().get(siteSeq);

            if (info == null) {
                continue;
            }

            int siteCmpLevel = info.getCmplevel();

            // 统计
            Integer hasNum = siteCmplevelMap.get(siteCmpLevel);
            if (hasNum != null) {
                siteCmplevelMap.put(siteCmpLevel, hasNum + 1);
            }
        }

        // 找出数值个数最多且cmplevel值最大的那个
        int cmplevel = 0;
        // Example: levels 2, 2, 4, 4, 1 give counts 1:1, 2:2, 4:2; the top count 2 is shared by
        // levels 2 and 4 and the tie goes to 4 in either visiting order. If no site was counted, 0
        // is returned.
        int size = 0;
        for (Map.Entry<Integer, Integer> levelInfo : siteCmplevelMap.entrySet()) {
            int value = levelInfo.getValue();
            int level = levelInfo.getKey();

            if (value > 0) {
                if (value > size) {
                    cmplevel = level;
                    size = value;
                } else if (value == size) {
                    if (level > cmplevel) {
                        cmplevel = level;
                    }
                }
            }
        }

        return cmplevel;
    }

    /**
     * Keeps a position when its site has no parent, when the parent cannot be resolved, or when
     * the parent's position is absent from the list; input order is kept. Example: positions 10
     * and 11, where site 11's parent resolves to 10, give just 10.
     */
    public static List<Integer> rollupGroupSiteSeqs(List<Integer> siteSeqs) {
        if (CollectionUtils.isEmpty(siteSeqs)) {
            return new ArrayList<Integer>(0);
        }

        final List<Integer> selected = new ArrayList<Integer>(siteSeqs.size());

        Set<Integer> tmpSiteSeqSet = new HashSet<Integer>(siteSeqs.size());
        for (Integer siteSeq : siteSeqs) {
            tmpSiteSeqSet.add(siteSeq);
        }

        for (Integer siteSeq : siteSeqs) {
            Integer parentSeq = getParentSiteSeq(siteSeq);
            if (siteSeq.equals(parentSeq)) {
                // 当parentSeq不存在时，会返回siteSeq
                selected.add(siteSeq);
                continue;
            }

            // Parent不存在，保留自己
            if (!tmpSiteSeqSet.contains(parentSeq)) {
                selected.add(siteSeq);
            }
        }

        return selected;
    }

    /**
     * Returns the argument itself when parentid is null or 0, the parent's position when the
     * reverse index knows it, and null when there is no site info or the parent id is unknown.
     */
    private static Integer getParentSiteSeq(Integer siteSeq) {
        if (siteSeq == null) {
            return null;
        }

        BDSiteInfo info = UnionSiteCache.siteInfoCache.getSiteInfoList().get(siteSeq);

        if (info == null) {
            return null;
        }

        Integer parentId = info.getParentid();

        if (parentId == null || parentId == 0) {
            return siteSeq;
        }

        Integer index = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(parentId);

        return index;
    }

    /**
     * 过滤网站白名单
     * <p>
     * <b>Note:</b>
     * <ul>
     * <li>userId in UseBaiduSiteUserId ? return itself : filteredList</li>
     *
     * @param userid
     * @param allSeqList
     * @return
     */
    public static List<Integer> filterByWhiteListSites(Integer userid, List<Integer> allSeqList) {
        // Users in useBaiduUsers get the given list itself back; others get a copy with every
        // baiduSites id removed, leaving the input unchanged.
        if (WhiteListCache.useBaiduUsers.has(userid)) {
            return allSeqList;
        }

        List<Integer> seqList = new ArrayList<Integer>(allSeqList.size());
        seqList.addAll(allSeqList);
        seqList.removeAll(WhiteListCache.baiduSites.getIdList());

        return seqList;
    }

    /**
     * 内部函数，按displayType过滤网站List
     *
     * @param displayType
     * @param siteIdList
     * @return
     */
    public static List<Integer> filterByDisplayType(int displayType, List<Integer> siteIdList) {
        // Keeps site ids, not positions, in input order, for sites whose display type supports the
        // requested one; ids missing from the reverse index are logged and dropped.
        List<Integer> seqList = new ArrayList<Integer>();

        List<BDSiteInfo> siteInfoList = UnionSiteCache.siteInfoCache.getSiteInfoList();
        Map<Integer, Integer> reverseIndexBySiteId = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId();
        Integer index = null;
        BDSiteInfo info = null;
        for (Integer seqId : siteIdList) {

            // 取总网站内部seq位置
            index = reverseIndexBySiteId.get(seqId);
            if (index == null) {
                LOG.warn("siteId=" + seqId + " can not be found in UnionSiteCache.siteInfoCache.reverseIndexBySiteId");
                continue;
            }
            // 取网站
            info = siteInfoList.get(index);

            if (SiteConstant.bitOp_supports(info.getDisplayType(), displayType)) {
                seqList.add(seqId);
            }
        }

        return seqList;
    }

    /**
     * 过滤行业白名单
     * <p>
     * <b>Note:</b>
     * <ul>
     * <li>userId in UseBaiduSiteUserId ? return preList : filteredList</li>
     *
     * @param userid
     * @param tradeIds
     * @return
     */
    public static List<Integer> filterByWhiteListTrades(Integer userid, List<Integer> tradeIds) {
        // Users in useBaiduUsers get the same list instance; others get a new list with the same
        // elements.
        if (WhiteListCache.useBaiduUsers.has(userid)) {
            return tradeIds;
        }

        List<Integer> tradeList = new ArrayList<Integer>(tradeIds.size());
        tradeList.addAll(tradeIds);

        // TODO 对于非百度帐户的处理？

        return tradeList;
    }

}
