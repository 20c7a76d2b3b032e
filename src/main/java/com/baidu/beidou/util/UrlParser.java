/*
 * Reads url parts by plain string scanning. getURLQueryValue takes the text between '?' and '#'
 * and walks its pairs. getMainDomainUpdatedRules relies on getHost to strip the scheme, user info,
 * port and path first, then counts the host's labels against SECOND_LEVEL.
 */
package com.baidu.beidou.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Parts of urls: query values and registrable ("main") domains.
 */
public class UrlParser {

    /**
     * Second level labels that, under a country code, form a public suffix (e.g. "com.cn").
     */
    private static final Set<String> SECOND_LEVEL = new HashSet<String>(Arrays.asList("com", "net", "org", "gov",
            "edu", "ac", "co", "mil", "int", "info", "biz", "name"));

    /**
     * Value of the first query parameter called name, url-decoded as UTF-8; null when absent.
     */
    public static String getURLQueryValue(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return null;
        }
        // The fragment is dropped, so "?a=1#x" gives "1" for "a".
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // Keys must match exactly, including case, and the first match wins; a key with no '='
        // gives "", e.g. "?a&b=2" with name "a".
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    // URLDecoder turns '+' into a space; a broken percent escape throws
                    // IllegalArgumentException, and then the raw undecoded value is returned.
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return value;
                } catch (IllegalArgumentException e) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * The registrable domain of a url, lower-cased: "http://www.a.example.com.cn/x" gives
     * "example.com.cn", "news.example.com" gives "example.com". An ip address is returned whole;
     * null when no host can be found.
     */
    public static String getMainDomainUpdatedRules(String url) {
        String host = getHost(url);
        if (host == null) {
            return null;
        }
        // A dotted four-number host is returned whole, because cutting labels off an address has
        // no meaning.
        if (host.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length <= 2) {
            return host;
        }
        int n = labels.length;
        String tld = labels[n - 1];
        String second = labels[n - 2];
        int keep = 2;
        if (tld.length() == 2 && SECOND_LEVEL.contains(second)) {
            keep = 3;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(0, n - keep); i < n; i++) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(labels[i]);
        }
        return sb.toString();
    }

    private static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int end = s.length();
        // The earliest of '/', '?' and '#' ends the host part, whichever of them comes first.
        for (char c : new char[] {'/', '?', '#'}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        s = s.substring(0, end);
        int at = s.lastIndexOf('@');
        if (at >= 0) {
            s = s.substring(at + 1);
        }
        int colon = s.indexOf(':');
        if (colon >= 0) {
            s = s.substring(0, colon);
        }
        // Trailing dots are removed so that "example.com." gives the same result as "example.com".
        while (s.endsWith(".")) {
            s = s.substring(0, s.length() - 1);
        }
        // An empty host gives null, so callers get null rather than "".
        return s.length() == 0 ? null : s.toLowerCase();
    }
}
