/*
 * Checked exception that wraps a message, a cause or both by passing them unchanged to Exception,
 * so callers must catch or declare it.
 */
package com.baidu.beidou.util.akadriver.exception;

/**
 * 返回的字节序列与接口描述靠不上导致转换错误.<br>
 * 
 */
public class ByteArrayTransferException extends Exception {
	/**
	 * @param message
	 */
	public ByteArrayTransferException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public ByteArrayTransferException(String message, Throwable cause) {
		// Keeping the cause here preserves the underlying stack trace.
		super(message,cause);
	}
    /**
     * @param cause
     */
    public ByteArrayTransferException(Throwable cause) {
        super(cause);
    }


}
