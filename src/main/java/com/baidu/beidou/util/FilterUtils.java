package com.baidu.beidou.util;

/**
 * Escaping of user text put into SQL patterns.
 */
public class FilterUtils {

    /**
     * Escapes the like wildcards so the text matches literally: \ % _ get a leading backslash.
     * Null stays null.
     */
    public static String transferSpecialInSql(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    /**
     * Text bound as a plain (not like) parameter: only backslashes need doubling for MySQL.
     */
    public static String transferSpecialInSqlParam(String str) {
        if (str == null) {
            return null;
        }
        return str.replace("\\", "\\\\");
    }
}
