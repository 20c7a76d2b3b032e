package com.baidu.beidou.user.service;

import com.baidu.beidou.cprogroup.exception.TooManyKeywordsException;

/**
 * The forbidden check returns a boxed Boolean, so unboxing a null result would throw.
 */
public interface UserKeywordLimitMgr {
	/**
	 * 判断用户是否需要进行禁投
	 * @param userid
	 * @return
	 * @throws TooManyKeywordsException 
	 */
	public Boolean isUserNeedForbidden(Integer userid, String interfaceName) throws TooManyKeywordsException;
	
	/**
	 * 获取接口相关的特性
	 * @param interfaceName
	 * @return
	 */
	public String getInterfaceFeature(String interfaceName);
}
