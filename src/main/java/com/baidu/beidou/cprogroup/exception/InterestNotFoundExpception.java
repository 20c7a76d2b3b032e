/*
 * Signals that a requested interest number was not found. It extends InternalException, so callers
 * catching that type also catch this, and each of its four constructors forwards to the parent.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 当指定interestNo在鹰眼中不存在时抛出该异常
 */
public class InterestNotFoundExpception extends InternalException {
	private static final long serialVersionUID = -4793890140223231330L;
	
	public InterestNotFoundExpception() {
		super();
	}

	public InterestNotFoundExpception(String message) {
		super(message);
	}

	public InterestNotFoundExpception(Throwable cause) {
		super(cause);
	}

	public InterestNotFoundExpception(String message, Throwable cause) {
		super(message, cause);
	}
}
