/*
 * Contract for items that expose a display-order value and a numeric id for front-end sorting.
 */
package com.baidu.beidou.olap.vo;

import java.io.Serializable;

/**
 * 获取部分统计实体在前端展示时排序用的value
 * 
 */
public interface ViewStateOrderable extends Serializable {

    public Integer getViewStateOrder();
    
    public Number getId();
}
