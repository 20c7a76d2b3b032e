/*
 * Subclass of ReportEngineException with a message only, for a mail task that cannot be sent.
 */
package com.baidu.beidou.report.exception;

/**
 * 邮件发送任务不是可发送状态
 * 
 */
public class InvalidMailTaskException extends ReportEngineException {

    public InvalidMailTaskException(String msg) {
        super(msg);
    }
}
