/*
 * Unchecked exception for SmartIdea driver failures, carrying a message and optionally the
 * underlying cause.
 */
package com.baidu.beidou.util.sidriver.exception;

/**
 * describe : smartidea driver异常
 * 
 */
public class SIException extends RuntimeException {

	public SIException(String msg, Exception e) {
        super(msg, e);
    }
	
	public SIException(String msg) {
		super(msg);
	}
}
