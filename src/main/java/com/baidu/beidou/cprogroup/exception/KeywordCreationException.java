/*
 * Business exception for failures while creating keywords. It extends InternalException so it is
 * handled with other business errors, and each constructor forwards its arguments to the parent.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 关键字创建异常
 */
public class KeywordCreationException extends InternalException {

  public KeywordCreationException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public KeywordCreationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public KeywordCreationException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public KeywordCreationException(Throwable cause) {
		super(cause);
	}

}
