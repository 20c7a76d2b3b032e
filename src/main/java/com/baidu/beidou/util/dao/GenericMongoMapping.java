package com.baidu.beidou.util.dao;

import com.mongodb.DBObject;

/**
 * mongodb接口映射器
 */
public interface GenericMongoMapping<T> {
	/**
	 * 每行映射方法
	 * @param dbo DBObject
	 * @return T generic object
	 */
	public T mapRow(DBObject dbo);
}
