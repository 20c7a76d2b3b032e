package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConf;

/**
 * 智能创意模板元素配置dao
 *
 */
public interface SmartIdeaTemplateConfDao extends BaseDao<Long, SmartIdeaTemplateElementConf>{
	
	/***
	 * 查询单元模板设置
	 * @param groupId
	 * @param userId
	 * @return
	 */
	public SmartIdeaTemplateElementConf findByGroupId(Integer groupId,Integer userId);
}
