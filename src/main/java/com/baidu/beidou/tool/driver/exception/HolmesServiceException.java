/*
 * Unchecked exception that carries an error message and, optionally, the cause it wraps.
 */
package com.baidu.beidou.tool.driver.exception;

public class HolmesServiceException extends RuntimeException {

	public HolmesServiceException(String errorMessage) {
		super(errorMessage);
	}

	public HolmesServiceException(String errorMessage, Throwable cause) {
		super(errorMessage, cause);
	}
}
