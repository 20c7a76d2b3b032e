/*
 * Business exception for failures while updating keywords. It extends InternalException, and each
 * of its four constructors forwards its message or cause unchanged to the parent.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 关键词更新异常
 */
public class KeywordUpdateException extends InternalException {

	public KeywordUpdateException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public KeywordUpdateException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public KeywordUpdateException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public KeywordUpdateException(Throwable cause) {
		super(cause);
	}

}
