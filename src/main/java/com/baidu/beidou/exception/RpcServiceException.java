package com.baidu.beidou.exception;

/**
 * Checked error of one RPC service call; the selector may retry another service.
 */
public class RpcServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public RpcServiceException(String message) {
        super(message);
    }

    public RpcServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
