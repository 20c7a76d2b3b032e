/*
 * Loads a group's smart idea template settings in two steps: first the settings row for the group
 * and user, then, only if that row exists, the url rows for the group and that row's template id.
 * Both results go to SmartIdeaTemplateConfUtil, which builds the returned vo. The url lookup needs
 * the template id from the first result, so the two steps cannot be swapped.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConf;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConfVo;
import com.baidu.beidou.cprounit.bo.TemplateElementUrl;
import com.baidu.beidou.cprounit.dao.SmartIdeaTemplateConfDao;
import com.baidu.beidou.cprounit.dao.TemplateElementUrlDao;
import com.baidu.beidou.cprounit.service.SmartIdeaTemplateConfMgr;
import com.baidu.beidou.cprounit.util.SmartIdeaTemplateConfUtil;

import java.util.List;

/**
 * Reads a group's smart idea template settings: the placeholder row and its url rows.
 */
public class SmartIdeaTemplateConfMgrImpl implements SmartIdeaTemplateConfMgr {

    private SmartIdeaTemplateConfDao smartIdeaTemplateConfDao;
    private TemplateElementUrlDao templateElementUrlDao;

    /**
     * @return the group's settings; an empty vo when the group has none
     */
    @Override
    public SmartIdeaTemplateElementConfVo findByGroupId(Integer userId, Integer groupId) {
        // The dao takes groupId first and userId second, the reverse of this method's parameter
        // order.
        SmartIdeaTemplateElementConf conf = smartIdeaTemplateConfDao.findByGroupId(groupId, userId);
        // Stays null when the group has no settings row, and null is then what the util receives
        // for the urls.
        List<TemplateElementUrl> urls = null;
        if (conf != null) {
            urls = templateElementUrlDao.findByGroupIdAndTemplateId(groupId, conf.getTemplateId());
        }
        return SmartIdeaTemplateConfUtil.constructSmartIdeaElementConfVo(conf, urls);
    }

    public void setSmartIdeaTemplateConfDao(SmartIdeaTemplateConfDao smartIdeaTemplateConfDao) {
        this.smartIdeaTemplateConfDao = smartIdeaTemplateConfDao;
    }

    public void setTemplateElementUrlDao(TemplateElementUrlDao templateElementUrlDao) {
        this.templateElementUrlDao = templateElementUrlDao;
    }
}
