/*
 * Exception for failures while updating a unit. The constructors forward an optional message and
 * cause to InternalException and add no fields of their own.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 *更新单元的异常处理类
 *
 */

public class CproUnitUpdateException extends InternalException {

    /**
     * Fixed serialization id, so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = -3081754851633332249L;

    public CproUnitUpdateException() {
        super();
    }

    public CproUnitUpdateException(String message, Throwable cause) {
        super(message, cause);
    }

    public CproUnitUpdateException(String message) {
        super(message);
    }

    public CproUnitUpdateException(Throwable cause) {
        super(cause);
    }
}
