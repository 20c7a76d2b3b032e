/*
 * Exception for failures while a unit updates its Ubmc material. The four constructors forward an
 * optional message and cause to InternalException.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 *单元更新通投盟素材的异常处理类
 *
 */

public class UnitUbmcMaterialException extends InternalException {

    /**
     * Fixed serialization id, kept constant so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -3081754851633332249L;

    public UnitUbmcMaterialException() {
        super();
    }

    public UnitUbmcMaterialException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnitUbmcMaterialException(String message) {
        super(message);
    }

    public UnitUbmcMaterialException(Throwable cause) {
        super(cause);
    }
}
