/*
 * Lists user roles, each with a fixed int code from 0 to 4, and maps a code back to its role.
 */
package com.baidu.beidou.user.constant;

public enum ROLE_CODE  {
	ROLE_NORMAL(0), // 普通
	ROLE_SALER(1), //  销售/客户经理
	ROLE_AUDITER(2), //  审核员
	ROLE_SUPERSALER(3), // 代理商客户经理
	ROLE_SPECIALSALER(4);	// 代理商具体客户客户经理

	private final int value;

	private ROLE_CODE(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Overloads the built-in valueOf(String) by taking an int code; e.g. 3 gives ROLE_SUPERSALER,
	 * and any code outside 0 to 4 returns null.
	 */
	public static ROLE_CODE valueOf(int value) {
		ROLE_CODE result = null;
		switch (value) {
		case 0:
			result = ROLE_NORMAL;
			break;
		case 1:
			result = ROLE_SALER;
			break;
		case 2:
			result = ROLE_AUDITER;
			break;
		case 3:
			result = ROLE_SUPERSALER;
			break;
		case 4:
			result = ROLE_SPECIALSALER;
			break;
		default:
			break;
		}
		return result;
	}
}
