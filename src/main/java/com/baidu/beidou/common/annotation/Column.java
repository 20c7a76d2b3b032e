package com.baidu.beidou.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 * 标记底层数据映射的列
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * 数据库列名
     */
    String value();
}
