package com.baidu.beidou.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * String helpers: emptiness, GBK lengths, SQL list building.
 */
public class StringUtils {

    private static final String GBK = "GBK";

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Returns str, or defaultValue when str is null or empty.
     */
    public static String convertString(String str, String defaultValue) {
        return isEmpty(str) ? defaultValue : str;
    }

    public static String getSystemLineSeperator() {
        return System.getProperty("line.separator");
    }

    /**
     * Splits on any of the separator characters; empty parts are dropped.
     */
    public static String[] split(String str, String separatorChars) {
        return org.apache.commons.lang.StringUtils.split(str, separatorChars);
    }

    /**
     * Length in GBK bytes: ASCII counts 1, other characters 2. Null counts 0.
     */
    public static int byteLength(String str) {
        if (str == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            len += str.charAt(i) < 0x80 ? 1 : 2;
        }
        return len;
    }

    /**
     * Letters, digits, '-' and '_' count 1, characters two bytes long in GBK count 2, others 3.
     */
    public static int getGBKLen(String str) throws UnsupportedEncodingException {
        if (str == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-'
                    || c == '_') {
                len++;
            } else if (String.valueOf(c).getBytes(GBK).length == 2) {
                len += 2;
            } else {
                len += 3;
            }
        }
        return len;
    }

    /**
     * True when the string is at most maxLength in the {@link #byteLength} measure.
     */
    public static boolean isFieldLengthOK(String str, int maxLength) {
        return byteLength(str) <= maxLength;
    }

    /**
     * True when every character of str can be written in GBK.
     */
    public static boolean isGBK(String str) {
        if (str == null) {
            return false;
        }
        return java.nio.charset.Charset.forName(GBK).newEncoder().canEncode(str);
    }

    /**
     * The leading part of str that fits in maxBytes GBK bytes, never splitting a character.
     */
    public static String subGBKString(String str, int maxBytes) throws UnsupportedEncodingException {
        return subGBKString(str, 0, maxBytes);
    }

    /**
     * The characters of str lying wholly between GBK byte offsets begin and end.
     */
    public static String subGBKString(String str, int begin, int end) throws UnsupportedEncodingException {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < str.length() && pos < end; i++) {
            String c = String.valueOf(str.charAt(i));
            int len = c.getBytes(GBK).length;
            if (pos >= begin && pos + len <= end) {
                sb.append(c);
            }
            pos += len;
        }
        return sb.toString();
    }

    /**
     * Removes the wildcard marks of imported text: "{word}" keeps "word".
     */
    public static String removeFcPattern(String str) {
        if (str == null) {
            return null;
        }
        return str.replaceAll("\\{([^{}]*)\\}", "$1");
    }

    /**
     * Removes "{...}" placeholders from a target url.
     */
    public static String removeTargetUrlFcPattern(String url) {
        if (url == null) {
            return null;
        }
        return url.replaceAll("\\{[^{}]*\\}", "");
    }

    /**
     * Removes "{...}" placeholders from a display url.
     */
    public static String removeShowUrlFcPattern(String url) {
        return removeTargetUrlFcPattern(url);
    }

    /**
     * Bit mask from a list such as "1|0|3": each non-zero value v sets bit v-1.
     */
    public static long transToLong(String str, String regex) {
        long result = 0L;
        for (String part : str.split(regex)) {
            part = part.trim();
            if (part.length() == 0) {
                continue;
            }
            int v = Integer.parseInt(part);
            if (v > 0) {
                result |= 1L << (v - 1);
            }
        }
        return result;
    }

    /**
     * n copies of condition joined with " or ", e.g. " t.id = ?  or  t.id = ? ".
     */
    public static String formateOrCondition(int n, String condition) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sb.append(" or ");
            }
            sb.append(condition);
        }
        return sb.toString();
    }

    /**
     * Values joined with ",", e.g. "1,2,3" for an in clause.
     */
    public static String makeStrCollection(Collection<?> values) {
        return makeStrFromCollection(values, ",");
    }

    public static String makeStrFromCollection(Collection<?> values, String separator) {
        StringBuilder sb = new StringBuilder();
        if (values == null) {
            return "";
        }
        for (Iterator<?> it = values.iterator(); it.hasNext();) {
            sb.append(it.next());
            if (it.hasNext()) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    public static String makeStrFromStringCollection(Collection<String> values, String separator) {
        return makeStrFromCollection(values, separator);
    }

    public static String makeStrFromArray(Object[] values, String separator) {
        return values == null ? "" : makeStrFromCollection(Arrays.asList(values), separator);
    }
}
