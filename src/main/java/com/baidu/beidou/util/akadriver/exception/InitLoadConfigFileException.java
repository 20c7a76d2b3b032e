/*
 * Checked exception with three constructors that hand message and cause straight to Exception and
 * add no state of their own.
 */
package com.baidu.beidou.util.akadriver.exception;

/**
 * 初始化加载配置文件异常.<br>
 * 
 */
public class InitLoadConfigFileException extends Exception {
	/**
	 * @param message
	 */
	public InitLoadConfigFileException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public InitLoadConfigFileException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public InitLoadConfigFileException(Throwable cause) {
        // A null cause leaves the message null as well.
        super(cause);
    }


}
