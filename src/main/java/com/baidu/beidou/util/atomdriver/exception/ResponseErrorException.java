/*
 * Checked exception with one message constructor and no extra fields.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 返回错误异常.<br>
 * -------------
 */
public class ResponseErrorException extends Exception {
	/**
	 * @param mes	异常消息
	 */
	public ResponseErrorException(String mes) {
		super(mes);
	}
}
