/*
 * Exception for failures while updating a unit's state. Each constructor forwards its optional
 * message and cause to InternalException unchanged.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * 单元状态更新异常类
 * 
 */

public class UnitUpdateStateException extends InternalException {

    public UnitUpdateStateException() {
        super();
    }

    public UnitUpdateStateException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnitUpdateStateException(String message) {
        super(message);
    }

    public UnitUpdateStateException(Throwable cause) {
        super(cause);
    }
}
