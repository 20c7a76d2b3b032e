package com.baidu.beidou.util;

/**
 * Conversions of values read through JDBC.
 */
public class JdbcTypeCast {

    /**
     * Any Number (Long, BigInteger, BigDecimal...) or numeric text to int; null gives 0.
     */
    public static int CastToInt(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return Integer.parseInt(value.toString().trim());
    }
}
