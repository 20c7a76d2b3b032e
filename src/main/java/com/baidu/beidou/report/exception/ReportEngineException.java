package com.baidu.beidou.report.exception;

/**
 * Checked base of the report engine errors.
 */
public class ReportEngineException extends Exception {

    private static final long serialVersionUID = 1L;

    public ReportEngineException(String msg) {
        super(msg);
    }

    public ReportEngineException(Throwable cause) {
        super(cause);
    }
}
