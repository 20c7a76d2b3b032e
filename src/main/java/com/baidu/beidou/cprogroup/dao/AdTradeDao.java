package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.cprogroup.vo.NewAdTradeVo;

import java.util.List;

/**
 * 行业分类数据访问层
 * 
 */
public interface AdTradeDao {
	
	/**
	 * 获得所有行业分类（高端行业，细分行业，基础行业）
	 * 
	 * @return
	 */
	public List<NewAdTradeVo> getAllNewAdTrades();
}
