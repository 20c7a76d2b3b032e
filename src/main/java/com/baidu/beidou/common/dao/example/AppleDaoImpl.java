/*
 * Apple DAO that adds no members of its own, so every operation comes from BeidouGenericDao with
 * Integer keys. main is a sample driver that calls each kind of operation once and prints only the
 * last count and list.
 */
package com.baidu.beidou.common.dao.example;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 针对Apple的dao实现
 */
public class AppleDaoImpl extends BeidouGenericDao<Integer, Apple> implements AppleDao {
	public static void main(String[] args) {
		AppleDaoImpl o = new AppleDaoImpl();
		Apple apple = new Apple();
		o.create(apple);
		List<Apple> apples = new LinkedList<Apple>();
		o.create(apples);
		Map<String, Object> query = new HashMap<String, Object>();
		
		List<Apple> list = o.find(query);
		int count = o.count(query);
		// The raw empty list passes no parameters with the SQL, and list and count are overwritten
		// here, so these results are the ones printed.
		list = o.findBySQL("select * from apple", Collections.EMPTY_LIST);
		count = o.countBySQL("select count(*) from apple", Collections.EMPTY_LIST);
		o.update(apple);
		o.delete(1);
		o.delete(new LinkedList<Integer>());
		
		System.out.println(count);
		System.out.println(list);
	}
}
