package com.baidu.beidou.atleft.rpc.re;

/**
 * search id 生成器
 */
public interface SearchIdGenerator {

	/**
	 * ReAtLeftFacadeImpl always passes a null seed. Ids over 64 characters are rejected by
	 * ReAtLeftParam.setSearch_id.
	 */
	String genSearchId(Object seed);
	
}
