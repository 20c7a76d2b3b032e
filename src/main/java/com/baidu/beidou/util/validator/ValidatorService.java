package com.baidu.beidou.util.validator;

import com.baidu.beidou.util.validator.annotation.ValidRequire;

/**
 * Checks a response model against the requirements declared in a ValidRequire annotation.
 */
public interface ValidatorService {

    /**
     * 进行校验
     * @param require
     * @param target
     * @return
     * @throws RuntimeException
     */
    public boolean validate(ValidRequire require, Object target) throws RuntimeException;
}
