/*
 * Maps region IDs between the Beidou and sys numbering schemes by looking each ID up in
 * UnionSiteCache.regionIdMapCache. Two shared ConvertStrategy instances fix the direction and the
 * value returned for empty string input. The public methods pass one of them to a string helper or
 * a list helper. The string form is a '|'-separated list of IDs, returned sorted with a trailing
 * '|', while the list form keeps order and positions.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.util.StringUtils;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于不同类型的地域ID的转换
 * 
 * 数据来源见UnionSiteCache.regionIdMapCache
 * 
 * 此工具介质虽然有strategy模式的影子，但由于转换策略不含任何状态信息，不需要实例化该对象
 * 
 *
 */
public class RegionIdConverter {

    /**
     * 地域ID转换策略接口
     * 
     *
     */
    public static interface ConvertStrategy {
        /**
         * The string helper treats a null result as unmapped and drops that ID.
         */
        Integer convert(Integer id);
        /**
         * Value the string helper returns when its input is empty.
         */
        String getDefaultStrValue();
    }
    
    /**
     * 获取老系统地域ID
     * 
     * @param beidouRegListStr 地域ID通过|分割的字符串
     * @return
     */
    public static String getSysRegListStrFromBeidou(String beidouRegListStr) {
        return convertRegionIdStr(beidouRegListStr, BEIDOU_TO_SYS_STRATEGY);
    }

    /**
     * 获取北斗地域ID
     * 
     * @param sysRegListStr 老系统地域ID通过|分割的字符串
     * @return
     */
    public static String getBeidouRegListStrFromSys(String sysRegListStr) {
        return convertRegionIdStr(sysRegListStr, SYS_TO_BEIDOU_STRATEGY);
    }

    /**
     * 获取北斗地域ID列表
     * 
     * @param sysRegList 老系统地域ID列表
     * @return 北斗地域ID列表
     */
    public static List<Integer> getBeidouRegListFromSys(List<Integer> sysRegList) {
        return convertRegionIdList(sysRegList, SYS_TO_BEIDOU_STRATEGY);
    }

    /**
     * 获取老系统地域ID列表
     * 
     * @param beidouRegList 北斗地域ID列表
     * @return 老系统地域ID列表
     */
    public static List<Integer> getSysRegListFromBeidou(List<Integer> beidouRegList) {
        return convertRegionIdList(beidouRegList, BEIDOU_TO_SYS_STRATEGY);
    }

    /**
     * 根据某个北斗地域ID获取对应的老系统地域ID
     * 
     * @param beidouRegId 北斗地域ID
     * @return 老系统地域ID
     */
    public static Integer getSysRegIdFromBeidou(Integer beidouRegId) {
        return UnionSiteCache.regionIdMapCache.getSysRegionIdByBeidou(beidouRegId);
    }

    /**
     * 根据某个老系统地域ID获取对应的北斗地域ID
     * 
     * @param sysRegId 老系统地域ID
     * @return 北斗地域ID
     */
    public static Integer getBeidouRegIdFromSys(Integer sysRegId) {
        return UnionSiteCache.regionIdMapCache.getBeidouRegionIdBySys(sysRegId);
    }

    private static String convertRegionIdStr(String regIdListStr, ConvertStrategy convertStrategy) {
        // Empty input returns the strategy's default: '' for Beidou-to-sys and null for
        // sys-to-Beidou.
        if (StringUtils.isEmpty(regIdListStr)) {
            return convertStrategy.getDefaultStrValue();
        }
        StringBuilder sb = new StringBuilder();
        // A trailing '|' in the input adds no piece since split drops trailing empty strings; a
        // non-numeric piece makes Integer.valueOf throw NumberFormatException.
        String[] regArr = regIdListStr.split("\\|");
        List<Integer> regList = new ArrayList<Integer>(regArr.length);
        for (String reg : regArr) {
            Integer tmpReg = convertStrategy.convert(Integer.valueOf(reg));
            // IDs without a mapping are dropped and the rest are sorted ascending, e.g. '3|1' with
            // 3 mapping to 30 and 1 to 10 becomes '10|30|'.
            if (tmpReg != null) {
                regList.add(tmpReg);
            }
        }
        Collections.sort(regList);
        for (Integer reg : regList) {
            sb.append(reg).append("|");
        }
        return sb.toString();
    }

    private static List<Integer> convertRegionIdList(List<Integer> regIdList,
                                                 ConvertStrategy convertStrategy) {
        // Guava's Lists.transform returns a lazy view, so every get converts again through the
        // cache and changes to the source list show through. Unmapped IDs stay as null entries in
        // place, and the view is unsorted, unlike the string form.
        List<Integer> result = Lists.transform(regIdList, new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer regId) {
                return convertStrategy.convert(regId);
            }
        });
        return result;
    }

    /**
     * Beidou-to-sys direction; its empty-input default is the empty string.
     */
    public static ConvertStrategy BEIDOU_TO_SYS_STRATEGY = new ConvertStrategy() {
        
        @Override
        public Integer convert(Integer id) {
            return RegionIdConverter.getSysRegIdFromBeidou(id);
        }
        
        @Override
        public String getDefaultStrValue() {
            return "";
        }
    };
    
    /**
     * Sys-to-Beidou direction; its empty-input default is null.
     */
    public static ConvertStrategy SYS_TO_BEIDOU_STRATEGY = new ConvertStrategy() {
        
        @Override
        public Integer convert(Integer id) {
            return RegionIdConverter.getBeidouRegIdFromSys(id);
        }
        
        @Override
        public String getDefaultStrValue() {
            return null;
        }
    };
}
