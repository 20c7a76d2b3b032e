/*
 * Checked exception with three constructors; ListReponseProtocol throws it for a null input array,
 * and MapReponseProtocol for a null head or body.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 传入参数为空错误.<br>
 * -------------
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
        super(cause);
    }


}
