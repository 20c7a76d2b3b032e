/*
 * Unchecked error for failed cookie-server calls, so callers need no throws clause.
 */
package com.baidu.beidou.util.lpdriver.exception;

public class LPException extends RuntimeException {

    public LPException(String message, Exception e) {
        super(message, e);
    }

    public LPException(String message) {
        super(message);
    }
}
