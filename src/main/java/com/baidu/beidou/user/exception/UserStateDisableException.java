package com.baidu.beidou.user.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 用户状态为不可用时抛出的异常
 */
public class UserStateDisableException extends InternalException {

	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -6289122801098147989L;

	/**
	 * 异常构造函数
	 */
	public UserStateDisableException() {
		// Every constructor here only passes its arguments to the matching InternalException
		// constructor and adds no state of its own.
		super();
	}

	/**
	 * 异常构造函数
	 * 
	 * @param message
	 *            要显示给用户的异常信息
	 * @param cause
	 *            异常原因
	 */
	public UserStateDisableException(String message, Throwable cause) {
		// Keeps the cause so the original failure stays attached.
		super(message, cause);
	}

	/**
	 * 异常构造函数
	 * 
	 * @param message
	 *            要显示给用户的异常信息
	 */
	public UserStateDisableException(String message) {
		super(message);
	}

	/**
	 * 异常构造函数
	 * 
	 * @param cause
	 *            异常原因
	 */
	public UserStateDisableException(Throwable cause) {
		super(cause);
	}

}
