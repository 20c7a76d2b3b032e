/*
 * Checked error for RE queries; getUVInfoForWords wraps any exception it catches in one of these
 * and keeps the cause.
 */
package com.baidu.beidou.util.redriver.exception;

public class REWordException extends Exception {
    
    
    public REWordException(String message) {
        super(message);
    }
    
    public REWordException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public REWordException(Throwable cause){
        super(cause);
    }

}
