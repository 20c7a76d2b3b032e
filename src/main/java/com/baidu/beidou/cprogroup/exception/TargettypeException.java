/*
 * Unchecked exception for errors in setting a group's target type. Callers need not declare it,
 * and each constructor forwards its message, its cause or both to RuntimeException.
 */
package com.baidu.beidou.cprogroup.exception;

/**
 * targetType单元设置发生错误的异常类
 */
public class TargettypeException extends RuntimeException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -601039874526140125L;

	public TargettypeException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public TargettypeException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public TargettypeException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public TargettypeException(Throwable cause) {
		super(cause);
	}
}
