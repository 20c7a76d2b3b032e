package com.baidu.beidou.common.sequence.service;

/**
 * Keys are scoped by table name. initialSequence sets the starting id for one table.
 */
public interface SequenceService {
	
	/**
	 * 获取指定表名的下个key
	 *
	 * @return key
	 */
	long getKey(String tableName);
    
	/**
	 * 获取指定表名的下num个key
	 *
	 * @return key数组
	 */
	long[] getKeys(String tableName, int nums);
	
	/**
	 * 获取指定表名的下一个整数类型的下个id值
	 *
	 * @return 整数类型结果
	 */
	int getIntKey(String tableName);

	/**
	 * 获取指定表名的下num个整数类型的Id数组
	 *
	 * @return 整数类型id数组
	 */
	int[] getIntKeys(String tableName, int nums);
	
	/**
	 * 初始化某个表的id值
	 *
	 * @param tableName 表名
	 * @param initialValue 初始Id值
	 */
	void initialSequence(String tableName, int initialValue);
}
