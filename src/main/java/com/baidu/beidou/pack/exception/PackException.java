package com.baidu.beidou.pack.exception;

/**
 * Thrown when a pack or its keywords break a rule; the message is a message key.
 */
public class PackException extends Exception {

    private static final long serialVersionUID = 1L;

    public PackException(String message) {
        super(message);
    }
}
