package com.baidu.beidou.user.service;

import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;

/**
 * The forbidden check returns a boxed Boolean, so unboxing a null result would throw.
 */
public interface UserKeywordLimitMgr {
	/**
	 * 判断用户是否需要进行禁投
	 * @param userId
	 * @return
	 * @throws TooManyKeywordsException 
	 */
	public Boolean isUserNeedForbidden(Integer userId, String interfaceFeature) throws TooManyKeywordsException;
	
	/**
	 * 获取接口相关的特性
	 * @param actionName
	 * @return
	 */
	public String getInterfaceFeature(String actionName);
}
