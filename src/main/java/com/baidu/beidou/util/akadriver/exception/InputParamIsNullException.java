/*
 * Checked exception with message, cause and combined constructors, each delegating directly to the
 * matching Exception constructor.
 */
package com.baidu.beidou.util.akadriver.exception;

/**
 * 传入参数为空错误.<br>
 * 
 */
public class InputParamIsNullException extends Exception {
	/**
	 * @param message
	 */
	public InputParamIsNullException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public InputParamIsNullException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public InputParamIsNullException(Throwable cause) {
        // With only a cause, the message becomes cause.toString().
        super(cause);
    }


}
