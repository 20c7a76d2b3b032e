/*
 * Checked exception with message, cause and combined forms, all delegating to Exception with no
 * extra fields or logic.
 */
package com.baidu.beidou.util.akadriver.exception;

/**
 * 从List解析的OBJECT返回值与接口描述靠不上导致转换错误.<br>
 * 
 */
public class ObjectClassNotMatchException extends Exception {
	/**
	 * @param message
	 */
	public ObjectClassNotMatchException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public ObjectClassNotMatchException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public ObjectClassNotMatchException(Throwable cause) {
        // The cause-only form takes its message from cause.toString() when the cause is not null.
        super(cause);
    }


}
