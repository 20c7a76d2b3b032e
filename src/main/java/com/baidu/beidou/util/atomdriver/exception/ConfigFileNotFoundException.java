/*
 * Checked exception that carries only a message and passes it unchanged to Exception.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 找不到配置文件异常.<br>
 * -------------
 */
public class ConfigFileNotFoundException extends Exception {
	/**
	 * @param mes 文件名
	 */
	public ConfigFileNotFoundException(String mes) {
		super(mes);
	}
}
