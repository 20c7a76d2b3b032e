package com.baidu.beidou.atright.facade;

import com.baidu.beidou.atright.bo.AtRightCproGroup;
import com.baidu.beidou.atright.bo.GroupAtRightInfo;
import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.List;

/**
 * 0元@权推广组Controller逻辑拆分Facade
 */
public interface AtRightGroupFacade {

	/**
	 * 获取@权词包产品介绍关键词
	 * @param userId
	 * @return
	 */
	public List<String> getAtRightRecommendKeywords(int userId);
	
	/**
	 * 0元@权推广组保存逻辑
	 * @param cproGroup
	 * @param selectedClusterIds
	 * @param businessKeywords
	 * @param referUrl
	 * @param visitor
	 * @return
	 */
	public AtRightCproGroup addAtRightGroup(CproGroup cproGroup, List<String> selectedClusterIds,
			String businessKeywords, String referUrl, Visitor visitor);
	
	/**
	 * 判断能否匹配获取@权新增推广组关键词
	 * @param userId
	 * @param planId
	 * @param businessKeywordsList
	 * @param referUrl
	 * @return
	 */
	public String getAtRightClusterId(int userId, int planId, List<String> businessKeywordsList, String referUrl);

	/**
	 * 获取@权新建推广单元报价
	 * @param userId
	 * @param bussinessKeywords
	 * @param clusterIdList
	 * @return
	 */
	public Integer getAtRightRecommendPrice(Integer userId,
			String bussinessKeywords, List<Integer> clusterIdList);
	
	/**
	 * 编辑页面更新行业+关键词。
	 * @param groupvo
	 * @param groupId
	 * @param bussinessKeywords
	 * @param optionList
	 * @return
	 */
	public AbsJsonObject updateBusinessKeywords(AbsJsonObject groupvo,
			int groupId, List<String> bussinessKeywords,
			List<OptContent> optionList);
	
	/**
	 * 单独更新网站url
	 * @param groupvo
	 * @param groupId
	 * @param referUrl
	 * @param optionList
	 * @return
	 */
	public AbsJsonObject updateReferUrl(AbsJsonObject groupvo, int groupId,
			String referUrl, List<OptContent> optionList);
	
	/**
	 * 判断是否是@权推广组，并且获取指定@权推广组词包，网址信息  
	 * @param userId
	 * @param groupId
	 * @param planid
	 * @return
	 */
	public GroupAtRightInfo getAtGroupMessage(int userId,int groupId,int planid);
	
	/**
	 * @权推广组,编辑页面保存/更新webUrl/bussinessWords/ClusterIds
	 * @param userId
	 * @param group
	 * @param clusterIdList
	 * @param bussinessKeywords 
	 * @param visitor
	 * @param optionList
	 * @return
	 */
	public AbsJsonObject saveOrUpdateAtGroupMessage(int userId,
			CproGroup group, List<String> clusterIdList, String bussinessKeywords, Visitor visitor,
			List<OptContent> optionList);
	
}
