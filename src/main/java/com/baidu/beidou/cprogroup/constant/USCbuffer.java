/*
 * Process-wide static buffers: a nested map of integer lists for site lists and a list of group
 * buffers for mail sending. Both fields are null until clear() runs, so it must be called before
 * the getters. Callers get the live objects and fill them in place.
 */
package com.baidu.beidou.cprogroup.constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class USCbuffer {
    private static Map<Integer, Map<Integer, List<Integer>>> bufferForSiteList;
    private static List<CproGroupBuffer> bufferForSendMail;
    /**
     * Replaces the site map with a new HashMap sized 256 and also resets the mail list.
     */
    public static void clear(){
        bufferForSiteList = new HashMap(256);
        clearForSendmail();
    }
    /**
     * Resets only the mail list and leaves the site map as it is.
     */
    public static void clearForSendmail(){
        bufferForSendMail = new ArrayList();
    }
    public static Map<Integer, Map<Integer, List<Integer>>> getBufferForSiteList(){
        return bufferForSiteList;
    }
    public static List<CproGroupBuffer> getBufferForSendMail(){
        return bufferForSendMail;
    }
}
