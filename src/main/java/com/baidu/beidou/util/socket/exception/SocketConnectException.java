package com.baidu.beidou.util.socket.exception;

/**
 * Checked: no server of the list could be connected.
 */
public class SocketConnectException extends Exception {

    private static final long serialVersionUID = 1L;

    public SocketConnectException() {
        super();
    }

    public SocketConnectException(String message) {
        super(message);
    }
}
