// Stands in for the unbiz common library's shared empty values.
// Holds only the members this project calls.
package com.baidu.unbiz.common;

/**
 * Shared zero and empty constants.
 */
public final class Emptys {

    public static final Integer INT_ZERO = Integer.valueOf(0);

    public static final int[] EMPTY_INT_ARRAY = new int[0];

    private Emptys() {
    }
}
