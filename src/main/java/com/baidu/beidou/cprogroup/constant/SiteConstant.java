/*
 * Site constants and helpers. Helpers classify size types by binary search over small sorted
 * arrays, build a display mask from a group type, test bits, and sort a date into one of five
 * join-time buckets.
 */
package com.baidu.beidou.cprogroup.constant;

import com.baidu.beidou.cprogroup.util.GroupTypeUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * 站点相关字符常量值定义类
 */
public class SiteConstant {
	
    public static String BAIDU_FEN_LEI_SITE = "fenlei.baidu.com";
    
    public static String CROWD_INDEX_SPPLITTER = ",";
    
    public static String SIZE_THRUPUT_SPPLITTER = "|";
    
    public static int AGE_NONDESCRIPT = 8;

    /**
     * Indexed by certification level, 0 to 3.
     */
    public static final String[] CERTIFICATION_NAME = { "无认证", "绿色", "黄金", "钻石" };
    
    public static int GENDER_NONDESCRIPT = 3;
    
    /**
     * These arrays must stay sorted ascending, because the is*SizeType methods search them with
     * Arrays.binarySearch.
     */
    public static final int[] fixedSizeTypes = {0, 1, 2};
    
    public static final int[] flowSizeTypes = {3, 4, 5};
    
    public static final int[] filmSizeTypes = {6};
    
    /**
     * 3 is text plus picture (1 | 2), and 0 supports neither.
     */
    public static final int WL_TEXT_FLAG = 1;
    
    public static final int WL_PIC_FLAG = 2;
    
    public static final int WL_FULL_SUPPORT = 3;
    
    public static final int WL_ZERO_SUPPORT = 0;
    
    /**
     * Display flags use distinct bits (1, 2, 4) so they can be combined.
     */
    public static final int DISP_FIXED_FLAG = 1;
    
    public static final int DISP_FLOW_FLAG = 2;
    
    public static final int DISP_FILM_FLAG = 4;
    
    public static final int KEY_4TEXT_PREVIEW_URL = 0;
    
    public static final String CONSTANT_ONE = "1";
    
    public static final String CONSTANT_ZERO = "0";
    /**
     * 判断是否是二次翻页尺寸类型
     */
    public static boolean isFixedSizeType(int sizeType) {
        int index = Arrays.binarySearch(fixedSizeTypes, sizeType);
        // binarySearch returns an index of 0 or more only on a hit; for example 4 in {3,4,5} gives
        // 1 (true), and 7 in {6} gives -2 (false).
        return index >= 0? true : false;
    }
    /**
     * 判断是否是新流量包尺寸类型
     */
    public static boolean isFlowSizeType(int sizeType) {
        int index = Arrays.binarySearch(flowSizeTypes, sizeType);
        return index >= 0? true : false;
    }
    /**
     * 判断是否是贴片尺寸类型
     */
    public static boolean isFilmSizeType(int sizeType) {
        int index = Arrays.binarySearch(filmSizeTypes, sizeType);
        return index >= 0? true : false;
    }
    /**
     * 根据推广组尺寸取得其尺寸对应展位
     */
    public static int getDisplayTypeFromGroupType(int groupType) {
        // Each display kind the group contains sets its bit; a group with fixed and film units
        // yields 1 | 4 = 5.
        int result = 0x0000;
        if (GroupTypeUtil.containsFixed(groupType)) {
            result |= DISP_FIXED_FLAG;
        }
        if (GroupTypeUtil.containsFlow(groupType)) {
            result |= DISP_FLOW_FLAG;
        }
        if (GroupTypeUtil.containsFilm(groupType)) {
            result |= DISP_FILM_FLAG;
        }
        return result;
    }
 
    /**
     * 按位与操作,supports = AND
     */
    public static boolean bitOp_supports(int type, int bitFlag){
        // Returns true when any bit is shared, for example 3 & 2 = 2. If the only shared bit is
        // the sign bit, the AND is negative and the result is false.
        if((type & bitFlag) > 0 ){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * The int flag is sign-extended to long before the AND.
     */
    public static boolean bitOp_supports(long type, int bitFlag){
        if((type & bitFlag) > 0 ){
            return true;
        } else {
            return false;
        }
    }
    /**
     * 按位与操作 仅限两个值,supportsMorethan = type AND NOT bitFlag
     * 即type中是否含有bitFlag以外的位
     */
    public static boolean bitOp_supportsMorethan(int type, int bitFlag){
    	// Type 3 with flag 1 gives 3 & ~1 = 2, so true. Type 1 with flag 1 gives 0, so false.
    	if((type & ~bitFlag) > 0 ){
    		return true;
    	} else {
    		return false;
    	}
    }
    /**
     * 按位异或操作 仅限两个值,supportsOnly = type XOR bitFlag
     */
    public static boolean bitOp_supportsOnly(int type, int bitFlag){
        // Returns true when the XOR is 0 or below: for equal values (3 ^ 3 = 0) and also when the
        // values differ in the sign bit, since the XOR is then negative. 3 ^ 1 = 2 gives false.
        if((type ^ bitFlag) > 0 ){
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * 按位或
     */
    public static int bitOp_OR(int b1, int b2){
    	return b1|b2;
    }
    
    /**
     * -2 marks the "other" bucket in region lists.
     */
    public static final Integer CONSTANT_OTHER = -2;
    /* 地域显示最小流量包含百分比，即低于10%的pv地域归为其他 */
    public static final int REGION_PV_PERCENT = 10;  
    /**
     * The divisor for percentages such as REGION_PV_PERCENT.
     */
    public static final int PERCENT_CARDINAL_NUM = 100;
    
    /**
     * 按照入驻时间区分站点的阈值
     */
    public static final int[] JOIN_TIME_CONS = { 0, 1, 2, 3, 4 };
    /**
     * 新站入驻时间区间表示（一周内入驻）
     */
    public static final int NEWSITE_ONEWEEK = 1;
    /**
     * 新站入驻时间区间表示（两周内入驻）
     */
    public static final int NEWSITE_TWOWEEK = 2;
    /**
     * 新站入驻时间区间表示（一月内入驻）
     */
    public static final int NEWSITE_ONEMONTH = 3;
    /**
     * 新站入驻时间区间表示（两月内入驻）
     */
    public static final int NEWSITE_TWOMONTH = 4;
    /**
     * 新站入驻时间区间表示（所有新站入驻）
     */
    public static final int NEWSITE_ALLNEW = 5;
    /**
     * 新站入驻时间区间表示（全部站点）
     */
    public static final int NEWSITE_ALL = 6;

    /**
     * Returns a value from JOIN_TIME_CONS: 0 under one week after baseDate, 1 under two weeks, 2
     * under one month, 3 under two months, else 4. A null argument also gives 4. Each lower bound
     * is inclusive, so a date exactly seven days later gives 1, and ten days later also gives 1.
     * Dates before baseDate give 0.
     */
    public static int calJoinTimeArea(Date baseDate, Date dateToCal) {
        if (baseDate == null || dateToCal == null) {
            return JOIN_TIME_CONS[4];
        }

        Calendar ca = Calendar.getInstance();

        ca.setTime(baseDate);
        // Adding one WEEK_OF_MONTH moves the date forward by seven days.
        ca.add(Calendar.WEEK_OF_MONTH, 1);
        Date oneWeekLater = ca.getTime();
        ca.add(Calendar.WEEK_OF_MONTH, 1);
        Date twoWeekLater = ca.getTime();

        ca = Calendar.getInstance();

        // setTime resets to baseDate, so the month offsets do not build on the two weeks added
        // above.
        ca.setTime(baseDate);
        ca.add(Calendar.MONTH, 1);
        Date oneMonthLater = ca.getTime();

        // Calendar clamps the day of month when a month is shorter, so the month thresholds can
        // fall on different day numbers.
        ca.add(Calendar.MONTH, 1);
        Date twoMonthLater = ca.getTime();

        // Thresholds are checked from the latest down, so the first match is the widest bucket the
        // date reaches.
        if (!dateToCal.before(twoMonthLater)) {
            return JOIN_TIME_CONS[4];
        } else if (!dateToCal.before(oneMonthLater)) {
            return JOIN_TIME_CONS[3];
        } else if (!dateToCal.before(twoWeekLater)) {
            return JOIN_TIME_CONS[2];
        } else if (!dateToCal.before(oneWeekLater)) {
            return JOIN_TIME_CONS[1];
        } else {
            return JOIN_TIME_CONS[0];
        }
    }

}
