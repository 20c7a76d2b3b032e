/*
 * Exception for a repeated refuse reason whose format is wrong. Its constructors hand message and
 * cause to InternalException without adding any state.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 重复被拒理由格式错误
 * 
 */

public class RefuseReasonFormatException extends InternalException {

	public RefuseReasonFormatException() {
		super();
	}

	public RefuseReasonFormatException(String message, Throwable cause) {
		super(message, cause);
	}

	public RefuseReasonFormatException(String message) {
		super(message);
	}

	public RefuseReasonFormatException(Throwable cause) {
		super(cause);
	}
}
