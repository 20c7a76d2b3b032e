package com.baidu.beidou.cprogroup.service;

import com.baidu.beidou.cprogroup.bo.TrashObject;

import java.util.List;

/**
 * 回收站的manger类
 * 
 *
 */
public interface TrashObjectMgr {

	/**
	 * 写入回收站
	 * @param entity
	 * @return
	 */
	TrashObject create(TrashObject entity);

	/**
	 * 根据用户ID和类型返回用户废弃的自定义人群或兴趣
	 * @param userId
	 * @param objType
	 * @return
	 */
	List<TrashObject> findByUserId(int userId, int objType);

	/**
	 * 根据ID列表和类型批量得到回收站的实体
	 * @param objIds
	 * @param objType
	 * @return
	 */
	List<TrashObject> findByObjIds(List<Integer> objIds, int objType);

	/**
	 * 返回全部的废弃人群
	 * @return
	 */
	List<TrashObject> find();

}
