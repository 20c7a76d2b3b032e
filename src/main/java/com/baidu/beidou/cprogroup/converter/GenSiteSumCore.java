/*
 * Turns "|"-separated id strings into comma-separated display text by looking each id up in the
 * shared UnionSiteCache caches: site URLs, site trade names, and region names from either the
 * region or the system-region cache. Each converter looks up the ids before the last in a loop,
 * appending each hit with a trailing comma, then handles the last id alone and appends it with no
 * comma. When that last lookup fails, the comma left by the loop is stripped instead. A null or
 * empty input gives an empty string, and a non-numeric id throws NumberFormatException.
 */
package com.baidu.beidou.cprogroup.converter;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;

import org.apache.commons.lang.StringUtils;

/**   
* @Title: GenSiteSumCore.java 
* @Package com.baidu.beidou.cprogroup.converter 
* @Description: 投放网站生成详细页核心处理类
*/
public class GenSiteSumCore {
    /**
     * 将站点ID列表转换为站点字符串列表
     * 
     * @param siteIdListStr 竖向分割的ID列表字符串
     * @return 转换后的站点字符串
     */
    public static String convertSiteUrl(String siteIdListStr) {

        StringBuilder builder = new StringBuilder();
        if (StringUtils.isEmpty(siteIdListStr)) {
            return builder.toString();
        }
        // 站点集合,竖向分割
        String[] siteIdList = siteIdListStr.split("\\|");
        String siteUrlChain = null;
        int i = 0;
        // 所有处理都应做合法性检查
        for (; i < siteIdList.length - 1; i++) {
            BDSiteInfo siteInfo = UnionSiteCache.siteInfoCache.getSiteInfoBySiteId(Integer.valueOf(siteIdList[i]));
            if (siteInfo != null) {
                builder.append(siteInfo.getSiteurl()).append(",");
            }
        }
        // The last id takes a different route from the loop: its position comes from the reverse
        // index map and the site is read from the site list at that position, with a missing index
        // and a missing entry both treated as unknown.
        Integer index = UnionSiteCache.siteInfoCache.getReverseIndexBySiteId().get(Integer.valueOf(siteIdList[i]));
        if (index == null) {
            siteUrlChain = builder.toString();
            // Removes the comma after the last site found, so with 7 unknown in "3|5|7" the text
            // "url3,url5," becomes "url3,url5"; an empty builder is returned as is.
            if (siteUrlChain.length() > 0)
                return siteUrlChain.substring(0, siteUrlChain.length() - 1);
            return siteUrlChain;
        }
        BDSiteInfo siteInfo = UnionSiteCache.siteInfoCache.getSiteInfoList().get(index);
        if (siteInfo == null) {
            siteUrlChain = builder.toString();
            if (siteUrlChain.length() > 0)
                return siteUrlChain.substring(0, siteUrlChain.length() - 1);
            return siteUrlChain;
        }
        builder.append(siteInfo.getSiteurl());
        return builder.toString();
    }

    /**
     * 将SiteTradeID列表转换为文字描述
     * 
     * @param siteTradeIdListStr SiteTradeID列表字符串
     * @return 转换后的文字描述
     */
    public static String convertSiteTrade(String siteTradeIdListStr) {
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isEmpty(siteTradeIdListStr)) {
            return builder.toString();
        }

        // 行业集合,竖向分割
        String[] siteTradeIdList = siteTradeIdListStr.split("\\|");
        String siteTradeChain = null;
        int i = 0;
        for (; i < siteTradeIdList.length - 1; i++) {

            String tradeName = UnionSiteCache.tradeInfoCache.getSiteTradeNameList().get(
                    Integer.valueOf(siteTradeIdList[i]));
            // 所有处理都应做合法性检查
            if (!StringUtils.isEmpty(tradeName)) {
                builder.append(tradeName).append(",");
            }
        }
        String tradeName = UnionSiteCache.tradeInfoCache.getSiteTradeNameList()
                .get(Integer.valueOf(siteTradeIdList[i]));
        // 所有处理都应做合法性检查
        if (!StringUtils.isEmpty(tradeName)) {
            builder.append(tradeName);
        } else {
            // The last name is missing, so the comma after the previous name is dropped; for
            // example ids "2|9" with only 2 named yield just the name of 2.
            siteTradeChain = builder.toString();
            if (siteTradeChain.length() > 0)
                return siteTradeChain.substring(0, siteTradeChain.length() - 1);
            return siteTradeChain;
        }

        return builder.toString();
    }

    /**
     * 将地域ID列表转换为地域字符串列表
     * 
     * @param regIdListStr 竖向分割的ID列表字符串
     * @return 转换后的地域字符串
     */
    public static String convertRegInfo(String regIdListStr) {
        // Uses the ordinary region cache; convertSysRegInfo runs the same logic over the system
        // region cache.
        return convertRegInfo(regIdListStr, UnionSiteCache.regCache);
    }

    /**
     * 按给定的地域缓存将地域ID列表转换为地域字符串列表
     *
     * @param regIdListStr 竖向分割的ID列表字符串
     * @param regCache 用于查找地域名称的缓存
     * @return 转换后的地域字符串
     */
    private static String convertRegInfo(String regIdListStr, UnionSiteCache.RegCache regCache) {
        // Takes the cache as a parameter so both public region methods share one implementation of
        // the loop-then-last pattern.
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isEmpty(regIdListStr)) {
            return builder.toString();
        }

        // 地域集合, 竖向分割
        String[] regIdList = regIdListStr.split("\\|");
        String regNameChain = null;
        int i = 0;
        for (; i < regIdList.length - 1; i++) {

            String regName = regCache.getRegNameList().get(Integer.valueOf(regIdList[i]));

            // 所有处理都应做合法性检查
            if (!StringUtils.isEmpty(regName)) {
                builder.append(regName).append(",");
            }
        }
        String regName = regCache.getRegNameList().get(Integer.valueOf(regIdList[i]));

        // 所有处理都应做合法性检查
        if (!StringUtils.isEmpty(regName)) {
            builder.append(regName);
        } else {
            regNameChain = builder.toString();
            if (regNameChain.length() > 0)
                return regNameChain.substring(0, regNameChain.length() - 1);
            return regNameChain;
        }

        return builder.toString();
    }

    /**
     * 使用系统地域缓存将地域ID列表转换为地域字符串列表
     *
     * @param sysRegIdListStr sysregs
     * @return 转换后的地域字符串
     */
    public static String convertSysRegInfo(String sysRegIdListStr) {
        return convertRegInfo(sysRegIdListStr, UnionSiteCache.sysRegCache);
    }

}
