/*
 * Checked exception with the three usual Exception constructor forms: message only, message with
 * cause, or cause only.
 */
package com.baidu.beidou.util.bmqdriver.exception;

/**
 * BMQ驱动在读取对应的配置时抛出的异常
 */
public class InitLoadConfigFileException extends Exception {

    public InitLoadConfigFileException(String message) {
        super(message);
    }

    public InitLoadConfigFileException(String message, Throwable cause) {
        super(message, cause);
    }

    public InitLoadConfigFileException(Throwable cause) {
        super(cause);
    }
}
