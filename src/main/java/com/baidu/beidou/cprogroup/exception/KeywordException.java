/*
 * Unchecked exception for failures while adding keywords. It needs no throws clause, and its
 * constructors forward the message, the cause or both to RuntimeException.
 */
package com.baidu.beidou.cprogroup.exception;

/**
 * 关键词添加异常
 */
public class KeywordException extends RuntimeException {

	private static final long serialVersionUID = -2604163677548402996L;

	public KeywordException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public KeywordException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public KeywordException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public KeywordException(Throwable cause) {
		super(cause);
	}

}
