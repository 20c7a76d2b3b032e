/*
 * Checked exception with message, message-plus-cause and cause-only constructors that pass
 * straight to Exception, so callers must catch or declare it.
 */
package com.baidu.beidou.util.akadriver.exception;

/**
 * 把BO类转换为字节序列时长度索引与byte数组不符或者反之.<br>
 * 
 */
public class ByteArrayIndexNotMatchException extends Exception {
	/**
	 * @param message
	 */
	public ByteArrayIndexNotMatchException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public ByteArrayIndexNotMatchException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public ByteArrayIndexNotMatchException(Throwable cause) {
        // With only a cause, Exception takes cause.toString() as the message, or null when the
        // cause is null.
        super(cause);
    }


}
