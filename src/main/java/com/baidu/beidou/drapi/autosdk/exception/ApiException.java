package com.baidu.beidou.drapi.autosdk.exception;

/**
 * Failure of a call to the remote API: transport, encoding or a bad reply.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
