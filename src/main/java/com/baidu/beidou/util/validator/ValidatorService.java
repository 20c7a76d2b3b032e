package com.baidu.beidou.util.validator;

import com.baidu.beidou.util.validator.annotation.ValidRequire;

/**
 * Checks a response model against the requirements declared in a ValidRequire annotation.
 */
public interface ValidatorService {

    /**
     * 进行校验
     * @param annotation
     * @param baseResponseObj 即返回模型
     * @return
     * @throws RuntimeException
     */
    public boolean validate(ValidRequire annotation, Object baseResponseObj) throws RuntimeException;
}
