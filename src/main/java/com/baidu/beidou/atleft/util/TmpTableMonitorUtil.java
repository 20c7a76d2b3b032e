/*
 * Logs which class and method touched a temporary table to the "tmpTableOptLog" logger, tagged
 * with the URL of the request bound to the current thread. Callers must first put a RequestAction
 * into the public ThreadLocal; without one, monitorLog writes nothing.
 */
package com.baidu.beidou.atleft.util;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description: 记录对临时表的操作日志
 */
public class TmpTableMonitorUtil {

    private static final Log LOG = LogFactory.getLog("tmpTableOptLog");

    public static final ThreadLocal<RequestAction> thread = new ThreadLocal<RequestAction>();

    public interface RequestAction {
        String getUrl();
    }

    public static void monitorLog(String className, String method, String prefix) {
        RequestAction action = thread.get();
        if (action == null) {
            return;
        }
        String actionName = action.getUrl();
        // A non-empty prefix is written first, followed by "| "; a null or empty prefix is left
        // out.
        if (StringUtils.isNotEmpty(prefix)) {
            LOG.info(prefix + "| [class name : ]" + className + "[method name : ]" + method
                    + "[action name : ] " + actionName);
        } else {
            LOG.info("[class name : ]" + className + "[method name : ]" + method + "[action name : ] "
                    + actionName);
        }

    }
}
