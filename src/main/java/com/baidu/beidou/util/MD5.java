/*
 * The string form hashes the UTF-8 bytes through the byte form, commons-codec produces the
 * 32-character hex, and null input gives null.
 */
package com.baidu.beidou.util;

import java.nio.charset.Charset;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Lower-case hex MD5 digests.
 */
public class MD5 {

    public static String getMd5(String str) {
        return str == null ? null : getMd5(str.getBytes(Charset.forName("UTF-8")));
    }

    public static String getMd5(byte[] data) {
        return data == null ? null : DigestUtils.md5Hex(data);
    }
}
