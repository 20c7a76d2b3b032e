/*
 * Caches interest recommendations per secondary trade id, split by level into desired and
 * potential interest lists, plus each trade's name. refreshItRecommCache loads every row through
 * the DAO, fills three local maps and then replaces the cached fields. doInit calls it, and the
 * lookup methods read only the caches afterwards.
 */
package com.baidu.beidou.cprogroup.service.impl;

import com.baidu.beidou.common.spring.DelayInitializeSupport;
import com.baidu.beidou.cprogroup.bo.InterestRecommend;
import com.baidu.beidou.cprogroup.constant.InterestConstant;
import com.baidu.beidou.cprogroup.dao.InterestRecommendDao;
import com.baidu.beidou.cprogroup.service.InterestRecommendMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InterestRecommendMgrImpl extends DelayInitializeSupport implements InterestRecommendMgr{
	
	protected static final Log LOG = LogFactory.getLog(InterestRecommendMgrImpl.class);
	private InterestRecommendDao interestRecommendDao;

	//二级行业ID => 兴趣点ID列表（level 1为想要的，level 2为潜在的）
	private Map<Integer, List<Integer>> desiredItCache;
	/**
	 * Uses the same key as desiredItCache and holds the ids of rows whose level equals
	 * POTENTIAL_IT_LEVEL.
	 */
	private Map<Integer, List<Integer>> potentialItCache;
	private Map<Integer, String> tradeNameCache;
	
	
	/**
	 * @param interestRecommendDao the interestRecommendDao to set
	 */
	public void setInterestRecommendDao(InterestRecommendDao interestRecommendDao) {
		this.interestRecommendDao = interestRecommendDao;
	}
	
	@Override
	protected void doInit() {
		refreshItRecommCache();
	}
	
	
	/**
	 * 根据二级行业ID列表，返回用户想要的兴趣点列表
	 * @param tradeIds 二级行业ID列表
	 * @return
	 */
	@Override
	public List<Integer> getDesiredItByTradeId(List<Integer> tradeIds){
		// Lists for the given trades are concatenated in the order of tradeIds with no
		// de-duplication, so trade ids [5, 5] yield trade 5's interest ids twice. Unknown trades
		// add nothing.
		List<Integer> userDesiredIt = new ArrayList<Integer>();
		if(CollectionUtils.isEmpty(tradeIds)){
			return userDesiredIt;
		}
		for(Integer tradeId : tradeIds){
			List<Integer> iids = desiredItCache.get(tradeId);
			if(CollectionUtils.isNotEmpty(iids)){
				userDesiredIt.addAll(iids);
			}
		}
		return userDesiredIt;
	}
	
	/**
	 * 根据二级行业ID列表，返回用户潜在的兴趣点列表
	 * @param tradeIds 二级行业ID列表
	 * @return
	 */
	@Override
	public List<Integer> getPotentialItByTradeId(List<Integer> tradeIds){
		List<Integer> userPotentialIt = new ArrayList<Integer>();
		if(CollectionUtils.isEmpty(tradeIds)){
			return userPotentialIt;
		}

		for(Integer tradeId : tradeIds){
			List<Integer> iids = potentialItCache.get(tradeId);
			if(CollectionUtils.isNotEmpty(iids)){
				userPotentialIt.addAll(iids);
			}
		}
		
		return userPotentialIt;
	}
	
	/**
	 * Returns a copy, so callers can modify it without affecting tradeNameCache.
	 */
	public Map<Integer, String> getTradeMap(){
		Map<Integer, String> clone = new HashMap<Integer, String>();
		for(Map.Entry<Integer, String> entry : tradeNameCache.entrySet()){
			clone.put(entry.getKey(), entry.getValue());
		}
		return clone;
	}
	
	/**
	 * 刷新cache
	 */
	@Override
	public void refreshItRecommCache(){
		LOG.info("start refresh InterestRecommend cache...");
		List<InterestRecommend> list = interestRecommendDao.getAllItRecomm();
		Map<Integer, List<Integer>> desiredItMap = new HashMap<Integer, List<Integer>>();
		Map<Integer, List<Integer>> potentialItMap = new HashMap<Integer, List<Integer>>();
		Map<Integer, String> tradeNameMap = new HashMap<Integer, String>();
		for(InterestRecommend interestRecommend : list){
			// Only the first name seen for a trade id is kept. Later rows with the same trade id
			// and a different name are ignored.
			String tradeName = tradeNameMap.get(interestRecommend.getTradeId());
			if(tradeName == null){
				tradeNameMap.put(interestRecommend.getTradeId(), interestRecommend.getTradeName());
			}
			// Rows with a level other than the two constants still record a trade name but add no
			// interest id.
			if(interestRecommend.getLevel() == InterestConstant.DESIRED_IT_LEVEL){
				List<Integer> iids = desiredItMap.get(interestRecommend.getTradeId());
				if(iids == null){
					iids = new LinkedList<Integer>();
					desiredItMap.put(interestRecommend.getTradeId(),iids);
				}
				// Interest ids keep the DAO row order within each trade.
				iids.add(interestRecommend.getIid());
			}else if(interestRecommend.getLevel() == InterestConstant.POTENTIAL_IT_LEVEL){
				List<Integer> iids = potentialItMap.get(interestRecommend.getTradeId());
				if(iids == null){
					iids = new LinkedList<Integer>();
					potentialItMap.put(interestRecommend.getTradeId(),iids);
				}
				iids.add(interestRecommend.getIid());
			}
		}
		// The maps are built in locals first, so lookups never see a half-filled map during a
		// reload.
		this.tradeNameCache = tradeNameMap;
		this.desiredItCache = desiredItMap;
		this.potentialItCache = potentialItMap;
		
		LOG.info("refresh InterestRecommend cache finish...");
	}

	
	/**
	 * 根据二级行业ID，获取二级行业名称
	 * @param tradeId 
	 * @return
	 */
	@Override
	public String getTradeName(Integer tradeId){
		// Returns null for a trade id absent from the last reload.
		return this.tradeNameCache.get(tradeId);
	}
}
