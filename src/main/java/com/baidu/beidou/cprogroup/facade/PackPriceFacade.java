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
	 * @param visitor
	 * @param optContents
	 * @param gpId
	 * @param price
	 */
	AbsJsonObject modPackPrice(Integer userId, Visitor visitor, List<OptContent> optContents, Long gpId,
			Integer price);
	
	/**
	 * Batch form of modPackPrice: one price applied to every group pack id in gpIdList.
	 */
	AbsJsonObject modPackPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContents,
			List<Long> gpIdList, Integer price);

	
	/**
	 * 删除关键词组合特殊出价
	 * 
	 * @param userId
	 * @param visitor
	 * @param optContents
	 * @param gpId
	 * @return
	 */
	public AbsJsonObject cancelPackPrice(Integer userId, Visitor visitor,
			List<OptContent> optContents, Long gpId);
	
	/**
	 * 批量删除关键词组合特殊出价
	 * 
	 * @param userId
	 * @param visitor
	 * @param optContents
	 * @param gpIdList
	 * @return
	 */
	public AbsJsonObject cancelPackPriceBatch(Integer userId, Visitor visitor,
			List<OptContent> optContents, List<Long> gpIdList);
}
