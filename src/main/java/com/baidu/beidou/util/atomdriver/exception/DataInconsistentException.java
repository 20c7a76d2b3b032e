/*
 * Checked exception with a single message constructor and no other state.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 数据不一致异常.<br>
 * 
 */
public class DataInconsistentException extends Exception {
	/**
	 * @param mes 异常消息
	 */
	public DataInconsistentException(String mes) {
		super(mes);
	}
}
