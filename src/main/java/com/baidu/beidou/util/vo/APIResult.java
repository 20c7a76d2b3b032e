package com.baidu.beidou.util.vo;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result of a batch API call over items of type T: count of items done and the error code of
 * each failed input position.
 */
public class APIResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private int success;

    /** input index -> error code */
    private Map<Integer, Integer> errors = new LinkedHashMap<Integer, Integer>();

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void addError(int index, int code) {
        errors.put(index, code);
    }

    public Map<Integer, Integer> getErrors() {
        return errors;
    }

    public boolean hasErrors() {
        return !errors.isEmpty();
    }
}
