package com.baidu.beidou.cprogroup.exception;

/**
 * Thrown when keyword or audience (VT) parameters of a group are not valid.
 */
public class VTException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VTException(String message) {
        super(message);
    }
}
