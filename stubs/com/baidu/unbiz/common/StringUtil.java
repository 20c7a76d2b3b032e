// Stands in for the unbiz common library's string helpers.
// Holds only the members this project calls.
package com.baidu.unbiz.common;

/**
 * Null-safe string checks.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true if the string is neither null nor of length 0
     */
    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }
}
