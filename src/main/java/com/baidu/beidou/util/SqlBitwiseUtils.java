package com.baidu.beidou.util;

/**
 * Bit tests in SQL text.
 */
public class SqlBitwiseUtils {

    /**
     * "(column & ?) > 0", the mask bound as a parameter.
     */
    public static String doAndParamWithConditionMoreZero(String column) {
        return "(" + column + " & ?) > 0";
    }

    /**
     * "(column & mask) > 0" with the mask written in.
     */
    public static String doAndWithConditionMoreZero(String column, int mask) {
        return "(" + column + " & " + mask + ") > 0";
    }
}
