/*
 * A BusinessException subtype that takes only a message and adds no fields or behaviour.
 */
package com.baidu.beidou.exception;

public class HolmesPeopleRPCInvokeException extends BusinessException {
    private static final long serialVersionUID = -2713455568521245233L;

    public HolmesPeopleRPCInvokeException(String msg) {
        super(msg);
    }
}
