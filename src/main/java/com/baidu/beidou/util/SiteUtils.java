/*
 * Hands out zero-filled int arrays of a requested length. One template per length is cached in a
 * concurrent map, and each call returns a copy of it.
 */
package com.baidu.beidou.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * a util class for site
 * 
 */
public class SiteUtils {

    private static Map<Integer, int[]> emptyArrayCache = new ConcurrentHashMap<Integer, int[]>();

    public static int[] generateArrayFillWithZero(int length) {
        if (length <= 0) {
            // Lengths of zero or below get a new empty array and are never cached.
            return new int[0];
        }
        int[] emptyArray = emptyArrayCache.get(new Integer(length));
        if (emptyArray == null) {
            // Two threads that both miss the cache each build an all-zero array, so whichever put
            // lands last leaves an equal template.
            synchronized(SiteUtils.class) {
                emptyArray = new int[length];
                for (int i = 0; i < length; i++) {
                    emptyArray[i] = 0;
                }
                emptyArrayCache.put(new Integer(length), emptyArray);
            }
        }
        // Returning a clone means callers can write to the result without changing the cached
        // template.
        return emptyArray.clone();
    }

}
