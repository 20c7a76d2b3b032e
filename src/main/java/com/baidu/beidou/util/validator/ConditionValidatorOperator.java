package com.baidu.beidou.util.validator;

/**
 * 
 * @description: 条件验证器比较操作符
 */
public enum ConditionValidatorOperator {
    
    /** 字符串等于 */
    StringEquals,
    
    /** Boolean等于 */
    BooleanEquals,
    
    /** 整型等于 **/
    IntegerEquals,
    
    /** 小于 **/
    IntegerLT,
    
    /** 大于 **/
    IntegerGT,
    
    /** 小于等于 **/
    IntegerLE,
    
    /** 大于等于 **/
    IntegerGE,
    
    /** 某个范围 **/
    IntegerRG,
    
    /** 长整形等于 **/
    LongEquals,
    
    /** 长整形小于 **/
    LongLT,
    
    /** 大于 **/
    LongGT,
    
    /** 小于等于 **/
    LongLE,
    
    /** 大于等于 **/
    LongGE,
    
    /** 某个范围 **/
    LongRG
    
}
