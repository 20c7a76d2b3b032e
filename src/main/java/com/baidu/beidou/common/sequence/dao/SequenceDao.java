package com.baidu.beidou.common.sequence.dao;

/**
 * sequence生成数据访问接口
 */
public interface SequenceDao {
	
	/**
	 * 生成新的sequence
	 */
	public long generateKeys(String tableName, int tempCount);

	/**
	 * 生成新的sequence
	 */
	public long generateKeys(int offset, int length);

}
