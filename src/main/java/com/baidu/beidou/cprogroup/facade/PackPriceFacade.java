package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.List;

/**
 * <p>Title: 关键词组合的特殊出价操作接口</p>
 * <p>Description: 制定关键词组合特殊出价可用的业务方法</p> 
 *
 */
public interface PackPriceFacade {
    
	/**
	 * 设置某个关键词组合的特殊出价
	 * 
	 * @param userId
	 * @param opManager
	 * @param opList
	 * @param packId
	 * @param price
	 */
	AbsJsonObject modPackPrice(Integer userId, Visitor opManager, List<OptContent> opList, Long packId,
			Integer price);
	
	/**
	 * Batch form of modPackPrice: one price applied to every id in packIds.
	 */
	AbsJsonObject modPackPriceBatch(Integer userId, Visitor opManager, List<OptContent> opList,
			List<Long> packIds, Integer price);

	
	/**
	 * 删除关键词组合特殊出价
	 * 
	 * @param userId
	 * @param accountManager
	 * @param optContentList
	 * @param packId
	 * @return
	 */
	public AbsJsonObject cancelPackPrice(Integer userId, Visitor accountManager,
			List<OptContent> optContentList, Long packId);
	
	/**
	 * 批量删除关键词组合特殊出价
	 * 
	 * @param userId
	 * @param accountManager
	 * @param optContentList
	 * @param packIds
	 * @return
	 */
	public AbsJsonObject cancelPackPriceBatch(Integer userId, Visitor accountManager,
			List<OptContent> optContentList, List<Long> packIds);
}
