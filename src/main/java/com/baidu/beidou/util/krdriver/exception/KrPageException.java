/*
 * Checked exception wrapping any failure of a krpage query made through the driver service.
 */
package com.baidu.beidou.util.krdriver.exception;

public class KrPageException extends Exception {

    public KrPageException(String message) {
        super(message);
    }

    public KrPageException(String message, Throwable cause) {
        super(message, cause);
    }

    public KrPageException(Throwable cause) {
        super(cause);
    }
}
