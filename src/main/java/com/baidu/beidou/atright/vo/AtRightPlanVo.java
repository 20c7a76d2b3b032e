/*
 * Declares an empty class with no fields or methods.
 */
package com.baidu.beidou.atright.vo;

public class AtRightPlanVo {

}
