/*
 * Checked exception carrying only a message, with no cause constructor.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 初始化加载配置文件异常.<br>
 * -------------
 */
public class InitLoadConfigFileException extends Exception {
	/**
	 * @param mes	异常消息
	 */
	public InitLoadConfigFileException(String mes) {
		super(mes);
	}
}
