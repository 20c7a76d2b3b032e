/*
 * Exception for failures while adding a unit. Each of its four constructors passes its message and
 * cause unchanged to InternalException and adds no state.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 单元添加的异常处理类
 * 
 */

public class CproUnitAddException extends InternalException {

	private static final long serialVersionUID = -3081754851633332249L;

	public CproUnitAddException() {
		super();
	}

	public CproUnitAddException(String message, Throwable cause) {
		super(message, cause);
	}

	public CproUnitAddException(String message) {
		super(message);
	}

	public CproUnitAddException(Throwable cause) {
		super(cause);
	}
}
