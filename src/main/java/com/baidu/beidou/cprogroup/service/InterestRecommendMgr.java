package com.baidu.beidou.cprogroup.service;

import java.util.List;

/**
 * 兴趣推荐
 * 
 *
 */
public interface InterestRecommendMgr {
	/**
	 * 根据推荐行业id列表获取期望的兴趣点id列表
	 * @param tradeIds
	 * @return
	 */
	public List<Integer> getDesiredItByTradeId(List<Integer> tradeIds);
	/**
	 * 根据推荐行业id列表获取潜在的兴趣点id列表
	 * @param tradeIds
	 * @return
	 */
	public List<Integer> getPotentialItByTradeId(List<Integer> tradeIds);
	/**
	 * 根据行业id获取行业名称
	 * @param tradeId
	 * @return
	 */
	public String getTradeName(Integer tradeId);
	/**
	 * 刷新兴趣推荐缓存
	 */
	public void refreshItRecommCache();
	
}
