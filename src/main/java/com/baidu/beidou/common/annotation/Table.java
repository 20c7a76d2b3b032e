package com.baidu.beidou.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 * 支持sharding表的表名定义
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * 表所在数据库
     */
    String db();
    /**
     * 表体名
     */
    String name();
    /**
     * 0表示表不分表
     */
    int shardCount() default 0;   
    /**
     * 分表或getter使用的主键列属性名。
     */
    String keyColumn();
}
