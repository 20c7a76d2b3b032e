/*
 * Answers icon recommendation requests from the shared index in SystemIconIndexInit. For
 * text-based recommendation it joins the trade names and ad text into one string, has the index
 * rank icon ids by keyword hits and use counts, and converts the ids to Long. The query path first
 * takes icons whose trade and purpose fit, found by a binary search in the trade-sorted icon list.
 * It then narrows them to those indexed under the exact query keyword.
 */
package com.baidu.beidou.cprounit.icon.recommand.impl;

import com.baidu.beidou.cprounit.icon.recommand.RecommandIconService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * 推荐icon的实现类
 *
 */
public class RecommandIconServiceImpl implements RecommandIconService {

    private static final Log LOG = LogFactory.getLog(RecommandIconServiceImpl.class);

    /**
     * 根据推广单元的行业标签和创意的标题、描述推荐icon
     * @Title: getRecommendIconIds
     * @Description: 根据输入字符串，返回按照相关性排序好的iconId列表。
     * @param firstTrade    一级行业
     * @param secondTrade   二级行业
     * @param title         创意标题
     * @param description1  创意描述1
     * @param description2  创意描述2
     * @param number   最多返回的iconId个数，0表示不限制
     * @return 按照推荐值从高到低排序好的iconId列表
     */
    @Override
    public List<Long> getRecommendIconIds(String firstTrade, String secondTrade, String title,
            String description1, String description2, int number){
        // Commas separate the fields, so a dictionary word is found across two fields only if it
        // contains a comma; a null field is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append(firstTrade).append(",").append(secondTrade).append(",")
            .append(title).append(",").append(description1).append(",")
            .append(description2);
        // Mismatch allowance 0 means only exact dictionary words count, and passing no
        // DataForTransfer skips collecting the word list.
        List<String> imglistStr = SystemIconIndexInit.getSortedIcons(sb.toString(), 0, null);
        List<Long> imglistLong = new ArrayList<Long>();
        for (String s: imglistStr) {
            try {
                imglistLong.add(Long.valueOf(s));
            } catch (NumberFormatException e) {
                LOG.error("Error : Invalid icon id : " + s);
            }
            // Checked after each parsed id, so a number of 3 returns the first three valid ids in
            // rank order.
            if (imglistLong.size() == number) {
                break;
            }
        }
        return imglistLong;
    }

    /**
     * 根据查询条件推荐icon。如果有queryWords参数，只返回与其关联的icon；如果没有，则返回行业和用途匹配的全部icon_id列表。
     * @param firstTrade 一级行业
     * @param secondTradeList 二级行业列表
     * @param purposeList 用途列表
     * @param queryWords 查询词
     * @param number 有查询词时最多返回的iconId个数
     * @param needWeight 是否需要权重
     * @return 匹配的iconId列表
     */
    @Override
    public List<Long> getQueryIconIds(String firstTrade, List<String> secondTradeList,
            List<String> purposeList, String queryWords, int number, boolean needWeight) {
        // The TreeSet removes duplicate ids and orders them as strings, so 10 comes before 9; this
        // is the order of the result.
        Set<String> iconByTrade = new TreeSet<String>(getMatchedSublist(firstTrade,
                secondTradeList, purposeList));
        // A lookup on the whole query string, so only a keyword stored verbatim as a trade,
        // purpose or tag name finds icons.
        Set<String> iconByQuery = SystemIconIndexInit.getImgFromKeyInstance().get(queryWords);
        List<Long> imglistLong = new ArrayList<Long>();
        for (String s: iconByTrade) {
            // With no query word, every trade match is returned and number is not applied. With a
            // query word the result is the intersection, capped at number, and an unknown word
            // gives an empty list.
            if (null == queryWords || queryWords.equals("")) {
                imglistLong.add(Long.valueOf(s));
            } else if (null != iconByQuery) {
                if (iconByQuery.contains(s)) {
                    try {
                        imglistLong.add(Long.valueOf(s));
                    } catch (NumberFormatException e) {
                        LOG.error("Error : Invalid icon id : " + s);
                    }
                    if (imglistLong.size() == number) {
                        break;
                    }
                }
            }
        }
        return imglistLong;
    }

    private List<String> getMatchedSublist(String firstTrade, List<String> secondTradeList,
            List<String> purposeList) {
        IconInfo target = new IconInfo();
        target.setFirstTradeName(firstTrade);
        List<IconInfo> iconlist = SystemIconIndexInit.getIconInfoList();
        // Requires iconlist sorted by first-level trade name, which initializeIndex does; pos is
        // any one element of the run with that trade.
        int pos = Collections.binarySearch(iconlist, target);
        List<String> res = new ArrayList<String>();
        if (pos < 0) {
            LOG.warn("Warn : " + target.getMcId() + " " + target.getFirstTradeName());
            return res;
        }
        int left = pos, right = pos + 1;
        Set<String> secondTradeSet = new HashSet<String>(secondTradeList);
        Set<String> purposeSet = new HashSet<String>(purposeList);
        // Scans left from pos and right from pos + 1 over the whole run of equal first trades. An
        // icon with an empty second trade fits any requested second trade, but its purpose must be
        // in purposeList.
        while (left >= 0 && iconlist.get(left).getFirstTradeName().equals(firstTrade)) {
            String secondTrade = iconlist.get(left).getSecondTradeName();
            if ((secondTrade == null || secondTrade.equals(""))
                    || secondTradeSet.contains(secondTrade)) {
                if (purposeSet.contains(iconlist.get(left).getPurposeName())) {
                    res.add(iconlist.get(left).getMcId());
                }
            }
            --left;
        }
        while (right < iconlist.size() && iconlist.get(right).getFirstTradeName().equals(firstTrade)) {
            String secondTrade = iconlist.get(right).getSecondTradeName();
            if ((secondTrade == null || secondTrade.equals(""))
                    || secondTradeSet.contains(secondTrade)) {
                if (purposeSet.contains(iconlist.get(right).getPurposeName())) {
                    res.add(iconlist.get(right).getMcId());
                }
            }
            ++right;
        }
        return res;
    }

    /**
     * Runs both lookups on sample education-trade input and prints the ids; the index's IconMgr
     * must be set first.
     */
    public static void main(String args[]) throws IOException {
        RecommandIconService gi = new RecommandIconServiceImpl();
        List<Long> imglist = gi.getRecommendIconIds("教育培训",
                "家教和拓展", "想学家教吗", "来济南蓝翔技校！", "专业的专家,精湛的技术,先进的设备!", 3);
        for (Long i: imglist) {
            System.out.println(i);
        }
        List<String> secondTradeList = new ArrayList<String>();
        secondTradeList.add("家教和拓展");
        List<String> purposeList = new ArrayList<String>();
        purposeList.add("产品推广");
        imglist = gi.getQueryIconIds("教育培训", secondTradeList, purposeList, null, 0, false);
        for (Long i: imglist) {
            System.out.println(i);
        }
    }
}
