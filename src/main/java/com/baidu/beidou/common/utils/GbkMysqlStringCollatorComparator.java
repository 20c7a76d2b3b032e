/*
 * Builds a byte key per string (trailing spaces cut, a-z upper-cased, then GBK-encoded) and
 * compares the keys byte by byte as unsigned values. A key that is a prefix of a longer one sorts
 * first.
 */
package com.baidu.beidou.common.utils;

import java.nio.charset.Charset;

/**
 * Orders strings as MySQL's gbk_chinese_ci does: by GBK bytes, ASCII letters without case,
 * trailing spaces ignored. Null sorts first.
 */
public class GbkMysqlStringCollatorComparator implements MysqlStringCollatorComparator {

    private static final Charset GBK = Charset.forName("GBK");

    @Override
    public int compare(String x, String y) {
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        byte[] a = key(x);
        byte[] b = key(y);
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) {
            // Masking to 0..255 makes GBK bytes above 0x7F sort after ASCII instead of as
            // negatives; for example, 0xB0 compares as 176, not -80.
            int d = (a[i] & 0xFF) - (b[i] & 0xFF);
            if (d != 0) {
                return d;
            }
        }
        return a.length - b.length;
    }

    private static byte[] key(String s) {
        int end = s.length();
        // Only the space character is trimmed, so "a " equals "A", but "a" followed by a tab does
        // not.
        while (end > 0 && s.charAt(end - 1) == ' ') {
            end--;
        }
        StringBuilder sb = new StringBuilder(end);
        for (int i = 0; i < end; i++) {
            char c = s.charAt(i);
            sb.append(c >= 'a' && c <= 'z' ? (char) (c - 'a' + 'A') : c);
        }
        return sb.toString().getBytes(GBK);
    }
}
