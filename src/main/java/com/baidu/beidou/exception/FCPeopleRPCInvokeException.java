/*
 * A BusinessException subtype built from a message string alone, adding no state.
 */
package com.baidu.beidou.exception;

public class FCPeopleRPCInvokeException extends BusinessException {

    private static final long serialVersionUID = 1L;

    public FCPeopleRPCInvokeException(String msg) {
        super(msg);
    }
}
