/*
 * Callback that receives the errors and the target object whenever
 * DefaultValidatorServiceImpl.validate finds errors.
 */
package com.baidu.beidou.util.validator;

import java.util.List;

public interface InvalidHandler {

    public void handle(List<InvalidError> errList, Object target);
    
}
