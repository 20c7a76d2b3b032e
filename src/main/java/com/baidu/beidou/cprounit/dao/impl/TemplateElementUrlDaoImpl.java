/*
 * Queries and deletes template element URL rows for a group, passing column-name pairs to the
 * inherited find and delete.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprounit.bo.TemplateElementUrl;
import com.baidu.beidou.cprounit.dao.TemplateElementUrlDao;

import java.util.List;

/**
 * TemplateElementUrlDao实现
 */
public class TemplateElementUrlDaoImpl extends BeidouGenericDao<Long, TemplateElementUrl> 
                         implements TemplateElementUrlDao {

    @Override
    public List<TemplateElementUrl> findByGroupIdAndTemplateId(Integer groupId, Integer templateId) {
        // If either id is null the method returns null, not an empty list, so callers must check
        // for null.
        if (groupId == null || templateId == null) {
            return null;
        }

        List<TemplateElementUrl> resultList = super.find(pair("groupid", groupId),
                                                         pair("template_id", templateId));

        return resultList;
    }

    @Override
    public void delUrlConfByGroupId(Integer groupId) {
        // A null group id is a no-op. Otherwise every row of the group is deleted, whatever its
        // template.
        if (groupId == null) {
            return;
        }
        super.delete(pair("groupid", groupId));
    }

}
