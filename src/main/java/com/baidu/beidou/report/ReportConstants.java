/*
 * Collects the report module's shared constants: report type codes, sort, output and status codes,
 * the field keys used to build queries and read results, quick and relative date codes, and
 * user-facing messages. A static initializer fills three private lookup maps once at class load.
 * getBackOrderBy, getOlapBackOrderBy and getOlapTimeUnit translate front-end sort names and time
 * units through those maps and fall back when a value is not mapped. The is...Field predicates
 * test a column name, ignoring case, against fixed groups of these keys. doubleToBigDecimal and
 * getFileExtensionByOutputType turn raw values into their report forms.
 */
package com.baidu.beidou.report;

import com.baidu.beidou.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 报表常量
 *
 */
public class ReportConstants {
    
    /**
         * 报表类型常量
     */
    public interface ReportType {
        
        /**
                 * 标准报表类型常量
         */
        public static final int STANDARD_REPORT = 0x01;
        
        /**
                 * 账户报表类型常量
         */
        public static final int ACCOUT_REPORT = 0x02;
        
        /**
                 * 计划报表类型常量
         */
        public static final int PLAN_REPORT = 0x03;
        
        /**
                 * 推广组报表类型常量
         */
        public static final int GROUP_REPORT = 0x04;
        
        /**
                 * 创意报表类型常量
         */
        public static final int UNIT_REPORT = 0x05;
        
        /**
         * 前台计划报表类型常量
         */
        public static final int FRONT_PLAN_REPORT = 0x06;
        
        /**
         * 前台推广组报表类型常量
         */
        public static final int FRONT_GROUP_REPORT = 0x07;
        
        /**
         * 前台创意报表类型常量
         */
        public static final int FRONT_UNIT_REPORT = 0x08;
        
        /**
         * Continues the sequence after FRONT_UNIT_REPORT (8) as 9 and 10; 0X0A is the same literal
         * as 0x0A.
         */
        public static final int TARGETTYPE_REPORT = 0x09;
        
        public static final int INVALID_COST_REPORT = 0X0A;
        
    }
    
    /**
     * The two values are negatives of each other, so a comparison result multiplied by DES flips
     * its sign and multiplied by ASC keeps it.
     */
    public interface SortOrder {
        public final static int ASC = 0x01;
        public final static int DES = -0x01;
        
    }

    /**
     * Upper-case spellings that match the SQL ORDER BY keywords.
     */
    public interface SortOrderStr {
        public final static String ASC = "ASC";
        public final static String DESC = "DESC";
        
    }
    
    /**
     * ext and name are indexed by the type code, and index 0 is an empty placeholder. CSV (1)
     * reads ext[1] "csv" and EXCEL (2) reads ext[2] "xls", so a new type needs an entry at the
     * same index in both arrays.
     */
    public interface OutputType {
        public final static int CSV = 0x01;
        public final static int EXCEL = 0x02;
        public final static String ext[] = { "", "csv", "xls" };
        public final static String name[] = {"", "csv", "excel"};
    }
    
    /**
     * These equal OutputType.name[1] and name[2], not ext: EXCEL here is "excel", while its file
     * extension is "xls".
     */
    public interface ExtType {
        public final static String CSV = "csv";
        public final static String EXCEL = "excel";
    }
    
    /**
     * Plain int codes 1 and 2; nothing in this class reads them.
     */
    public interface MailType {
        public final static int NOTIFY_DOWNLOAD = 0x01;
        public final static int NOTIFY_DELETE = 0x02;
    }
    
    /**
     * The codes are boxed Integers, so compare them with equals, not ==. names is indexed by code:
     * CREATED (2) gives names[2].
     */
    public interface ReportFileStatus {
        public final static Integer CREATING = 1;
        public final static Integer CREATED = 2;
        public final static String names[] = {"", "创建中", "已生成"};
    }
    
    /**
     * Inside ReportConstants the simple name Boolean resolves to this nested interface, so code in
     * this class that needs java.lang.Boolean must write the full name.
     */
    public interface Boolean {
        public final static int TRUE = 0x01;
        public final static int FALSE = 0x00;
    }
    
    /**
     * Lower-case names with values normal = 1 and expired = 2.
     */
    public interface UserReportStatus {

        public final static int normal = 0x01;

        public final static int expired = 0x02;

    }
    
    /**
     * Message shown to the user when a query would return too much data; it asks them to narrow
     * the query range.
     */
    public static final String ERR_DORIS = "查询数据量过大，建议您缩小查询范围。";
    public static final String ID_SEPERATOR = ",";  // id分隔符
    public static final String EMAIL_SEPERATOR = ";";   // email分隔符
    public static final String EMAIL_SPLIT_KEY = "[\\s,，:：;；]"; // email拆分key串
    public static final String FIELD_NA = "N/A";    // 报表中用于代表空值的字段
    public static final String ORDER_SPEPERATOR = "/";  // 排序字段拼接分隔符
    public static final String VO_SEPERATOR = "、"; // VO显示分隔符
    
    // 报表中使用的内部关键字
    public static final String ACCOUNT = "account";
    /**
     * The key's value is "stats", not "status"; lookups must use the value.
     */
    public static final String STATUS = "stats";
    public static final String ACCT_REPORT = "acctreport";
    public static final String PLAN_REPORT = "planreport";
    public static final String GROUP_REPORT = "groupreport";
    public static final String TOTAL = "total";
    public static final String REPORT = "report";
    public static final String DATE_RANGE = "daterange";
    /**
     * Dotted unit keys. Several of them are the targets that reportSortPairDict maps front-end
     * column names to.
     */
    public static final String UNIT_TYPE = "unit.type";
    public static final String UNIT_TITLE = "unit.title";
    public static final String UNIT_DESC1 = "unit.desc1";
    public static final String UNIT_DESC2 = "unit.desc2";
    public static final String UNIT_TARGETURL = "unit.targeturl";
    public static final String UNIT_SHOWURL = "unit.showurl";
    public static final String UNIT_SIZE = "unit.size";
    public static final String UNIT_WIDTH = "unit.width";
    public static final String UNIT_HEIGHT = "unit.height";
    public static final String NO_FILTER = "filter.none";
    public static final String TARGETTYPE_SUMMARY_REPORT = "targettype.summary";
    public static final String TARGETTYPE_DETAIL_REPORT = "targettype.detail";
    
    /**
     * 用于查询构建的快选时间范围常量
     */
    public static final int QUICK_NONE = 0x00;  // 无快捷选择
    /**
     * The quick-select codes are numbered apart from the RLT_ codes further down. Last 7 days is 2
     * in both, but last week is QUICK_LWEK 3 versus RLT_LWEK 6, so the two sets cannot be swapped.
     */
    public static final int QUICK_YEST = 0x01;  // 昨天
    public static final int QUICK_L7DS = 0x02;  // 最近7天
    public static final int QUICK_LWEK = 0x03;  // 上周(自然周)
    public static final int QUICK_CMON = 0x04;  // 本月(自然月)
    public static final int QUICK_LMON = 0x05;  // 上月(自然月)
    public static final int QUICK_ALLT = 0x06;  // 历史以来
    public static final int QUICK_TODY = 0x07;  // 今天
    
    /**
     * Scale that doubleToBigDecimal rounds to. With HALF_UP, 0.1234565 becomes 0.123457.
     */
    public static final int SCALE = 6;  // 精确到小数点后6位
    public static final int PAGE_SIZE = 20;
    
    /**
     * doris 字段相关的常量
     */
    public static final String PRICE = "price";
    public static final String BUDGET = "budget";
    public static final String DATE = "date";
    public static final String FROMDATE = "fromdate";
    public static final String TODATE = "todate";
    
    /**
     * The values carry a cpro prefix ("cproplan" and so on), so map or result lookups must use the
     * value, not the constant name.
     */
    public static final String USER = "user";
    public static final String PLAN = "cproplan";
    public static final String GROUP = "cprogroup";
    public static final String UNIT = "cprounit";
    public static final String SRCHS = "srchs";
    public static final String TRANS = "trans";
    public static final String CLKS = "clks";
    public static final String HOLMES_CLKS = "holmesClks";
    public static final String COST = "cost";
    public static final String CTR = "ctr";
    public static final String ACP = "acp";
    public static final String CPM = "cpm";
    public static final String SITE = "site";
    public static final String MAINSITE = "mainsite";
    public static final String FIRSTTRADEID = "firsttradeid";
    public static final String SECONDTRADEID = "secondtradeid";
    /**
     * Realtime filtered-click fields: the original count, the filtered count, rate and cost.
     */
    public static final String ORIGINAL_CLKS = "originalClks";
    public static final String REALTIME_FILTER_CLKS = "realtimeFilterClks";
    public static final String REALTIME_FILTER_RATE = "realtimeFilterRate";
    public static final String REALTIME_FILTER_COST = "realtimeFilterCost";
    public static final String PLANNAME = "planName";
    public static final String GROUPNAME = "groupName";
    public static final String GROUP_STATE = "groupState";
    public static final String UNITNAME = "unitName";
    public static final String WULIAO_TYPE = "wuliaoType";
    public static final String STATUS_NAME = "statsName";
    public static final String KEYWORD = "keyword";
    public static final String WORD = "word";
    public static final String KT_QUALITY = "qualityDg";
    public static final String KT_PATTERNTYPE = "patterntype";
    public static final String PACKNAME = "packName";
    public static final String PACKTYPE = "packType";
    public static final String DIRECT_TRANS_CNT = "directTrans"; // 直接转化数
    public static final String INDIRECT_TRANS_CNT = "indirectTrans"; // 引导转化数
    public static final String TRANS_TARGETID = "trans_targetid"; // 导出关键字
    public static final String TRANS_SITEID = "trans_siteid"; // 导出关键字
    public static final String SHOW_DATE = "showDate"; // 列表页uv字段显示日期
    public static final String TARGETTYPE = "targettype"; // 移动推广目标对象类型筛选条件
    
    /**
     * doris 查询参数相关的常量
     */
    public static final String KEYWORD_TYPE = "type";
    
    /**
     * doris 受众属性查询类型
     */
    public static final String IID = "iid";
    public static final String ITID = "itid";
    public static final String GENDERID = "genderid";
    /**
     * Gender codes are not contiguous (0, 7, 8, 9), so they cannot serve as array indices or a
     * dense range.
     */
    public static final int DT_GENDER_NOTKNOWN = 0;
    public static final int DT_GENDER_MALE = 7;
    public static final int DT_GENDER_FEMALE = 8;
    public static final int DT_GENDER_NOTINPUT = 9;

    public static final String PROVID = "provid";
    public static final String CITYID = "cityid";
    public static final String GPID = "gpid";
    public static final String REFPACKID = "refpackid";
    public static final String APPID = "appid";
    
    /**
     * 附加推广id类型
     */
    public static final String ATID = "atid";
    public static final String ATTYPE = "attype";
    //用于分析查询的附加推广属性合并内容
    public static final String ATTACHID = "attachid";
    public static final String ATTACHTYPE = "attachtype";
    //设备编号的key
    public static final String DEVICEID = "deviceid";
    /**
     * PC is 1 and wireless is 2; the 0x0002 literal is simply 2.
     */
    public static final int DEVICE_PC = 0x01;
    public static final int DEVICE_WIRELESS = 0x0002;
    
    /**
     * 计算spread各项指标种类的常量
     */
    public static final String SRCHUV = "srchuv";
    public static final String CLKUV = "clkuv";
    public static final String TRANSUV = "transuv";
    public static final String SRSUR = "srsur";
    public static final String CUSUR = "cusur";
    public static final String COCUR = "cocur";
    
    /**
     * 转化转化数据下钻属性比例常量
     */
    public static final String SRCH_UV_PROP = "srchuvp";
    public static final String CLK_UV_PROP = "clkuvp";
    public static final String TRANS_UV_PROP = "transuvp";
    public static final String UV_AVG_PROP = "uvavgp";
    public static final String SRCH_UV_DD = "srchuvdd";
    public static final String CLK_UV_DD = "clkuvdd";
    public static final String TRANS_UV_DD = "transuvdd";
    
    /**
     * holmes 数据需要的常量
     */
    public static final String ARRIVAL_CNT = "arrivalCnt";
    public static final String EFFECT_ARR_CNT = "effectArrCnt";
    public static final String HOP_CNT = "hopCnt";
    public static final String RES_TIME = "resTime";
    public static final String ARRIVAL_RATE = "arrivalRate";
    public static final String HOP_RATE = "hopRate";
    public static final String AVG_RES_TIME = "avgResTime";
    public static final String RES_TIME_STR = "resTimeStr";
    public static final String PATTERN_ID = "patternId";
    public static final String IS_PATTERN = "isPattern";
    public static final String PRODUCT_ID = "productId";
    
    /**
     * 页面上时间跨度的类型
     */
    public static final int TU_NONE = 0x00;
    /**
     * Time-span codes 0 to 5. They share numbers with Frequency (NONE 0 to YEAR 5), and
     * reportOlapTimeUnitPairDict translates them for the backend.
     */
    public static final int TU_DAY  = 0x01;
    public static final int TU_WEEK = 0x02;
    public static final int TU_MONTH= 0x03;
    public static final int TU_QUART= 0x04;
    public static final int TU_YEAR = 0x05;
    
    /**
     * 前端与后端排序字段映射Map
     */
    private static final Map<String, String> reportSortPairDict = new HashMap<String, String>();
    
    // 前台排序字段和olap排序字段映射
    private static final Map<String, String> reportOlapSortPairDict;
    
    // 前台时间单位和doris的时间单位映射
    private static final Map<Integer, Integer> reportOlapTimeUnitPairDict;
    
    static {
        // Keys are front-end column names and values are internal keys. "title" maps to
        // "unit.title" and "siteUrl" to "site", while "planName" and "groupName" map to identical
        // strings.
        reportSortPairDict.put("siteUrl", SITE);
        reportSortPairDict.put("planName", PLANNAME);
        reportSortPairDict.put("groupName", GROUPNAME);
        reportSortPairDict.put("dateRange", DATE_RANGE);
        reportSortPairDict.put("title", UNIT_TITLE);
        reportSortPairDict.put("description1", UNIT_DESC1); 
        reportSortPairDict.put("description2", UNIT_DESC2);
        reportSortPairDict.put("targetUrl", UNIT_TARGETURL);
        reportSortPairDict.put("showUrl", UNIT_SHOWURL);
        reportSortPairDict.put("wuliaoType", UNIT_TYPE);
        reportSortPairDict.put("size", UNIT_SIZE);
        
        
        // Assigned here rather than at declaration because the field is final with no initializer
        // and must be set exactly once in this block. It is keyed by internal metric keys, e.g.
        // "srchs" to "Search" and "clks" to "Click"; acp, cpm and ctr map to the same text.
        reportOlapSortPairDict = new HashMap<String, String>();
        reportOlapSortPairDict.put(SRCHS, "Search");
        reportOlapSortPairDict.put(CLKS, "Click");
        reportOlapSortPairDict.put(COST, "Cost");
        reportOlapSortPairDict.put(ACP, "acp");
        reportOlapSortPairDict.put(CPM, "cpm");
        reportOlapSortPairDict.put(CTR, "ctr");
        
        
        
        // Every code except TU_NONE moves up by one: TU_DAY 1 to 2, TU_WEEK 2 to 3, up to TU_YEAR
        // 5 to 6. TU_NONE stays 0, and no code maps to 1.
        reportOlapTimeUnitPairDict = new HashMap<Integer, Integer>();
        reportOlapTimeUnitPairDict.put(TU_NONE, 0);
        reportOlapTimeUnitPairDict.put(TU_DAY, 2);
        reportOlapTimeUnitPairDict.put(TU_WEEK, 3);
        reportOlapTimeUnitPairDict.put(TU_MONTH, 4);
        reportOlapTimeUnitPairDict.put(TU_QUART, 5);
        reportOlapTimeUnitPairDict.put(TU_YEAR, 6);
    }
    
    /**
     * 把前台传来的报表排序字段，转换成后台报表排序字段
     */
    public static String getBackOrderBy(String frontOrderBy) {
        // Only the eleven front-end names put into reportSortPairDict are translated, e.g.
        // "description1" becomes "unit.desc1". The argument comes back as given whenever
        // StringUtils.isEmpty accepts the lookup result.
        String backOrderBy = reportSortPairDict.get(frontOrderBy);
        if (StringUtils.isEmpty(backOrderBy)) {
            return frontOrderBy;
        } else {
            return backOrderBy;
        }
    }
    
    /**
     * 把前台传来的报表排序字段，转换成后台圈图排序字段
     */
    public static String getOlapBackOrderBy(String frontOrderBy) {
        // The map is keyed by internal metric keys, not front-end names, so "clks" becomes
        // "Click". The match is case-sensitive, so "CLKS" finds no entry and falls to the isEmpty
        // fallback, unlike isStatField.
        String backOrderBy = reportOlapSortPairDict.get(frontOrderBy);
        if (StringUtils.isEmpty(backOrderBy)) {
            return frontOrderBy;
        } else {
            return backOrderBy;
        }
    }
    
    // 未映射的时间单位返回-1
    public static int getOlapTimeUnit(int frontTimeUnit) {
    	// frontTimeUnit is boxed for the lookup. An unmapped code such as 7 yields -1, while
    	// TU_NONE yields 0, so 0 is a real result and not an error.
    	Integer olapTimeUnit = reportOlapTimeUnitPairDict.get(frontTimeUnit); 
        if (olapTimeUnit == null) {
            return -1;
        } else {
            return olapTimeUnit;
        }
    }

    //判断一个字段是否是圈图统计字段：srchs、clks、cost、acp、ctr、cpm 之一
    public static boolean isStatField(String col){
    	// Case-insensitive and null-safe: "Clks" is true and null is false. The six names are the
    	// keys of reportOlapSortPairDict, though that map matches case exactly.
    	if (col!=null && ( col.equalsIgnoreCase(CLKS) ||   
    			           col.equalsIgnoreCase(COST) ||
    			           col.equalsIgnoreCase(ACP) ||
    			           col.equalsIgnoreCase(CTR) ||
    			           col.equalsIgnoreCase(SRCHS) ||
    			           col.equalsIgnoreCase(CPM)  )) {
    		return true;
    	}
    	return false;
    }
    
    //实时数据类目包括clks, cost, acp
    public static boolean isRealtimeStatField(String col){
    	// Subset of isStatField: srchs, ctr and cpm give false here.
    	if (col!=null && ( col.equalsIgnoreCase(CLKS) ||   
    			           col.equalsIgnoreCase(COST) ||
    			           col.equalsIgnoreCase(ACP) 
    			           )) {
    		return true;
    	}
    	return false;
    }
    
    //基础数据数值包括srchs，clks，cost
    public static boolean isBasicStatField(String col){
    	// Also a subset of isStatField. Every basic field is a stat field, but ctr, acp and cpm
    	// are not basic.
    	if (col!=null && ( col.equalsIgnoreCase(CLKS) ||
    			           col.equalsIgnoreCase(COST) ||
    			           col.equalsIgnoreCase(SRCHS) )) {
    		return true;
    	}
    	return false;
    }
  
    //是否是 “srchuv”、 “clkuv”、 “srsur”、 “cusur”、 “cocur” 这5个字段之一
    public static boolean isUVField(String col){
        // transuv is not in this group, so TRANSUV gives false even though it is declared beside
        // the others.
        if (col!=null && ( col.equalsIgnoreCase(SRCHUV) ||
                col.equalsIgnoreCase(CLKUV) ||
                col.equalsIgnoreCase(SRSUR) || 
                col.equalsIgnoreCase(CUSUR) || 
                col.equalsIgnoreCase(COCUR)
                  )) {
            return true;
        }
        return false;
    }

    //传过来的栏位是否是和holmes特性相关的指标
    public static boolean isHolmesField(String col){
        // Tests the raw resTime key, not avgResTime, so AVG_RES_TIME gives false here.
        if (col!=null && ( col.equalsIgnoreCase(ARRIVAL_RATE) ||   
                col.equalsIgnoreCase(HOP_RATE) ||
                col.equalsIgnoreCase(RES_TIME) 
                )) {
            return true;
        }
        return false;
    }

    /*
     * 判断是否为转化数据字段
     */
    public static boolean isTransDataField(String col) {
        // Case-insensitive, so "directtrans" is accepted; null gives false.
        if (col !=null && (col.equalsIgnoreCase(INDIRECT_TRANS_CNT) 
                || col.equalsIgnoreCase(DIRECT_TRANS_CNT))) {
            return true;
        }
        return false;
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, then rounds HALF_UP to SCALE places: 2.5
     * becomes 2.500000 and 1.0000005 becomes 1.000001.
     */
    public static BigDecimal doubleToBigDecimal(double dd) {
        BigDecimal bd = null;
        try {
            bd = BigDecimal.valueOf(dd).setScale(ReportConstants.SCALE,
                    BigDecimal.ROUND_HALF_UP);
        } catch (Exception e) {
            // Reached for NaN or an infinity, which BigDecimal.valueOf rejects. The zero it
            // returns has scale 1 ("0.0"), not SCALE.
            bd = BigDecimal.valueOf(0.0D);
        }
        return bd;
    }
    
    /**
     * 报表转换状态
     */
    public interface Frequency {
    	
    	/**
         * 未转换
         */
        public static final int NONE = 0x00;
        
        /**
         * 转换到天级别
         */
        public static final int DAY = 0x01;
        
        
        /**
         * 转换到周级别
         */
        public static final int WEEK = 0x02;
        
        
        /**
         * 转换到月级别
         */
        public static final int MONTH = 0x03;
        
        /**
         * 转换到季度级别
         */
        public static final int QUARTER = 0x04;
        
        /**
         * 转换到年级别
         */
        public static final int YEAR = 0x05;
    }
    
    /**
     * Boxed Integer values, so compare them with equals.
     */
    public interface FilterLevel {
        /**
                 * 不过滤无效点击
         */
        public static final Integer NO_FILTER = 0;
        
        /**
                 * 自定义点击过滤级别
         */
        public static final Integer CUSTOM_FILTER = 1;
        
    }

    /**
     * Inside this interface, MAINSITE and SITE are Integers 1 and 2. They shadow the outer String
     * keys "mainsite" and "site", which code here must qualify with ReportConstants.
     */
    public interface SiteLevel {
        /**
                 * 无
         */
        public static final Integer NONE = 0;
        
        /**
                 * 主站
         */
        public static final Integer MAINSITE = 1;
        
        /**
                 * 子站
         */
        public static final Integer SITE = 2;
        
    }

    /**
     * Which level of filter condition to display: 0 none, 1 plan, 2 group.
     */
    public interface ShowFilterLevel {
        /**
                 * 无
         */
        public static final Integer NO_SHOW = 0;
        
        /**
                 * 显示计划过滤条件
         */
        public static final Integer PLAN_LEVEL = 1;
        
        /**
                 * 显示推广组(单元)过滤条件
         */
        public static final Integer GROUP_LEVEL = 2;
        
    }
    
    /**
     * Level scopes 1 to 3: all levels, the first dimension only, or the second dimension only.
     */
    public interface DorisLevelType {
    	
    	/**
         * 所有报表级别
         */
        public static final int ALL = 0x01;
        
        /**
         * 只有相对第一维度
         */
        public static final int ONLY_FIRST = 0x02;
        
        /**
         * 只有相对第二维度
         */
        public static final int ONLY_SECOND = 0x03;
    }
    
    /**
     * 相对日期的标记
     */
    public static final int RLT_NONE = 0x00;  // 无相对日期
    /**
     * Relative-date codes run 0 to 11 (0x0B), numbered apart from the QUICK_ codes.
     */
    public static final int RLT_YEST = 0x01;  // 昨天
    public static final int RLT_L7DS = 0x02;  // 最近7天
    public static final int RLT_L14DS= 0x03;  // 最近14天
    public static final int RLT_L30DS= 0x04;  // 最近30天
    public static final int RLT_CWEK = 0x05;  // 本周(自然周)
    public static final int RLT_LWEK = 0x06;  // 上周(自然周)
    public static final int RLT_CMON = 0x07;  // 本月(自然月)
    public static final int RLT_LMON = 0x08;  // 上月(自然月)
    public static final int RLT_CQUT = 0x09;  // 本季度
    public static final int RLT_LQUT = 0x0A;  // 上季度
    public static final int RLT_ALLT = 0x0B;  // 历史以来
    public static final int sumFlagInDoris = 999999; // doris端汇总统计查询的标记
    
    /**
     * 报表规则的常量定义
     */
    public static final int MAX_EMAIL_COUNT = 0x0A;
    /**
     * Hex limits: MAX_EMAIL_COUNT is 10 and MAX_EMAIL_CHARSET_NUM is 1024.
     */
    public static final int MAX_EMAIL_CHARSET_NUM = 0x400;
    
    
    
    /**************报表操作显示信息****************************/
    
    public static final String DOWNLOAD_TASK_OK = "报告正在生成中，完成后将发送下载链接至您的注册邮箱。您也可以在“报告管理”中进行下载查看。";
    /**
     * Messages returned to the user when a download task fails or the report has no content.
     */
    public static final String DOWNLOAD_TASK_FAIL = "您所下载的报告运行有误，请稍后尝试。";
    public static final String DOWNLOAD_TASK_EMPTY = "您的报告内容为空，请修改查询条件。";

    
	/**
	 * 获取导出时文件扩展名
	 */
	public static String getFileExtensionByOutputType(Integer typeId) {
        // A null or unknown type gives null. The int constants are boxed for equals, and EXCEL (2)
        // returns "xls", not "excel", because ext is read rather than name.
        if (typeId == null) {
            return null;
        }
        if (typeId.equals(ReportConstants.OutputType.CSV)) {
            return ReportConstants.OutputType.ext[1];
        }
        if (typeId.equals(ReportConstants.OutputType.EXCEL)) {
            return ReportConstants.OutputType.ext[2];
        }
        return null;
    }
	
	/**
	 * Codes 1 to 9. Codes 6, 7 and 8 combine normal (1), pack (2) or both (3) with the smart-idea
	 * keyword task (5), and 9 is its detail view, alongside pack detail at 4.
	 */
	public interface KtReportType{
		public static final int KT_REPORT_NORMAL = 1;  // 普通Kt报表查询类型
		public static final int KT_REPORT_PACK = 2;    // 关键字包查询类型
		public static final int KT_REPORT_ALL = 3;     // 汇总查询
		public static final int KT_REPORT_PACK_DETAIL=4; // 关键字包明细查询
		public static final int KT_REPORT_SMARTIDEA_KEYWORD = 5; // 智能创意的关键词任务
		public static final int KT_REPORT_NORMAL_INCLUDING_SMARTIDEA_KEYWORD = 6; // 普通关键词任务+智能创意的关键词任务
		public static final int KT_REPORT_PACK_INCLUDING_SMARTIDEA_KEYWORD = 7; // 关键词包任务+智能创意的关键词任务
		public static final int KT_REPORT_ALL_INCLUDING_SMARTIDEA_KEYWORD = 8;  // 普通关键词任务+关键词包任务+智能创意的关键词任务
		public static final int KT_REPORT_SMARTIDEA_KEYWORD_DETAIL=9;    // 智能创意的关键词明细
	}
	
	/**
	 * 创建模拟报告的权限
	 *
	 */
	public interface CreateSimReportPrivilege {
        /**
         * 无法创建模拟报告
         */
        int SET_DISABLE = 1; 
        /**
         * 灰度放开可创建模拟报告
         */
        int SET_GRAY = 2; 
        /**
         * 可创建模拟报告
         */
        int SET_ABLE = 3; 
	}
	
}
