/*
 * Static helpers only: the private constructor blocks instances, and KT support is delegated to
 * TargettypeUtil.hasKT.
 */
package com.baidu.beidou.cprogroup.util;

public class KTAccuracyUtil {

    private KTAccuracyUtil() {

    }

    /**
     * 判断当前推广单元支持做KT精确触发
     * 
     * @param targetType
     * @return
     */
    public static boolean groupSupportKTAccuracy(Integer targetType) {
        return TargettypeUtil.hasKT(targetType);
    }

    /**
     * 转换options的flag
     * 0 -> 1 ,1 -> 0
     * 
     * @param srcFlag
     * @return
     */
    public static int changeOverFlag(int srcFlag) {
        if (srcFlag == 0) {
            return 1;
        } else if (srcFlag == 1) {
            return 0;
        }

        // Any flag other than 0 or 1 maps to -1.
        return -1;
    }

}
