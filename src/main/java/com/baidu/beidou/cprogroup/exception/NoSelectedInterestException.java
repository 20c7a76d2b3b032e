/*
 * Business exception for a request that assigns no selected interest to the current group. Because
 * it extends InternalException rather than a system exception, callers handle it by catching
 * InternalException.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 一个有选择的兴趣都没有请求至当前单元
 * 
 * 此异常属于业务异常(InternalException)，而非系统异常(SystemException)
 * 调用者应catch InternalException异常即可, {@link InternalException}
 * 
 *
 */
public class NoSelectedInterestException extends InternalException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = -6351221358760926535L;

	/**
	 * Each constructor forwards unchanged to InternalException, so the message and cause behave as
	 * the parent defines them.
	 */
	public NoSelectedInterestException() {
		super();
	}

	/**
	 * @param message
	 */
	public NoSelectedInterestException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public NoSelectedInterestException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public NoSelectedInterestException(String message, Throwable cause) {
		super(message, cause);
	}
}
