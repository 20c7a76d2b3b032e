package com.baidu.beidou.cprounit.exception;

/**
 * Thrown by a schedule Task whose run failed; the Scheduler logs it and tries the next run.
 */
public class ScheduleException extends Exception {
    private static final long serialVersionUID = -4711391230568514722L;

    public ScheduleException(String message) {
        super(message);
    }

    public ScheduleException(String message, Throwable cause) {
        super(message, cause);
    }
}
