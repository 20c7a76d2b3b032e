package com.baidu.beidou.cprogroup.util;

/**
 * 
 * ClassName: SimilarPeopleUtil
 * Function: 相似人群逻辑，只有通投和兴趣锁投才存在
 */
public class SimilarPeopleUtil {
    /**
     * 私有构造器
     */
    private SimilarPeopleUtil() {
    }
    
    /**
     * 判断推广组类型是否支持相似人群
     *
     * @param   targetType
     * @return  
     */
    public static boolean groupSupportSimilarPeople(Integer targetType) {
        // Supported only when the target type has KT or VT per TargettypeUtil.
        return TargettypeUtil.hasKT(targetType) || TargettypeUtil.hasVT(targetType);
    }
    
    /**
     * 改变状态
     *
     * @param   srcFlag    当前flag
     * @return  目标flag
     */
    public static int changeOverFlag(int srcFlag) {
        //开-->关;关-->开
        if (srcFlag == 0) {
            // Toggles 0 and 1. Any other input returns -1, which is neither state.
            return 1;
        } else if (srcFlag == 1) {
            return 0;
        } else {
            return -1;
        }
    }
}
