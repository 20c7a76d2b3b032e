package com.baidu.beidou.cprogroup.dao;

import com.mongodb.MongoException;

import java.util.List;
import java.util.Map;

/**
 * 获取KT相关的User统计数据MDao
 * 
 * 
 */
public interface CproKTUserMGDao {

	/**
	 * 根据传入的wordid列表，取得相关的usercount<br/>
	 * 
	 * @param wordids
	 *            想要取得usercount的wordid列表
	 * @return 返回由wordid与usercount构成的Map
	 * @throws Exception
	 * @throws MongoException
	 *             获取数据失败
	 */
	public Map<Long, Integer> getUsercountBywordid(List<Long> wordids) throws Exception, MongoException;
}
