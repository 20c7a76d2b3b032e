/*
 * Formats business-operation records and forwards other log calls to commons-logging. All four
 * businessInfo and businessBatchInfo overloads go through one private formatter, so the column
 * layout is kept in one place. The remaining helpers write to whatever Log the caller passes.
 */
package com.baidu.beidou.util;

import com.baidu.beidou.user.bo.Visitor;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Logging helpers. Business operations go to the "business" log as tab separated fields:
 * operator id, operator ip, action, content[, extra].
 */
public class LogUtils {

    private static final Log BUSINESS_LOG = LogFactory.getLog("business");

    public static void businessInfo(Visitor visitor, String action, String content) {
        business(visitor, action, content, null);
    }

    public static void businessInfo(Visitor visitor, String action, String content, String extra) {
        business(visitor, action, content, extra);
    }

    public static void businessBatchInfo(Visitor visitor, String action, String ids) {
        business(visitor, action, ids, null);
    }

    /**
     * An operation over many objects: ids lists them, result tells what was changed.
     */
    public static void businessBatchInfo(Visitor visitor, String action, String ids, String result) {
        business(visitor, action, ids, result);
    }

    private static void business(Visitor visitor, String action, String content, String extra) {
        // Checked first so that no string is built when info logging is off.
        if (!BUSINESS_LOG.isInfoEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A null visitor writes "-" for both id and ip, so the columns stay in place: action
        // "del", content "12" gives "-\t-\tdel\t12".
        if (visitor == null) {
            sb.append("-\t-");
        } else {
            sb.append(visitor.getUserid()).append('\t').append(visitor.getIp());
        }
        sb.append('\t').append(action).append('\t').append(content);
        // Without extra the line has four fields; with it, five.
        if (extra != null) {
            sb.append('\t').append(extra);
        }
        BUSINESS_LOG.info(sb.toString());
    }

    public static void debug(Log log, String message) {
        if (log.isDebugEnabled()) {
            log.debug(message);
        }
    }

    public static void error(Log log, Throwable t) {
        // The throwable's message becomes the log text, so t must not be null.
        log.error(t.getMessage(), t);
    }

    public static void fatal(Log log, String message) {
        log.fatal(message);
    }

    public static void fatal(Log log, String message, Throwable t) {
        log.fatal(message, t);
    }
}
