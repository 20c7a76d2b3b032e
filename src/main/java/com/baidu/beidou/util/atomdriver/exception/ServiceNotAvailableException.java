/*
 * Checked exception holding only a message passed to Exception.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * Atom服务不可用
 * -------------
 */
public class ServiceNotAvailableException extends Exception {
	/**
	 * @param mes	异常消息
	 */
	public ServiceNotAvailableException(String mes) {
		super(mes);
	}
}
