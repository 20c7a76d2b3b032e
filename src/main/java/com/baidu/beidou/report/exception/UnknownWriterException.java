/*
 * Subclass of ReportEngineException with a message only, for a writer the output engine does not
 * recognise.
 */
package com.baidu.beidou.report.exception;

/**
 * 模板输出引擎异常
 * 
 */
public class UnknownWriterException extends ReportEngineException {

    public UnknownWriterException(String msg) {
        super(msg);
    }
}
