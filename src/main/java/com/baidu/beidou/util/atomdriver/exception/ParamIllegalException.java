/*
 * Checked exception that holds nothing but the message given to Exception.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 传入参数非法.<br>
 * -------------
 */
public class ParamIllegalException extends Exception {
	/**
	 * @param mes 异常消息
	 */
	public ParamIllegalException(String mes) {
		super(mes);
	}
}
