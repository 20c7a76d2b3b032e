/*
 * Declares a single method that compares two strings and returns an int.
 */
package com.baidu.beidou.common.utils;

public interface MysqlStringCollatorComparator {
    public int compare(String x, String y);
}
