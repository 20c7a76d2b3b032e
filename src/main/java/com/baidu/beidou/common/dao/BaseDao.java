package com.baidu.beidou.common.dao;

import com.baidu.beidou.common.bo.BaseObject;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * 
 * DAO的超级接口。 要求所有的DAO继承这一个接口，并在具体实现相应的接口类中扩展出自己的方法。
 */
public interface BaseDao<KEY extends Serializable, ENTITY extends BaseObject<KEY>> {
	/**
	 * 查询DO
	 * @param id
	 * @return
	 */
	ENTITY get(final KEY id);
	
	/**
	 * 批量查询DO集合
	 * @param ids
	 * @return
	 */
	List<ENTITY> get(final Collection<KEY> ids);
	
	/**
	 * 查询DO
	 * @param id
	 * @param rowLock 行锁
	 * @return
	 */
	ENTITY get(final KEY id, boolean rowLock);
	
	/**
	 * 创建DO
	 * @param t
	 * @return
	 */
	ENTITY create(final ENTITY t);
	
	/**
	 * 批量创建DO集合
	 * @param t
	 * @return
	 */
	int create(final List<ENTITY> t);
	
	/**
	 * 批量更新或创建DO集合
	 * @param entities
	 * @return 创建or更新成功的数量
	 */
	int createOrUpdate(final List<ENTITY> entities);
	
	/**
	 * 更新DO
	 * @param t
	 * @return
	 */
	boolean update(final ENTITY t);
	
	/**
	 * 批量更新DO集合
	 * @param t
	 * @return 更新成功的数量
	 */
	int update(final List<ENTITY> t);
	
	/**
	 * 删除DO集合中的一个
	 * @param entity
	 * @return
	 */
	boolean delete(final ENTITY entity);
	
	/**
	 * 删除DO集合
	 * @param entities
	 * @return 删除成功的记录数
	 */
	int delete(final Collection<ENTITY> entities);
	
	/**
	 * 删除主键为id的DO集合中的一个
	 * @param id
	 * @return
	 */
	boolean delete(final KEY id);
	
	/**
	 * 删除DO集合
	 * @param ids
	 * @return 删除成功的记录数 
	 */
	int delete(final List<KEY> ids);
}
