package com.baidu.beidou.cprounit.service;

import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConfVo;

/**
 * 智能创意模板配置管理service
 * 
 * 
 */
public interface SmartIdeaTemplateConfMgr {

    /**
     * 根据推广组ID获取该推广组下模板配置
     * 
     * @param userId
     * @param groupId
     * @return
     */
    public SmartIdeaTemplateElementConfVo findByGroupId(Integer userId, Integer groupId);

}
