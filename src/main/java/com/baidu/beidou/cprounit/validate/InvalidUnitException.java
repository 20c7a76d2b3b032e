package com.baidu.beidou.cprounit.validate;

/**
 * A unit (ad) that fails validation: the message, its error code and the offending field
 * (null when the unit as a whole is wrong).
 */
public class InvalidUnitException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String field;

    public InvalidUnitException(String message, int errorCode, String field) {
        super(message);
        this.errorCode = errorCode;
        this.field = field;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getField() {
        return field;
    }
}
