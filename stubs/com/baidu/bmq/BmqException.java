// Stands in for the BMQ message queue client's checked exception.
// Holds only the members this project calls.
package com.baidu.bmq;

/**
 * Failure while talking to the BMQ message queue.
 */
public class BmqException extends Exception {

    private static final long serialVersionUID = 1L;

    public BmqException(String message) {
        super(message);
    }

    public BmqException(String message, Throwable cause) {
        super(message, cause);
    }
}
