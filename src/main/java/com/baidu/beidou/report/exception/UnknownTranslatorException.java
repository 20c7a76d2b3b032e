/*
 * Subclass of ReportEngineException with a message only, for a translator the output engine does
 * not recognise.
 */
package com.baidu.beidou.report.exception;

/**
 * 模板输出引擎异常
 * 
 */
public class UnknownTranslatorException extends ReportEngineException {

    public UnknownTranslatorException(String msg) {
        super(msg);
    }
}
