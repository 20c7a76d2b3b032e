/*
 * Unchecked exception thrown when linking keyword packs to a group fails. Callers need not declare
 * it, and each constructor only forwards to RuntimeException.
 */
package com.baidu.beidou.cprogroup.exception;

/**
 * 单元关联关键词包时抛出的系统异常。
 */
public class GroupPackException extends RuntimeException {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 3343630303385392590L;
	
	public GroupPackException() {
		super();
	}

	public GroupPackException(String message, Throwable cause) {
		super(message, cause);
	}

	public GroupPackException(String message) {
		super(message);
	}

	public GroupPackException(Throwable cause) {
		super(cause);
	}
}
