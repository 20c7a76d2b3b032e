/*
 * Shared cookie constants: the domain, the key that stores experiment data, and a keep period of
 * 30 days.
 */
package com.baidu.beidou.system.constant;

/**
 * Cookie相关常量
 */
public interface CookieConstant {

    /*
     * 记录一些Cookie设置的常量
     */
    public static final String BEIDOU_COOKIE_DOMAIN = ".corp.example";
    /**
     * Cookie中存储实验信息的项名
     */
    public static final String EXPERIMENT_COOKIE_KEY = "BEIDOU_EXP_STATIC";
    public static final int EXPERIMENT_COOKIE_KEEP_DAYS = 30;
}
