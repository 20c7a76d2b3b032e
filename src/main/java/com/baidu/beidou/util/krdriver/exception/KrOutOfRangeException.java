/*
 * Unchecked exception that the driver service throws when a request word or URL is longer than it
 * allows.
 */
package com.baidu.beidou.util.krdriver.exception;

public class KrOutOfRangeException extends RuntimeException {

    public KrOutOfRangeException(String message) {
        super(message);
    }

    public KrOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
    }

    public KrOutOfRangeException(Throwable cause) {
        super(cause);
    }

}
