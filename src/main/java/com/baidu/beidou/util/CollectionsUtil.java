package com.baidu.beidou.util;

import java.util.List;

/**
 * Collection conversions.
 */
public class CollectionsUtil {

    /**
     * List of Integer to int[]; a null list gives an empty array.
     */
    public static int[] tranformIntegerListToIntArray(List<Integer> list) {
        if (list == null) {
            return new int[0];
        }
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }
}
