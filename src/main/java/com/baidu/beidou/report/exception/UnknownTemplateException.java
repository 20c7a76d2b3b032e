/*
 * Subclass of ReportEngineException with a message only, for a template the output engine does not
 * recognise.
 */
package com.baidu.beidou.report.exception;

/**
 * 模板输出引擎异常
 * 
 */
public class UnknownTemplateException extends ReportEngineException {

    public UnknownTemplateException(String msg) {
        super(msg);
    }
}
