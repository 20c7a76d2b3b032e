/*
 * Holds mode flag constants for the at-right plan interface.
 */
package com.baidu.beidou.atright.constants;

public class GroupAtRightConstant {

	// @权方案接口调用变更group标识
	public static final int MODE_CHANGE_GROUP = 1;

}
