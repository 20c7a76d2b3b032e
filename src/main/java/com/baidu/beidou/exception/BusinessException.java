package com.baidu.beidou.exception;

/**
 * Unchecked business error carrying a message.
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BusinessException(String message) {
        super(message);
    }
}
