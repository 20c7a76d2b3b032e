package com.baidu.beidou.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 
 * 对定义好的序列采用批量获取的方式
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Sequence {
    /**
     * 设定的序列名
     */
    String name();
    /**
     * 批量获取序列的个数
     */
    int size() default 1000;
}
