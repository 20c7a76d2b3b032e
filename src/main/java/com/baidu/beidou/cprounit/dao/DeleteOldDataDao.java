package com.baidu.beidou.cprounit.dao;

import java.util.Calendar;

/**
 * 清理过期数据
 *
 */
public interface DeleteOldDataDao {

	/**
	 * 删除指定时间之前的临时单元数据
	 * @param deleteTime
	 */
	void deleteTmpUnitBefore(Calendar deleteTime);
	
}
