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
	 * @param businessKeywords
	 * @param referUrl
	 * @param clusterIds
	 * @param visitor
	 * @return
	 */
	public AtRightCproGroup addAtRightGroup(CproGroup cproGroup, List<String> businessKeywords,
			String referUrl, String clusterIds, Visitor visitor);
	
	/**
	 * 判断能否匹配获取@权新增推广组关键词
	 * @param userId
	 * @param groupId
	 * @param businessKeywords
	 * @param referUrl
	 * @return
	 */
	public String getAtRightClusterId(int userId, int groupId, List<String> businessKeywords, String referUrl);

	/**
	 * 获取@权新建推广单元报价
	 * @param userId
	 * @param clusterIds
	 * @param regionList
	 * @return
	 */
	public Integer getAtRightRecommendPrice(Integer userId,
			String clusterIds, List<Integer> regionList);
	
	/**
	 * 编辑页面更新行业+关键词。
	 * @param jsonObject
	 * @param groupId
	 * @param businessKeywords
	 * @param contents
	 * @return
	 */
	public AbsJsonObject updateBusinessKeywords(AbsJsonObject jsonObject,
			int groupId, List<String> businessKeywords,
			List<OptContent> contents);
	
	/**
	 * 单独更新网站url
	 * @param jsonObject
	 * @param groupId
	 * @param referUrl
	 * @param contents
	 * @return
	 */
	public AbsJsonObject updateReferUrl(AbsJsonObject jsonObject, int groupId,
			String referUrl, List<OptContent> contents);
	
	/**
	 * 判断是否是@权推广组，并且获取指定@权推广组词包，网址信息  
	 * @param userId
	 * @param groupId
	 * @param mode
	 * @return
	 */
	public GroupAtRightInfo getAtGroupMessage(int userId,int groupId,int mode);
	
	/**
	 * @权推广组,编辑页面保存/更新webUrl/bussinessWords/ClusterIds
	 * @param userId
	 * @param cprogroup
	 * @param businessKeywords
	 * @param referUrl 
	 * @param visitor
	 * @param optContents
	 * @return
	 */
	public AbsJsonObject saveOrUpdateAtGroupMessage(int userId,
			CproGroup cprogroup, List<String> businessKeywords, String referUrl, Visitor visitor,
			List<OptContent> optContents);
	
}
