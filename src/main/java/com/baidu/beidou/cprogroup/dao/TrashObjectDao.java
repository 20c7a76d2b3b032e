package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.TrashObject;

import java.util.List;

/**
 * 回收站Dao
 * 
 *
 */
public interface TrashObjectDao extends BaseDao<Integer, TrashObject> {
	/**
	 * 根据userId 找到用户回收站的前topN个对象
	 * @return
	 */
	public List<TrashObject> findByUserId(int userid, int type);
	
	/**
	 * 根据对象id和对象类型 找到回收站的对象集合
	 * @param objIds 对象id
	 * @param objType 对象类型
	 * @return
	 */
	public List<TrashObject> findByObjIds(List<Integer> objIds, int objType);
	
	/**
	 * 获取所有的回收项
	 * @return
	 */
	public List<TrashObject> find();
	
}
