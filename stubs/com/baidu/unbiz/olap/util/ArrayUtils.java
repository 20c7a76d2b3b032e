// Stands in for the unbiz OLAP library's array helpers.
// Holds only the members this project calls.
package com.baidu.unbiz.olap.util;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * @return true if the array is null or has no elements
     */
    public static boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
