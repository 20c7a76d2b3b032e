package com.baidu.beidou.user.util;

/**
 * Classification of privilege names.
 */
public class MappingUtil {

    /**
     * Audit (read-only review) privileges are those whose name contains "audit", in any case.
     */
    public static boolean isAudit(String privilege) {
        return privilege != null && privilege.toLowerCase().contains("audit");
    }
}
