package com.baidu.beidou.util.akadriver.exception;

/**
 * AKA组件内部错误主异常.<br>
 * 
 */
public class AkaException extends Exception {
	/**
	 * @param message
	 */
	public AkaException(String message) {
		// Checked exception, so every caller of the AKA driver must catch or declare it.
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public AkaException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public AkaException(Throwable cause) {
        super(cause);
    }


}
