/*
 * Checked exception thrown when no report file matches the given user and token.
 */
package com.baidu.beidou.report.exception;

public class InvalidTokenException extends Exception {

    public InvalidTokenException(String msg) {
        super(msg);
    }
}
