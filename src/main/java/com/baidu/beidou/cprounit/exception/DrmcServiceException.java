/*
 * DrmcServiceException passes a message, a cause, both or neither through its four constructors to
 * InternalException, and adds no fields or behaviour.
 */
package com.baidu.beidou.cprounit.exception;

import com.baidu.beidou.exception.InternalException;

/**
 * DrmcServiceException
 * 
 **/
public class DrmcServiceException extends InternalException {

    public DrmcServiceException() {
        super();
    }

    public DrmcServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public DrmcServiceException(String message) {
        super(message);
    }

    public DrmcServiceException(Throwable cause) {
        super(cause);
    }
}
