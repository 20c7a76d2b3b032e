/*
 * Business exception for a request that assigns more interests to a group than its allowed
 * maximum. It extends InternalException, and each constructor forwards its message or cause to the
 * parent.
 */
package com.baidu.beidou.cprogroup.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 请求至单元的兴趣超过最多可选数目
 * 
 */
public class TooManyInterestException extends InternalException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3089719039834180594L;

	public TooManyInterestException() {
		super();
	}
	
	public TooManyInterestException(String message) {
		super(message);
	}
	
	/**
	 * @param message
	 * @param cause
	 */
	public TooManyInterestException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * @param cause
	 */
	public TooManyInterestException(Throwable cause) {
		super(cause);
	}

}
