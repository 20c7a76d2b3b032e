/*
 * Treats a group type as a bit set with 1 for fixed, 2 for flow and 4 for film, and offers bit
 * tests, bit clears, a validity check and a label join over it. The site filter pairs these bits
 * with a site's support and display bytes taken from UnionSiteCache. getRightTypeSiteList calls
 * isRightSite for each id. isRightSite expands the site info into four 0/1 flags through
 * getSupportType, then sums the flags that match the group's bits.
 */
package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.constant.UnionSiteCache;
import com.baidu.beidou.cprogroup.vo.BDSiteInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GroupTypeUtil {
    /**
     * Union of the three type bits; onlyFilm and isValid use it to separate the low three bits
     * from any higher ones.
     */
    public static final int ALL_TYPE_MASK = 7;

    public static final boolean containsFixed(int groupType) {
        return (groupType & 1) > 0;
    }

    public static final boolean containsFlow(int groupType) {
        return (groupType & 2) > 0;
    }

    public static final boolean containsFilm(int groupType) {
        return (groupType & 4) > 0;
    }

    /**
     * <p>
     * 该组是否只有贴片
     * </p>
     * 
     * @param groupType
     *            cpro group type
     * @return true if only film
     */
    public static final boolean onlyFilm(int groupType) {
        // Masking first means higher bits are ignored, so 4 and 12 both count as film only while 5
        // does not.
        return (ALL_TYPE_MASK & groupType) == 4;
    }

    /**
     * Keeps bits 2 and 4, so 7 becomes 6; any bit above 4 is dropped as well, and the other two
     * clears behave the same way.
     */
    public static int clearFIXED(int groupType) {
        return groupType & 6;
    }

    public static int clearFLOW(int groupType) {
        return groupType & 5;
    }

    public static int clearFILM(int groupType) {
        return groupType & 3;
    }

    public static final boolean isIntersectionNotEmpty(int groupType1, int groupType2) {
        return (groupType1 & groupType2) > 0;
    }

    public static String getGroupTypeString(int groupType) {
        List<String> list = new ArrayList<String>();

        if (containsFixed(groupType)) {
            list.add("固定");
        }
        if (containsFlow(groupType)) {
            list.add("悬浮");
        }
        if (containsFilm(groupType)) {
            list.add("贴片");
        }

        // Labels follow the fixed, flow, film order, joined by a comma with no space; a type with
        // none of the three bits yields an empty string.
        return StringUtils.join(list, ',');
    }

    /**
     * return <b>true</b> if <code>groupType</code> is some pattern of (fixed, flow, film)
     * 
     * @param groupType
     *            pack type
     * @return <b>true</b> if <code>groupType</code> is valid
     */
    public static boolean isValid(Integer groupType) {
        if (groupType == null || groupType == 0) {
            return false;
        }
        // XOR with 7 flips the low three bits and leaves higher ones as they are, so OR with 7
        // equals 7 only when no higher bit is set. 5 gives 2|7 = 7 and passes, 9 gives 14|7 = 15
        // and fails, and negative values fail because their sign bit survives.
        boolean rs = ((ALL_TYPE_MASK ^ groupType) | ALL_TYPE_MASK) == ALL_TYPE_MASK;
        return rs;
    }

    /**
     * <p>获取对应类型支持的卖家列表</p>
     * 
     * @param siteIdList
     *            sites need to be tested
     * @param groupType
     *            group type
     * @return right type sites
     */
    public static List<Integer> getRightTypeSiteList(List<Integer> siteIdList, int groupType) {
        List<Integer> rightTypeSiteList = new ArrayList<Integer>();
        for (Integer siteId : siteIdList) {
            boolean isRightSite = isRightSite(siteId, groupType);
            if (isRightSite) {
                rightTypeSiteList.add(siteId);
            }
        }
        return rightTypeSiteList;
    }

    /**
     * <p>卖家是否支持该类型</p>
     * 
     * @param siteId
     * @param groupType
     * @return true if current site supports the given group type.
     */
    public static boolean isRightSite(Integer siteId, int groupType) {
        BDSiteInfo bdSiteInfo = UnionSiteCache.siteInfoCache.getSiteInfoBySiteId(siteId);
        List<Integer> supportType = getSupportType(bdSiteInfo); // 从卖家的支持类型中，得到一个list
        // 判断每一位，0和1对应固定，2对应悬浮，3对应贴片
        int isSupport = 0;
        // Fixed is met by either of the first two flags. For example, type 3 sums flags 0, 1 and
        // 2, and the site qualifies if any of them is 1.
        if (containsFixed(groupType)) {
            isSupport += supportType.get(0) + supportType.get(1);
        }
        if (containsFlow(groupType)) {
            isSupport += supportType.get(2);
        }
        if (containsFilm(groupType)) {
            isSupport += supportType.get(3);
        }
        boolean isRightSite = isSupport > 0;
        return isRightSite;
    }

    /**
     * <p>通过bdSiteInfo得到，根据4个需求，得到对应的某一位是否要打开</p>
     * 
     * @param siteInfo
     * @return support list
     */
    private static List<Integer> getSupportType(BDSiteInfo siteInfo) {
        List<Integer> supportType = new ArrayList<Integer>(4);
        byte support = siteInfo.getSuporttype();
        supportType.add((1 & support) != 0 ? 1 : 0);

        // 第二位需要支持类型的第2位和展现类型的第1位都打开
        byte display = siteInfo.getDisplayType();
        // Example: support 2 with display 1 gives [0,1,0,0], which still passes a fixed group.
        supportType.add((2 & support) != 0
                && (1 & display) != 0 ? 1 : 0);
        supportType.add((2 & display) != 0 ? 1 : 0);
        supportType.add((4 & display) != 0 ? 1 : 0);
        return supportType;
    }
}
