/*
 * Writes task progress and monitoring lines to the commons-logging logger named "task". Output
 * destination and level filtering come from the logging configuration for that name.
 */
package com.baidu.beidou.util;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TaskLogUtils {

    private static String SEPARATOR = "\t";
    
    /**
     * Public stage markers that callers can pass as processInfo to monitor.
     */
    public static String MSG_SEND = "[msg send]";
    public static String MSG_RECEIVE = "[msg receive]";
    public static String MSG_PROCESS = "[msg process]";
    public static String MSG_FINISH = "[msg finish]";

    private static Log getTaskLogger() {
        // The logger is looked up by name on each call rather than held in a field.
        return LogFactory.getLog("task");
    }
    
    /**
     * 记录消息日志
     * @param info
     */
    public static void info(String info) {
        Log log = getTaskLogger();
        log.info(info);
    }
    
    /**
     * 记录监控信息用于统计
     * 记录关键数据
     * @param taskId
     * @param taskClass
     * @param processInfo
     * @param taskInfo
     */
    public static void monitor(Long taskId, String taskClass,
            String processInfo, String taskInfo) {
        Log log = getTaskLogger();
        StringBuilder buffer = new StringBuilder();
        // Fields are tab-separated, for example taskId=12, then taskClass, processInfo and
        // taskInfo. A null taskId or field is printed as "null".
        buffer.append("taskId=").append(taskId).append(SEPARATOR);
        buffer.append(taskClass).append(SEPARATOR);
        buffer.append(processInfo).append(SEPARATOR);
        buffer.append(taskInfo);
        log.info(buffer.toString());
    }
    
    /**
     * 调试信息
     * @param info
     */
    public static void debug(String info) {
        Log log = getTaskLogger();
        // Passed straight to debug, so it appears only when the task logger has debug enabled.
        log.debug(info);
    }
}
