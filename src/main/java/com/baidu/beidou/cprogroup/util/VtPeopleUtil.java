package com.baidu.beidou.cprogroup.util;

import com.baidu.beidou.cprogroup.bo.VtUrl;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Helpers for audience (VT) people.
 */
public class VtPeopleUtil {

    /**
     * People of this type are defined by the pages their members visited, so their url list is
     * stored.
     */
    public static final int TYPE_URL = 1;

    public static boolean isNeedToSaveUrlList(Integer type) {
        return type != null && type == TYPE_URL;
    }

    /**
     * One VtUrl per distinct non-blank url (trimmed, first occurrence kept).
     */
    public static List<VtUrl> extractToAddVtUrlList(Long pid, Integer userId, List<String> urls) {
        List<VtUrl> result = new ArrayList<VtUrl>();
        if (urls == null) {
            return result;
        }
        Set<String> seen = new LinkedHashSet<String>();
        for (String url : urls) {
            if (url == null || url.trim().length() == 0) {
                continue;
            }
            seen.add(url.trim());
        }
        for (String url : seen) {
            VtUrl vtUrl = new VtUrl();
            vtUrl.setPid(pid);
            vtUrl.setUserId(userId);
            vtUrl.setUrl(url);
            result.add(vtUrl);
        }
        return result;
    }

    /**
     * Query string that identifies the people to the bridge page: "userid=U&pid=P&sign=S".
     */
    public static String generateBridgeJumpInfo(Integer userId, Long pid, String sign) {
        StringBuilder sb = new StringBuilder();
        sb.append("userid=").append(userId).append("&pid=").append(pid).append("&sign=");
        if (sign != null) {
            try {
                sb.append(java.net.URLEncoder.encode(sign, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                sb.append(sign);
            }
        }
        return sb.toString();
    }
}
