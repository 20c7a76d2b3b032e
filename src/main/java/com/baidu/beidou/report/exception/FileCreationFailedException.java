/*
 * Exception for failures while reading data or writing an output file, built from a message or
 * from a wrapped exception.
 */
package com.baidu.beidou.report.exception;

/**
 * 执行读取数据、输出文件时出错
 * 
 */
public class FileCreationFailedException extends ReportEngineException {

    public FileCreationFailedException(String msg) {
        super(msg);
    }

    public FileCreationFailedException(Exception e) {
        super(e);
    }
}
