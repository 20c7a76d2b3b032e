package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.vo.AdTradeInfo;

import java.util.List;
import java.util.Map;

/**
 * 行业
 * 
 */
public interface AdConfigDao {

	/**
	 * 得到所有的支持的行业类别
	 * 
	 * @return
	 */
	public List<AdTradeInfo> findAdTrade();

	/**
	 * 获取所有尺寸，以尺寸id为key，尺寸为value
	 * 
	 * @return
	 */
	public Map<Integer, int[]> findAllSize();

	/**
	 * 获取所有尺寸，以尺寸字符串为key，尺寸id为value
	 * 
	 * @return
	 */
	public Map<String, Integer> findAllSizeToIdMap();
	
}
