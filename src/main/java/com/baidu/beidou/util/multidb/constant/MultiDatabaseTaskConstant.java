package com.baidu.beidou.util.multidb.constant;

/**
 * 多数据库task相关的定义
 * 
 */
public class MultiDatabaseTaskConstant {

    /** 分库的数量 */
    public static final int SHARDING_NUM = 8;
}
