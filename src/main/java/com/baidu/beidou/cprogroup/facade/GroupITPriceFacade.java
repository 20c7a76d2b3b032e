package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.List;

/**
 * <p>Title: 通投价格操作接口</p>
 * <p>Description: 制定推广组级别与组合级别通投出价设置可使用的业务方法</p> 
 *
 */
public interface GroupITPriceFacade {
	
	/**
	 * 修改组设置的通投出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param groupId
	 * @param interestId
	 * @param price
	 * @return
	 */
	AbsJsonObject modGroupITPrice(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Integer groupId, Integer interestId, Integer price);
	
	/**
	 * 修改组合的通投出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param gpId
	 * @param interestId
	 * @param price
	 * @return
	 */
	AbsJsonObject modPackITPrice(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Long gpId, Integer interestId, Integer price);
	
	/**
	 * 取消推广组的通投出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param groupId
	 * @param interestId
	 * @return
	 */
	AbsJsonObject cancelGroupITPrice(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Integer groupId, Integer interestId);
	
	/**
	 * 取消组合的通投出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param gpId
	 * @param interestId
	 * @return
	 */
	AbsJsonObject cancelPackITPrice(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Long gpId, Integer interestId);
	
	/**
	 * 批量为推广组的通投修改出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param groupId
	 * @param interestIdList
	 * @param price
	 * @return
	 */
	AbsJsonObject modGroupITPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Integer groupId, List<Integer> interestIdList, Integer price);
	
	/**
	 * 批量为组合的通投修改出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param gpId
	 * @param interestId
	 * @param price
	 * @return
	 */
	AbsJsonObject modPackITPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Long gpId, Integer interestId, Integer price);
	
	/**
	 * 批量取消推广组的通投出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param groupId
	 * @param interestIdList
	 * @return
	 */
	AbsJsonObject cancelGroupITPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Integer groupId, List<Integer> interestIdList);
	
	/**
	 * 批量取消组合的通投出价
	 * @param userId
	 * @param visitor
	 * @param optContent
	 * @param gpId
	 * @param interestId
	 * @return
	 */
	AbsJsonObject cancelPackITPriceBatch(Integer userId, Visitor visitor, List<OptContent> optContent, 
			Long gpId, Integer interestId);
}
