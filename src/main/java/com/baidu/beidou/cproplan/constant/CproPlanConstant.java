/*
 * Gathers plan-level constants: internal and UI state codes with their display and list strings,
 * filter option values, bounds for the bid ratio and budget, name lengths, day-scheme masks and
 * map keys. Several limits are non-final static fields with instance setters. Setting one through
 * any instance changes the value that every static reader sees. Three static helpers build on
 * these: getSchemeofPlan picks the plan's hour scheme for today's weekday, isWirelessBidRatioVaild
 * checks a ratio against the current bounds, and isValidPlanState accepts only the three simple
 * state strings.
 */
package com.baidu.beidou.cproplan.constant;

import com.baidu.beidou.cproplan.bo.CproPlan;

import java.util.Calendar;

/**
 * 计划常量
 */
public class CproPlanConstant {
    /** 逻辑计划内部状态：正常 ("有效") */
    public static final int PLAN_STATE_NORMAL = 0;

    /** 逻辑计划内部状态：已暂停 */
    public static final int PLAN_STATE_PAUSE = 1;

    /** 逻辑计划内部状态：已删除 */
    public static final int PLAN_STATE_DELETE = 2;

    /** 逻辑计划内部状态：未开始 */
    public static final int PLAN_STATE_NOTBEGIN = 3;

    /** 逻辑计划内部状态：已结束 */
    public static final int PLAN_STATE_END = 4;

    /** 逻辑计划内部状态：预算中断状态，位操作状态常量 */
    public static final int PLAN_STATE_BUDGETOVER = 1;

    /** 逻辑计划UI状态：有效 */
    public static final int PLAN_VIEW_STATE_NORMAL = 0;

    /** 逻辑计划UI状态：暂停 */
    public static final int PLAN_VIEW_STATE_PAUSE = 1;

    /** 逻辑计划UI状态：删除 */
    public static final int PLAN_VIEW_STATE_DELETE = 2;

    /** 逻辑计划UI状态：未开始 */
    public static final int PLAN_VIEW_STATE_NOTBEGIN = 3;

    /** 逻辑计划UI状态：已结束 */
    public static final int PLAN_VIEW_STATE_END = 4;

    /** 逻辑计划UI状态：已下线 */
    public static final int PLAN_VIEW_STATE_OFFLINE = 5;

    /** 逻辑计划UI状态字符串 */
    public static final String[] PLAN_VIEW_STATE_NAME = new String[] { "有效", "暂停", "删除", "未开始", "已结束",
            "已下线", };
    /** 逻辑计划类型 0所有功能，1仅移动*/
    public static final String[] PLAN_PROMOTION_TYPE_NAME = new String[] { "所有功能", "仅移动", };

    /** 逻辑计划获取列表时，UI传过来的过滤条件的值 */
    public static final String PLAN_VIEW_STATE_FILTER_OPTION_NORMAL = "normal"; // 无预算中断（不包括删除，不包括预算中断）
    /**
     * This is the same text as PLAN_LIST_VIEW_STATE_BUDGETOVER and as index 5 of
     * PLAN_UI_STATE_NAME, so one word serves the filter, the list state and the UI name.
     */
    public static final String PLAN_VIEW_STATE_FILTER_OPTION_OFFLINE = "offline"; // 仅预算中断
    /**
     * It has the same text as PLAN_LIST_VIEW_STATE_NONDELETE, so a filter value can be compared
     * directly with that list state.
     */
    public static final String PLAN_VIEW_STATE_FILTER_OPTION_NON_DELETE = "non-delete"; // 不包括删除
    public static final String PLAN_VIEW_STATE_FILTER_OPTION_ALL = "all"; // 所有

    /**
     * 逻辑计划列表的UI状态字符串
     */
    public static final String PLAN_LIST_VIEW_STATE_BUDGETOVER = "offline";
    /**
     * PLAN_UI_STATE_NAME is indexed by UI state code, so PLAN_VIEW_STATE_PAUSE (1) maps to "hang".
     * Only indices 0 and 1 refer to these constants, and the rest are literals with the same text.
     */
    public static final String PLAN_LIST_VIEW_STATE_NORMAL = "available";
    public static final String PLAN_LIST_VIEW_STATE_PAUSE = "hang";
    public static final String PLAN_LIST_VIEW_STATE_NONDELETE = "non-delete";
    /**
     * "non-begin" and "end" also appear as literals at indices 3 and 4 of PLAN_UI_STATE_NAME.
     */
    public static final String PLAN_LIST_VIEW_STATE_NOTBEGIN = "non-begin";
    public static final String PLAN_LIST_VIEW_STATE_END = "end";

    /** 逻辑计划UI状态到字符串状态的映射：0-available, 1-hang, 2-delete, 3-non-begin, 4-end, 5-offline */
    public static final String[] PLAN_UI_STATE_NAME = new String[] { PLAN_LIST_VIEW_STATE_NORMAL,
            PLAN_LIST_VIEW_STATE_PAUSE, "delete", "non-begin", "end", "offline" };

    /**
     * 计划UI状态对应的简单状态，未开始、已结束、已下线均视为有效
     */
    public static final String[] PLAN_SIMPLE_STATE_NAME = new String[] { "available", "hang", "delete",
            "available", "available", "available" };

    /**
     * 逻辑计划状态字符串
     */
    public static final String PLAN_STATE_STRING_AVAILABLE = "available";
    /**
     * These three strings are the only values isValidPlanState accepts. They also fill
     * PLAN_SIMPLE_STATE_NAME, where UI codes 3, 4 and 5 all collapse to "available".
     */
    public static final String PLAN_STATE_STRING_HANG = "hang";
    public static final String PLAN_STATE_STRING_DELETE = "delete";

    /**
     * The over-budget flag is 1, the same value as the PLAN_STATE_BUDGETOVER bit, and 0 means not
     * over budget.
     */
    public static final Integer PLAN_BUDGETOVER = 1;
    public static final Integer PLAN_NOT_BUDGETOVER = 0;

    /** 计划无线出价系数默认值*/
    public static int WIRELESSBIDRATIO_DEFAULT = 100;
    /** 计划无线出价系数最大值*/
    public static int WIRELESSBIDRATIO_MAXMUM = 9900;
    /** 计划无线出价系数最小值*/
    public static int WIRELESSBIDRATIO_MINUM = 10;

    /** 计划类型 : 默认 */
    public static final int PLANTYPE_DEFAULT = 0;

    /** 计划类型 : ATRIGHT */
    public static final int PLANTYPE_ATRIGHT = 1;

    /** 计划投放类型 : 所有功能 */
    public static final int PROMOTIONTYPE_ALL = 0;

    /** 计划投放类型 : 仅移动 */
    public static final int PROMOTIONTYPE_WIRELESS = 1;

    /** 计划消费类型：CPC */
    public static final int PLAN_CONSUMETYPE_CPC = 0;

    /** OS类型：所有 */
    public static final int OS_TYPE_ALL = 0;

    /** OS类型：IOS */
    public static final int OS_TYPE_IOS = 1;

    /** OS类型：Android */
    public static final int OS_TYPE_ANDROID = 2;
    
    /** 计划选择OS和没选择OS的分界点值*/   
    public static final int DEVICE_OS_PARTING_VALUE = 10;
    
    /** 计划有选择设备，OS，或者既选择了设备又选择了OS，或都没选择的情况 */
     public static final int DEVICE_OS_SELECTED = 0;
     
     /** 计划既没选择设备也没选择OS*/
     public static final int DEVICE_OS_NO_SELECTED = 1;

    /** 提交计划时组列表的分页大小 */
    public static int COMMITCPROPLAN_GROUPLIST_PAGESIZE = 20;

    /** 一次性取出的计划的最大数量 */
    public static int PLAN_ALL_MAX_NUM = 100;

    /**
     * 获取COMMITCPROPLAN_GROUPLIST_PAGESIZE
     * @return COMMITCPROPLAN_GROUPLIST_PAGESIZE 
     */
    public static int getCOMMITCPROPLAN_GROUPLIST_PAGESIZE() {
        return COMMITCPROPLAN_GROUPLIST_PAGESIZE;
    }

    /**
     * 设置COMMITCPROPLAN_GROUPLIST_PAGESIZE
     * @param commitcproplan_grouplist_pagesize 用来设置COMMITCPROPLAN_GROUPLIST_PAGESIZE
     */
    public void setCOMMITCPROPLAN_GROUPLIST_PAGESIZE(int commitcproplan_grouplist_pagesize) {
        // An instance method writes a static field here, so whichever instance calls it, every
        // reader of the static getter sees the new page size.
        COMMITCPROPLAN_GROUPLIST_PAGESIZE = commitcproplan_grouplist_pagesize;
    }

    /**
     * 获取PLAN_ALL_MAX_NUM
     * @return PLAN_ALL_MAX_NUM 
     */
    public static int getPLAN_ALL_MAX_NUM() {
        return PLAN_ALL_MAX_NUM;
    }

    /**
     * 设置PLAN_ALL_MAX_NUM
     * @param plan_all_max_num 用来设置PLAN_ALL_MAX_NUM
     */
    public void setPLAN_ALL_MAX_NUM(int plan_all_max_num) {
        // The value is stored without a range check, so zero or a negative number is kept as
        // given.
        PLAN_ALL_MAX_NUM = plan_all_max_num;
    }

    /** 计划删除保护时长 */
    public static int PLAN_DEL_PROTECTION = 30;

    /** 计划暂停日期的最大数量 */
    @Deprecated
    public static int PLAN_BREAK_MAX_DATE_COUNT = 7;

    /** 预算阈值 */
    @Deprecated
    public static final double BUDGET_THRESHOLD = 1.25;

    /** 计划名称所允许的最小长度 */
    public static final int CPROPLAN_NAME_MIN_LENGTH = 1;

    /** 计划名称所允许的最大长度 */
    public static final int CPROPLAN_NAME_MAX_LENGTH = 30;

    /**
     * 计划最小预算（旧值）
     */
    public static final int PLAN_BUDGET_OLD_MIN_VALUE = 1;
    /** 计划最小预算 */
    public static int PLAN_BUDGET_MIN_VALUE = 10;

    /** 计划最大预算 */
    public static int PLAN_BUDGET_MAX_VALUE = 100000;

    /** 计划-组树的最大节点数 */
    public static int Plan_Group_Tree_Max_Node = 10000;

    /** plan data map 数据的key */
    public static final String DATA_KEY = "dataList";

    /** 数据开始日期 */
    public static final String DATE_START_KEY = "dateStart";

    /** 数据结束日期 */
    public static final String DATE_END_KEY = "dateEnd";

    /** 计划投放状态 */
    public enum PLAN_VIEW_RELEASE_STATE {
        OUTLINE,
        ONRELEASE,
        NOTINSCHEDULE
    }

    /**
     * 获取计划当天（按星期）的投放时间安排
     * 
     * @param cproPlan
     *            计划对象
     * @return 当天的投放时间安排，无则为0
     */
    public static int getSchemeofPlan(CproPlan cproPlan) {
        // 取出投放时间
        Integer scheme = 0;
        // A null plan returns 0, the same result as a day with no scheme set.
        if (cproPlan == null) {
            return scheme;
        }

        // 计划执行时，方案信息 ：
        // 周几执行就是那天的时间安排信息scheme。
        // 例如：周一计划信息到了，去周一安排信息。
        Calendar rightNow = Calendar.getInstance();
        // Calendar.getInstance uses the JVM's default time zone at call time, so the chosen day
        // follows the server clock. DAY_OF_WEEK runs from SUNDAY to SATURDAY, and each value has a
        // case, so the switch needs no default.
        int weekDay = rightNow.get(Calendar.DAY_OF_WEEK);
        switch (weekDay) {
        case Calendar.SUNDAY:
            scheme = cproPlan.getSundayScheme();
            break;
        case Calendar.MONDAY:
            scheme = cproPlan.getMondayScheme();
            break;
        case Calendar.TUESDAY:
            scheme = cproPlan.getTuesdayScheme();
            break;
        case Calendar.WEDNESDAY:
            scheme = cproPlan.getWednesdayScheme();
            break;
        case Calendar.THURSDAY:
            scheme = cproPlan.getThursdayScheme();
            break;
        case Calendar.FRIDAY:
            scheme = cproPlan.getFridayScheme();
            break;
        case Calendar.SATURDAY:
            scheme = cproPlan.getSaturdayScheme();
            break;
        }
        // A day getter that returns null becomes 0. For example, on a Wednesday with
        // getWednesdayScheme() null the result is 0, while a full-day scheme would give
        // DAY_SCHEME_ALL_INT.
        scheme = scheme == null ? 0 : scheme;

        return scheme;
    }

    /** 全天投放的时间安排，24个小时位全为1 */
    public static final int DAY_SCHEME_ALL_INT = 16777215;

    /** 24个小时均不投放/均投放的时间安排字符串 */
    public static final String DAY_SCHEME_NONE = "000000000000000000000000";
    /**
     * Each character stands for one hour. Twenty-four ones match DAY_SCHEME_ALL_INT, which is 2^24
     * − 1 with all 24 low bits set, and DAY_SCHEME_NONE is the all-off form.
     */
    public static final String DAY_SCHEME_ALL = "111111111111111111111111";
    
    /**
     * Both ends are inclusive, and the bounds are read at call time, so a setter change takes
     * effect at once. With the defaults, 10 and 9900 pass while 9 and 9901 fail, and the default
     * 100 lies inside.
     */
    public static boolean isWirelessBidRatioVaild(int wirelessBidRatio){
        return (wirelessBidRatio >= WIRELESSBIDRATIO_MINUM && wirelessBidRatio <= WIRELESSBIDRATIO_MAXMUM);
    }

    /**
     * 获取PLAN_BUDGET_MAX_VALUE
     * @return PLAN_BUDGET_MAX_VALUE 
     */
    public static int getPLAN_BUDGET_MAX_VALUE() {
        return PLAN_BUDGET_MAX_VALUE;
    }

    /**
     * 设置PLAN_BUDGET_MAX_VALUE
     * @param plan_budget_max_value 用来设置PLAN_BUDGET_MAX_VALUE
     */
    public void setPLAN_BUDGET_MAX_VALUE(int plan_budget_max_value) {
        PLAN_BUDGET_MAX_VALUE = plan_budget_max_value;
    }

    /**
     * 获取PLAN_BUDGET_MIN_VALUE
     * @return PLAN_BUDGET_MIN_VALUE 
     */
    public static int getPLAN_BUDGET_MIN_VALUE() {
        return PLAN_BUDGET_MIN_VALUE;
    }

    /**
     * 设置PLAN_BUDGET_MIN_VALUE
     * @param plan_buget_min_value 用来设置PLAN_BUDGET_MIN_VALUE
     */
    public void setPLAN_BUDGET_MIN_VALUE(int plan_buget_min_value) {
        // The budget setters check neither each other nor the current plans, so min can be set
        // above max.
        PLAN_BUDGET_MIN_VALUE = plan_buget_min_value;
    }
    
    /**
     * 判断是否为正常的计划状态
     * @param state
     */
    public static boolean isValidPlanState(String state){
        // Null and the empty string are rejected before any comparison. The match is
        // case-sensitive, so "Available" returns false, while "available", "hang" and "delete"
        // return true.
        boolean result = false;
        if(state == null 
                || state.equals("")){
            result = false; 
        }else if(CproPlanConstant.PLAN_STATE_STRING_AVAILABLE.equals(state)
                || CproPlanConstant.PLAN_STATE_STRING_DELETE.equals(state)
                || CproPlanConstant.PLAN_STATE_STRING_HANG.equals(state)){
            result = true;
        }else{
            result = false; 
        }
        return result;
    }

    /**
     * 设置WIRELESSBIDRATIO_MINUM
     * @param wIRELESSBIDRATIO_MINUM 用来设置WIRELESSBIDRATIO_MINUM
     */
    public void setWIRELESSBIDRATIO_MINUM(int wIRELESSBIDRATIO_MINUM) {
        // Neither min ≤ max nor the default is checked here. If min is set above max,
        // isWirelessBidRatioVaild returns false for every input.
        WIRELESSBIDRATIO_MINUM = wIRELESSBIDRATIO_MINUM;
    }

    /**
     * 设置WIRELESSBIDRATIO_MAXMUM
     * @param wIRELESSBIDRATIO_MAXMUM 用来设置WIRELESSBIDRATIO_MAXMUM
     */
    public void setWIRELESSBIDRATIO_MAXMUM(int wIRELESSBIDRATIO_MAXMUM) {
        WIRELESSBIDRATIO_MAXMUM = wIRELESSBIDRATIO_MAXMUM;
    }

    /**
     * 设置WIRELESSBIDRATIO_DEFAULT
     * @param wIRELESSBIDRATIO_DEFAULT 用来设置WIRELESSBIDRATIO_DEFAULT
     */
    public void setWIRELESSBIDRATIO_DEFAULT(int wIRELESSBIDRATIO_DEFAULT) {
        WIRELESSBIDRATIO_DEFAULT = wIRELESSBIDRATIO_DEFAULT;
    }

    /**
     * 设置PLAN_DEL_PROTECTION
     * @param val 用来设置PLAN_DEL_PROTECTION
     */
    public void setPLAN_DEL_PROTECTION(int val) {
        // Like the other setters in this class, it stores any int and changes the value for all
        // static readers.
        PLAN_DEL_PROTECTION = val;
    }
}
