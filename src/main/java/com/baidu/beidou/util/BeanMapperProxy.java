/*
 * Gives global static access to a Dozer Mapper: constructing an instance stores the given mapper
 * in a static field that getMapper then returns.
 */
package com.baidu.beidou.util;

import org.dozer.Mapper;

/**
 * 借助于static variable，提供一个对dozerBeanMapper进行
 * 访问的全局代理类
 *
 */

public class BeanMapperProxy {
	
	private static Mapper mapper=null;
	
	public BeanMapperProxy(Mapper mapper){
		this.mapper=mapper;
	}
	
	public static Mapper getMapper(){
		// Null until an instance has been constructed; each later construction replaces the shared
		// mapper for every caller.
		return mapper;
	}
	
	
}
