/*
 * Maps region codes from one numbering scheme to another: two fixed codes map to fixed values, and
 * any other code is reduced to its last three digits or, when those are zero, to its thousands
 * part. The list overload applies that mapping element by element.
 */
package com.baidu.beidou.fengchao;

import java.util.ArrayList;
import java.util.List;

/**
 *	地域转换
 */
public class RegionConverter {
    
    private static final int REGION_FC_JAPAN = 200000;
    private static final int REGION_SYS_JAPAN = 7;
    
    private static final int REGION_FC_EXCEPT_JAPAN = 300000;
    private static final int REGION_SYS_EXCEPT_JAPAN = 37;
    
    /**
     * 将凤巢的region转换成北斗的region
     * 
     * @param fcRegion 凤巢的region
     * @return 北斗的region
     */
    public static Integer convert(Integer fcRegion) {
        if (fcRegion == REGION_FC_JAPAN) {
            return REGION_SYS_JAPAN;
        }
        
        if (fcRegion == REGION_FC_EXCEPT_JAPAN) {
            return REGION_SYS_EXCEPT_JAPAN;
        }
        
        // Example: 1005 gives cityCode 5 and returns 5, while 2000 gives cityCode 0 and returns 2.
        // A null argument throws NullPointerException when unboxed at the first comparison.
        int cityCode = fcRegion % 1000;
        return cityCode == 0 ? (fcRegion - cityCode) / 1000 : cityCode;
    }

    /**
     * 将凤巢的region转换成北斗的region，大于999999的region跳过
     * 
     * @param fcRegions 凤巢的region列表
     * @return 北斗的region列表
     */
    public static List<Integer> convert(List<Integer> fcRegions) {
        if (fcRegions == null) {
            return null;
        }
        
        List<Integer> res = new ArrayList<Integer>(fcRegions.size());
        for (Integer region : fcRegions) {
            // Codes above six digits are dropped rather than converted, so the result can be
            // shorter than the input; a null element throws on unboxing.
            if (region > 999999) {
                continue;
            }
            
            res.add(convert(region));
        }
        
        return res;
    }
}
