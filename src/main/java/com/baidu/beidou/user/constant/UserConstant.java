package com.baidu.beidou.user.constant;

/**
 * Constants of users.
 */
public class UserConstant {

    /**
     * Auditor list keys of GlobalAuditerListCache: key (heavy) customers and normal customers.
     */
    public static final int AUDITOR_HEAVY_KEY = 1;
    public static final int AUDITOR_NORMAL_KEY = 0;
}
