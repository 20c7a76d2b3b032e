/*
 * Logs how long an operation took, per thread: startTiming stores the current time in a
 * ThreadLocal, and endTiming logs the elapsed milliseconds with the operation, user ID and sublink
 * count. endTiming must follow startTiming on the same thread.
 */
package com.baidu.beidou.cprogroup.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * ClassName: SublinkUtil
 * Function: 子链相关util
 */
public class SublinkUtil {
    
    private static final Log log = LogFactory.getLog(SublinkUtil.class);
    
    private static final ThreadLocal<Long> logStart = new ThreadLocal<Long>();
    
    /**
     * 开始计时
     *
     */
    public static void startTiming() {
        long start = System.currentTimeMillis();
        logStart.set(start);
    }
    
    /**
     * 结束计时
     *
     * @param   operate 正在执行的操作
     * @param   userId  推广单元所属用户Id
     * @param   subIdNum    子链Id数量
     */
    public static void endTiming(String operate, Integer userId, Integer subIdNum) {
        long end = System.currentTimeMillis();
        // Without a prior startTiming on this thread, get() returns null and unboxing throws. The
        // start is never cleared, so a second endTiming measures from the same start.
        long time = end - logStart.get();
        StringBuilder sb = new StringBuilder();
        sb.append("Timing-");
        sb.append(operate);
        sb.append(", userId=");
        sb.append(userId);
        sb.append(", sublinkIdNum=");
        sb.append(subIdNum);
        sb.append(", ms=");
        sb.append(time);
        log.info(sb.toString());
    }

}
