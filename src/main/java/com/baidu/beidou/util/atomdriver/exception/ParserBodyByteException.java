/*
 * Checked exception carrying only a message; no cause can be attached.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 解析body数据错误异常.<br>
 * -------------
 */
public class ParserBodyByteException extends Exception {
	/**
	 * 
	 * @param mes 异常消息
	 */
	public ParserBodyByteException(String mes) {
		super(mes);
	}
}
