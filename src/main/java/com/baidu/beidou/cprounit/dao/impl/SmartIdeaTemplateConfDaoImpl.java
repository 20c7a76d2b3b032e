/*
 * Looks up the template element configuration of one group for one user, using the inherited
 * findOne with column-name pairs.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprounit.bo.SmartIdeaTemplateElementConf;
import com.baidu.beidou.cprounit.dao.SmartIdeaTemplateConfDao;

public class SmartIdeaTemplateConfDaoImpl extends BeidouGenericDao<Long, SmartIdeaTemplateElementConf>
        implements SmartIdeaTemplateConfDao {

    @Override
    public SmartIdeaTemplateElementConf findByGroupId(Integer groupId, Integer userId) {
        // Both pairs go to a single findOne call, so a row has to match the group id and the user
        // id.
        return super.findOne(pair("groupid", groupId), pair("userid", userId));
    }
}
