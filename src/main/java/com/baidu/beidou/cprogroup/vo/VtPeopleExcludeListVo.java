/*
 * Adds only a serialVersionUID to ExcludeListBaseVo and declares no state of its own.
 */
package com.baidu.beidou.cprogroup.vo;

/**
 * user定向项排除列表所用VO。
 * 
 */
public class VtPeopleExcludeListVo extends ExcludeListBaseVo{

    private static final long serialVersionUID = 434878831280660727L;
    
}
