/*
 * Declares one no-argument query that returns a boxed Float rather than a primitive.
 */
package com.baidu.beidou.cprogroup.dao;

public interface MultiGroupInfoDao {
	/**
	 * 获取所有具有MultiGroup结构的组的CPM均价
	 * @return
	 */
	public Float getAvgPriceForUserdGroup();

	
}
