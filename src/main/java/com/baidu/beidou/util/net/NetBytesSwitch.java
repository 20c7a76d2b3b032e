package com.baidu.beidou.util.net;

import java.io.UnsupportedEncodingException;

/**
 * Conversions between values and their network (big-endian) bytes; text is GBK.
 */
public class NetBytesSwitch {

    private static final String CHARSET = "GBK";

    /**
     * Four big-endian bytes as a signed int; null unless exactly 4 bytes are given.
     */
    public static Integer BytesToInt(byte[] bytes) {
        if (bytes == null || bytes.length != 4) {
            return null;
        }
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * Four big-endian bytes as an unsigned value; null unless exactly 4 bytes are given.
     */
    public static Long BytesToLong(byte[] bytes) {
        Integer v = BytesToInt(bytes);
        return v == null ? null : Long.valueOf(v & 0xFFFFFFFFL);
    }

    public static byte[] StringToBytes(String str) {
        return str.getBytes(java.nio.charset.Charset.forName(CHARSET));
    }

    /**
     * The text of GBK bytes; null for null input.
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
