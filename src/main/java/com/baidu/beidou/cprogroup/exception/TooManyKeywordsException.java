/*
 * Business exception for having too many keywords. It extends InternalException so callers handle
 * it with other business errors, and each constructor forwards unchanged to the parent.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 关键词过多 
 */
public class TooManyKeywordsException extends InternalException {

	public TooManyKeywordsException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public TooManyKeywordsException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public TooManyKeywordsException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public TooManyKeywordsException(Throwable cause) {
		super(cause);
	}
}
