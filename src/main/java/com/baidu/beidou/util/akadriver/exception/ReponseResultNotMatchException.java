/*
 * Checked exception that forwards a message, a cause or both to Exception unchanged, so callers
 * must catch or declare it.
 */
package com.baidu.beidou.util.akadriver.exception;

/**
 * 返回的字节序列与接口描述靠不上导致转换错误.<br>
 * 
 */
public class ReponseResultNotMatchException extends Exception {
	/**
	 * @param message
	 */
	public ReponseResultNotMatchException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public ReponseResultNotMatchException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public ReponseResultNotMatchException(Throwable cause) {
        // With only a cause, Exception takes cause.toString() as the message.
        super(cause);
    }


}
