package com.baidu.beidou.util.sequence.service;

/**
 * <p>Title: SequenceDriver.java</p>
 */
public interface SequenceDriver {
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
