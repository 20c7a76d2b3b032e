/*
 * On/off flags, an illegal-flag marker, display text and default bid ratios for quality-traffic
 * premium pricing.
 */
package com.baidu.beidou.cprogroup.constant;

/**
 * 优质流量定义
 *
 */
public class QualityFlowConstant {

    public static final int QUALITY_FLOW_OFF = 0;
    public static final int QUALITY_FLOW_ON = 1;
    public static final int FLAG_ILLEGAL = -1;

    
    /*优质流量相关文案*/
    public static final String QUALITY_FLOW_OFF_TXT = "未开启优质流量溢价";
    /**
     * Each PRE text is joined with the ratio and then with the matching POST text, giving a
     * parenthesised sentence.
     */
    public static final String QUALITY_FLOW_ON_PRE_TXT = "开启优质流量溢价倍数（溢价倍数";
    public static final String QUALITY_FLOW_ON_POST_TXT = "）";
    public static final String QUALITY_FLOW_UPDATE_PRE_TXT = "修改优质流量溢价倍数（溢价倍数";
    public static final String QUALITY_FLOW_UPDATE_POST_TXT = "）";
    
    
    /**
     * Ratios are stored times 100: 100 is the base price, and the front-end default of 110 means
     * 1.1 times.
     */
    public static final int DEFAULT_KTA_BID_RATIO = 100; //一倍价格
    /* 默认前端设置1.1 */
	public static final int DEFAULT_KTA_BID_RATIO_FRONT_END = 110;
}
