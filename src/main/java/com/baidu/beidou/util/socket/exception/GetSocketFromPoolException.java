/*
 * Checked exception with no logic of its own: its four constructors pass an optional message and
 * cause straight to Exception, so callers must declare or catch it.
 */
package com.baidu.beidou.util.socket.exception;

public class GetSocketFromPoolException extends Exception {

    public GetSocketFromPoolException() {

    }

    public GetSocketFromPoolException(String message) {
        super(message);
    }

    public GetSocketFromPoolException(String message, Throwable cause) {
        super(message, cause);
    }

    public GetSocketFromPoolException(Throwable cause) {
        super(cause);
    }
}
