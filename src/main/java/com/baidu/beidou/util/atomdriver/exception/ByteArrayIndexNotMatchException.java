/*
 * Checked exception; in these files ListReponseProtocol throws it on a wrong header length, and
 * MapReponseProtocol throws it when combining header and body fails.
 */
package com.baidu.beidou.util.atomdriver.exception;

/**
 * 把BO类转换为字节序列时长度索引与byte数组不符或者反之.<br>
 * 
 */
public class ByteArrayIndexNotMatchException extends Exception {
	/**
	 * @param message
	 */
	public ByteArrayIndexNotMatchException(String message) {
		super(message);
	}
	/**
	 * @param message
	 * @param cause
	 */
	public ByteArrayIndexNotMatchException(String message, Throwable cause) {
		super(message,cause);
	}
    /**
     * @param cause
     */
    public ByteArrayIndexNotMatchException(Throwable cause) {
        super(cause);
    }


}
