/*
 * Unchecked exception for the failures of the service-backed sequence driver. Both drivers' block
 * expansion also raises it when the number of ids written differs from the total of the block
 * counts.
 */
package com.baidu.beidou.util.sequence.exception;

/**
 * 序列号相关错误
 */
public class SequenceDriverException extends RuntimeException {

    private static final long serialVersionUID = -8573916402951245591L;

    public SequenceDriverException() {
        super();
    }

    /**
     * @param message
     * @param cause
     */
    public SequenceDriverException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * @param message
     */
    public SequenceDriverException(String message) {
        super(message);
    }

    /**
     * @param cause
     */
    public SequenceDriverException(Throwable cause) {
        super(cause);
    }
}
