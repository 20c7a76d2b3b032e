/*
 * Checked exception wrapping krgw query failures and the last failed attempt of a common-service
 * request.
 */
package com.baidu.beidou.util.krdriver.exception;

public class KrWordException extends Exception {

    public KrWordException(String message) {
        super(message);
    }

    public KrWordException(String message, Throwable cause) {
        super(message, cause);
    }

    public KrWordException(Throwable cause) {
        super(cause);
    }
}
