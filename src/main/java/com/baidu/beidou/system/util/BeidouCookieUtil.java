/*
 * Static helpers that read, set and delete cookies on servlet requests and responses. Adding and
 * deleting both use path / and the same fixed domain, which lets a deletion target the cookie that
 * an add created.
 */
package com.baidu.beidou.system.util;

import com.baidu.beidou.system.constant.CookieConstant;
import com.baidu.beidou.util.StringUtils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
*  操作cookie的辅助类
*/
public class BeidouCookieUtil implements CookieConstant {

    /**
     * 从request对象中获取cookie的value
     * 
     * @param request request对象
     * @param cookieKey cookie的key，如 _salt
     * @return cookie的value，如果找不到返回null
     */
    public static String getCookieValue(HttpServletRequest request, String cookieKey) {
        Cookie[] cookies = request.getCookies();

        // A null key or a request without cookies yields null, as does a name that is not found;
        // the first cookie with a matching name wins.
        if (null == cookieKey || null == cookies) {
            return null;
        }
        
        for (Cookie cookie : cookies) {
            if (cookieKey.equals(cookie.getName())) {
                return cookie.getValue();
            }
        }

        return null;
    }

    /**
     * 向response对象添加全局cookie，所谓全局cookie表示path=/，domain为站点根域
     * 
     * @param response response对象
     * @param cookieKey key
     * @param cookieValue value
     * @param keepDays cookie保留的天数
     */
    public static void addBeidouGlobalCookie(HttpServletResponse response, String cookieKey, String cookieValue,
            int keepDays) {
        // A null or empty key or value writes nothing.
        if (StringUtils.isEmpty(cookieKey) || StringUtils.isEmpty(cookieValue)) {
            return;
        }

        Cookie cookie = new Cookie(cookieKey, cookieValue);
        cookie.setPath("/");
        // Max age is in seconds: 30 keep days give 2,592,000.
        cookie.setMaxAge(86400 * keepDays);
        cookie.setDomain(".portal.example");
        response.addCookie(cookie);
    }

    /**
     * 删除cookieKey指定的cookie
     */
    public static void removeCookie(HttpServletRequest httpReq, HttpServletResponse httpRes, String cookieKey) {
        Cookie[] cookies = httpReq.getCookies();

        if (cookies == null || cookieKey == null) {
            return;
        }

        for (Cookie cookie : cookies) {
            if (cookieKey.equals(cookie.getName())) {
                // Sending the cookie back with max age 0 and the same path and domain makes the
                // browser drop it; every cookie with the matching name is sent back this way.
                cookie.setValue(null);
                cookie.setPath("/");
                cookie.setMaxAge(0);
                cookie.setDomain(".portal.example");
                httpRes.addCookie(cookie);
            }
        }
    }
}
