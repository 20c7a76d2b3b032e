/*
 * Exception for failures while deleting a unit. Its constructors forward an optional message and
 * cause to InternalException, and the class holds nothing beyond what that base keeps.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 *单元删除的异常处理
 *
 */

public class CproUnitDeleteException extends InternalException {

    /**
     * Fixed serialization id, so serialized instances stay readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = -3081754851633332249L;

    public CproUnitDeleteException() {
        super();
    }

    public CproUnitDeleteException(String message, Throwable cause) {
        super(message, cause);
    }

    public CproUnitDeleteException(String message) {
        super(message);
    }

    public CproUnitDeleteException(Throwable cause) {
        super(cause);
    }
}
