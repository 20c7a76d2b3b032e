/*
 * Converts between signed Java integers and their unsigned values: widening masks off sign
 * extension, narrowing keeps only the low bits.
 */
package com.baidu.beidou.util.net;

public class UnsignedSwitch {

    /**
     * 无符号的int转换为long
     */
    public static long UintToLong(int x) {
        // An int of -1 becomes 4294967295.
        return x & 0xFFFFFFFFL;
    }

    /**
     * 无符号的short转换为int
     */
    public static int UShortToInt(short x) {
        return x & 0xFFFF;
    }

    /**
     * 无符号的long转换为int -- 不保证不会出数据丢失
     */
    public static int LongToUint(long x) {
        // The cast keeps the low 32 bits, so 4294967295L gives -1.
        return (int) (x & 0xFFFFFFFFFFFFFFFFL);
    }

    /**
     * 无符号的int转换为short -- 不保证不会出数据丢失
     */
    public static short IntToUshort(int x) {
        return (short) (x & 0xFFFF);
    }

}
