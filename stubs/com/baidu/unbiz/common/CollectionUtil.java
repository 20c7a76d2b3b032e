// Stands in for the unbiz common library's collection helpers.
// Holds only the members this project calls.
package com.baidu.unbiz.common;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections and maps.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
