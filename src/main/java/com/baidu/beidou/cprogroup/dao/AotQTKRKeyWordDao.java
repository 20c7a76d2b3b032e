package com.baidu.beidou.cprogroup.dao;

import com.mongodb.MongoException;

import java.util.List;
import java.util.Map;

/**
 * 推广组QTKR关键词接口
 */
public interface AotQTKRKeyWordDao {

	/**
	 * 根据推广组id列表获取各推广组的QTKR关键词id
	 * 
	 * @param groupIdList
	 * @param limit
	 * @return 推广组id到关键词id列表的映射
	 */
	public Map<Integer, List<Long>> getQTKRWordIdByGroupIds(List<Integer> groupIdList, int limit) throws Exception,
			MongoException;
}
