/*
 * Business exception for exclusion failures, extending InternalException. Its four constructors
 * forward nothing, a message, a message with a cause, or a cause unchanged to the parent.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 排除时的异常类
 */
public class ExcludeException extends InternalException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 6212335653797722775L;
	
	public ExcludeException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ExcludeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ExcludeException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ExcludeException(Throwable cause) {
		super(cause);
	}

}
