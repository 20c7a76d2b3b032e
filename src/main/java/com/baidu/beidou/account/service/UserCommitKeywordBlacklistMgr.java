package com.baidu.beidou.account.service;

import java.util.List;

/**
 * 用户是否属于提交关键词黑名单 接口
 */
public interface UserCommitKeywordBlacklistMgr{
	
	/**
	 * 判断用户是否属于提交关键词黑名单
	 * @param userId 用户ID
	 * @return true：是黑名单用户，false：非黑名单用户
	 */
	public boolean isBlackUser(Integer userId);
	
	/**
	 * 获取所有提交关键词黑名单用户
	 * @return 所有提交关键词黑名单用户ID的列表
	 */
	public List<Integer> getAllCommitKeywordBlackList();
}
