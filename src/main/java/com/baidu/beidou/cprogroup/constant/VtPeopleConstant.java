/*
 * Status values, default IDs and name-length limits for people groups.
 */
package com.baidu.beidou.cprogroup.constant;

/**
 * 分类人群相关字符常量值定义类
 */
public class VtPeopleConstant {	
	/**
	 * These are not final, so other code can reassign them at runtime.
	 */
	public static int STAT_ENABLE = 1;
	public static int STAT_DISABLE = 0;
	public static long DEFAULT_COOKIENUM = 0L;
	public static long DEFAULT_HPID = 0L;
	public static long DEFAULT_JSID = 0L;
	public static int DEFAULT_HSITEID = 0;

	/**
	 * Names must be 1 to 30 characters long.
	 */
	public static final int VTPEOPLE_NAME_MIN_LENGTH = 1;
	
	public static final int VTPEOPLE_NAME_MAX_LENGTH = 30;
}
