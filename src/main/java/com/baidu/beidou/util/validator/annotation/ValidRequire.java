/*
 * Runtime, inherited method annotation whose values a ValidatorService receives to validate a
 * target object.
 */
package com.baidu.beidou.util.validator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * 该注解用于Service类中增加property参数校验。
 * </pre>
 */
@Inherited
@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ValidRequire {
    // All three members default to empty, so the annotation may be applied with no values set.
    public String before() default "";

    /**
     * 当前参数对应的校验要求
     * 
     * @return
     */
    public String[] validProps() default {};

    public ConditionValidator[] conditionValidator() default {};

}
