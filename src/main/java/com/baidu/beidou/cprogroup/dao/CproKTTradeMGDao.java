package com.baidu.beidou.cprogroup.dao;

import com.mongodb.MongoException;

import java.io.IOException;
import java.util.List;

/**
 * 通过读取MongoDB获取KT词行业信息
 * 
 * 
 */
public interface CproKTTradeMGDao {
	/**
	 * 通过传入的groupIds查询行业关键词id列表
	 * 
	 * @param groupIds
	 * @return
	 * @throws MongoException
	 * @throws IOException
	 */
	public List<Long> getTradeWordIdListByGroupIds(List<Integer> groupIds) throws MongoException, IOException;
}
