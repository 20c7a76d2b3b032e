/*
 * Holds constants shared across the module: numeric flags, JSON result status codes, message and
 * result names, page date-range keys, cache key names and memcache key prefixes. One helper turns
 * the earliest selectable date into a Date.
 */
package com.baidu.beidou.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 *
 * beidou-core模块公用常量类
 * 
 */
public class BeidouCoreConstant {

    /**
     * 值为零的静态对象
     */
    public static final Integer ZERO = 0;
    /**
     * A single shared empty list; the unmodifiable wrapper makes add or remove calls throw, so no
     * caller can change what others see.
     */
    public static final List ZERO_LIST = Collections.unmodifiableList( new ArrayList(0));
    
    /** 全局常量-布尔类型成立 */
    public static final int BOOLEAN_TRUE = 1;

    /** 全局常量-布尔类型不成立 */
    public static final int BOOLEAN_FALSE = 0;

    /**
     * Unlike the other constants this field is not final, so assigning to it changes the sender
     * address for all code that reads it.
     */
    public static String BUSINESS_MAILFROM = "support@mail.example";
    
    public static final String LOGUTILS_MAILTITLE = "fatal message mail ";
    
    /**
     * Separator placed between addresses when several mail recipients are kept in one string.
     */
    public static final String MAILLIST_DILIM = ",";

    /**
     * The PAGE_DATE_RANGE values are the keys a page sends to pick a reporting period.
     */
    public static final String PAGE_DATE_RANGE_TODAY = "today";

    public static final String PAGE_DATE_RANGE_YESTERDAY = "yesterday";

    public static final String PAGE_DATE_RANGE_LAST7DAYS = "last7Days";

    public static final String PAGE_DATE_RANGE_LASTWEEK = "lastWeek";

    public static final String PAGE_DATE_RANGE_LASTMONTH = "lastMonth";

    public static final String PAGE_DATE_RANGE_LAST90DAYS = "last90Days";

    public static final String PAGE_DATE_RANGE_ALLDATE = "allDate";

    /**
     * Earliest day of the allDate range, written as yyyyMMdd text.
     */
    public static final String PAGE_DATE_ALLDATE_START = "20081113";

    public static final String PAGE_DATE_RANGE_THISMONTH = "thisMonth";
    
    /**
     * Builds the same allDate start as a Date from separate year, month and day values, for code
     * that needs a Date instead of the string.
     */
    public static Date getAlldateStart() {
        return DateUtils.getDate(2008, 11, 13);
    }    

    /** 历史数据缓存的key */
    public static final String OPT_HISTORY_DATA = "OPT_HISTORY_DATA";
    
    /**
     * Cache key names; readers and writers of the same cache entry must use the same constant.
     */
    public static final String OPT_HISTORY_TYPE_KEY = "OPT_HISTORY_TYPE_KEY";
    
    public static final String REFUSE_REASON_CACHE_KEY = "REFUSE_REASON_CACHE_KEY";


	public static final int CLIENT_TYPE_WEB = 1;
	
    /** 多关键词 <> JSON返回状态-操作成功 */
    public static final int JSON_OPERATE_SUCCESS = 0;

    /** 多关键词 <> JSON返回状态-操作失败 */
    public static final int JSON_OPERATE_FAILED = 1;
    
    /** 多关键词 <> JSON返回状态-操作失败-系统错误 */
    public static final int JSON_OPERATE_FAILED_SERVER = 2;
    
    /** 多关键词 <> JSON返回状态-操作失败-业务逻辑错误 */
    public static final int JSON_OPERATE_FAILED_BUSINESS = 3;
    

    /** 多关键词 <> JSON返回状态-操作失败-没有权限 */
    public static final int JSON_OPERATE_FAILED_NOAUTH= 126;
    
    /** 多关键词 <> JSON返回状态-操作失败-未登录 */
    public static final int JSON_OPERATE_FAILED_NOTLOGIN = 127;
    
    /**
     * Tells whether a message applies to the whole page or to one input field.
     */
    public static final String MESSAGE_GLOBAL = "global";
    
    public static final String MESSAGE_FIELD = "field";
    
    /**
     * Names of result types chosen for JSON replies in error and limit cases.
     */
    public static final String SYSTEM_ERROR_JSON = "system_error_json";
    
    public static final String NO_AUTH_JSON = "no_auth_json";
    
    public static final String NO_LOGIN_JSON = "no_login_json";
    
    public static final String NO_FOUND_JSON = "no_found_json";
    
    public static final String TOO_MANY_KEYWORD_JSON = "too_many_keyword_json";
    
    /**
     * Flag values for whether a temporary plan needs resuming: 0 means no, 1 means yes.
     */
    public static final Integer TMP_PLAN_NEED_RESUME_NO = 0;
    
	public static final Integer TMP_PLAN_NEED_RESUME_YES = 1;
    
    /**
     * memcache用户标记TRTools状态的key
     */
    public static final String MEMCACHE_KEY_IS_TRANS_TOOL_SIGNED = "TRANS_TOOL_SIGNED_";
   
    /**
     * Prefix for memcache keys, in the same style as the signed-tool key above.
     */
    public static final String MEMCACHE_KEY_TRANS_SITEID_TARGETID = "TRANS_SITEID_TARGETID_";

}
