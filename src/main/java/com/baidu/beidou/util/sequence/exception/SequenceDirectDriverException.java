/*
 * Unchecked exception raised by the REST-backed sequence driver when the service reports a nonzero
 * status, returns an empty block list, or yields an id count that differs from the one requested.
 */
package com.baidu.beidou.util.sequence.exception;

/**
 * 序列号相关错误
 */
public class SequenceDirectDriverException extends RuntimeException {

    private static final long serialVersionUID = -6400074393051723426L;

    public SequenceDirectDriverException() {
        super();
    }

    /**
     * @param message
     * @param cause
     */
    public SequenceDirectDriverException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     */
    public SequenceDirectDriverException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public SequenceDirectDriverException(Throwable cause) {
        super(cause);
    }
}
