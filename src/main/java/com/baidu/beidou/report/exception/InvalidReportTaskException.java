/*
 * Subclass of ReportEngineException with a message only, for a report task that is not waiting to
 * run.
 */
package com.baidu.beidou.report.exception;

/**
 * 报表任务不是待执行状态
 * 
 */
public class InvalidReportTaskException extends ReportEngineException {

    public InvalidReportTaskException(String msg) {
        super(msg);
    }
}
