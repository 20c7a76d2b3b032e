package com.baidu.beidou.util.sequence.service;

/**
 * <p>Title: SequenceDirectDriver.java</p>
 */
public interface SequenceDirectDriver {
	/**
	 * 获取下一个序列号
	 * @param typeName
	 * @return
	 */
	public long getNextId(String typeName);
	
	/**
	 * 获取下一个序列号集合
	 * @param typeName
	 * @param num
	 * @return
	 */
	public long[] getNextIds(String typeName, int num);
}
