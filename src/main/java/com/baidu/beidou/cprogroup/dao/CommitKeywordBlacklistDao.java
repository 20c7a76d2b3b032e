package com.baidu.beidou.cprogroup.dao;

import java.util.List;

/**
 * 提交副本关键词黑名单dao
 * 
 * 
 */
public interface CommitKeywordBlacklistDao {

	/**
	 * 查询整个黑名单
	 * 
	 * @return
	 */
	public List<Integer> findAllCommitKeywordBlackList();

	/**
	 * 查询单个关键词是否属于黑名单
	 * 
	 * @param wordId
	 * @return
	 */
	public int findSingleCommitKeywordBlackList(Integer wordId);

}
