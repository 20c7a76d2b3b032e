/*
 * Checked exception with the four usual constructors, each passing its arguments straight to
 * Exception, so message and cause behave as in the JDK.
 */
package com.baidu.beidou.exception;

/**
 * Checked business error; base of the module exceptions.
 */
public class InternalException extends Exception {

    /**
     * A fixed version id keeps serialized instances readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    public InternalException() {
        super();
    }

    public InternalException(String message) {
        super(message);
    }

    public InternalException(String message, Throwable cause) {
        super(message, cause);
    }

    public InternalException(Throwable cause) {
        super(cause);
    }
}
