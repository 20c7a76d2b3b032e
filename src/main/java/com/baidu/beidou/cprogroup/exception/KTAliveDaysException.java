/*
 * Unchecked exception for failures involving keyword alive days while keywords are added, narrowed
 * or deleted. It needs no throws clause, and each constructor forwards its message or cause to
 * RuntimeException.
 */
package com.baidu.beidou.cprogroup.exception;

/**
 * 关键词增缩删时，对存活天数某些操作导致的异常
 */
public class KTAliveDaysException extends RuntimeException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3913364344051263303L;

	public KTAliveDaysException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public KTAliveDaysException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public KTAliveDaysException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public KTAliveDaysException(Throwable cause) {
		super(cause);
	}
}
