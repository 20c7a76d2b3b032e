package com.baidu.beidou.cprogroup.facade;

import com.baidu.beidou.cprogroup.bo.CproGroup;
import com.baidu.beidou.tool.vo.OptContent;
import com.baidu.beidou.user.bo.Visitor;
import com.baidu.beidou.util.vo.AbsJsonObject;

import java.util.List;
import java.util.Map;

/**
 * <p>Title: 智能创意关键词操作接口</p>
 * <p>Description: 制定智能创意关键词操作可应用的业务方法</p> 
 *
 */
public interface SmartIdeaKeywordFacade {

	/**
	 * 保存关键词
	 * @param inputKeywords
	 * @param group
	 * @param visitor
	 * @return
	 */
	public AbsJsonObject saveKeywords(List<String> inputKeywords, CproGroup group,
			Visitor visitor);

	/**
	 * 保存删除展现过的关键词
	 * @param groupWords
	 * @param userId
	 * @param visitor
	 * @param contents
	 * @return
	 */
	public AbsJsonObject saveDelShownKeywords(Map<Integer, List<String>> groupWords,
			Integer userId, Visitor visitor, List<OptContent> contents);

	/**
	 * 删除不需要的关键词
	 * @param groupWordIds 要删除的关键词ID，key为推广组ID
	 * @param userId 用户ID
	 * @param visitor
	 * @param contents 操作日志对象，会把此次操作新生成的操作日志保存在此对象中
	 * @return
	 */
	public AbsJsonObject deleteKeywordsByGroupWordIds(
			Map<Integer, List<Long>> groupWordIds, Integer userId,
			Visitor visitor, List<OptContent> contents);

	/**
	 * 根据层级id删除关键词
	 * @param groupId
	 * @param planId
	 * @param userId
	 * @param visitor
	 * @param contents
	 * @return
	 */
	public AbsJsonObject deleteKeywordByLevelId(Integer groupId, Integer planId,
			Integer userId, Visitor visitor, List<OptContent> contents);

}
