/*
 * String keys for fields such as trade, page views, unit type, site score, region, gender and age,
 * declared in an interface so implementing classes can use them unqualified.
 */
package com.baidu.beidou.cprogroup.constant;

public interface FieldConstant {
    public static final String TRADE_ID = "tradeId";
    
    /**
     * The keys are case-sensitive: "PV", "IP" and "UV" are upper case, while the others are camel
     * case.
     */
    public static final String PV = "PV";
    
    public static final String UNIT_TYPE = "unitType";
    public static final String UNIT_DISPLAY = "unitDisplay";
    public static final String UNIT_SCALE = "unitScale";
    public static final String UNIT_FLOW = "unitFlow";
    
    public static final String IP = "IP";
    public static final String SITE_SCORE = "siteScore";
    public static final String SITE_DATELINE = "siteDateline";
    public static final String FILTER = "filter";
    
    public static final String CITIE = "citie";
    public static final String UV = "UV";
    
    public static final String GENDER = "gender";
    
    public static final String AGE = "age";
}
