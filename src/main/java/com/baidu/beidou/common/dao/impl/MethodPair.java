/*
 * Holds a setter and a getter Method together; the constructor takes the setter first.
 */
package com.baidu.beidou.common.dao.impl;

import java.lang.reflect.Method;

class MethodPair {
	protected Method getter;
	protected Method setter;
	
	public MethodPair(Method setter, Method getter) {
		this.getter = getter;
		this.setter = setter;
	}
}
