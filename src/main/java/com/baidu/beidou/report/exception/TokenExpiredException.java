/*
 * Checked exception thrown when a report file's download token is missing its creation time or is
 * too old.
 */
package com.baidu.beidou.report.exception;

public class TokenExpiredException extends Exception {

    public TokenExpiredException(String msg) {
        super(msg);
    }
}
