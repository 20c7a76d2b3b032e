package com.baidu.beidou.util.validator.annotation;

import com.baidu.beidou.util.validator.ConditionValidatorOperator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * 该注解应用于ValidRequire注解编写条件校验作用。
 * </pre>
 */
@Target(value = { ElementType.ANNOTATION_TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ConditionValidator {
    /**
     * <pre>
     * 目标参数名
     * </pre>
     * 
     * @return
     */
    public String propName();

    /**
     * <pre>
     * 目标参数propName对象的对应操作属性名
     * </pre>
     * 
     * @return
     */
    public String dependedProp();

    /**
     * 支持的比较操作符
     * 
     * @return
     */
    public ConditionValidatorOperator op();

    /**
     * 目标参数propName对象的操作属性需要的目标值
     * 
     * @return
     */
    public String compareValue();
}
