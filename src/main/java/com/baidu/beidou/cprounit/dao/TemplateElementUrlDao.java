/*
 * Data access for template element URLs held per group: fetched by group and template together, or
 * all removed for one group.
 */
package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprounit.bo.TemplateElementUrl;

import java.util.List;

public interface TemplateElementUrlDao extends BaseDao<Long, TemplateElementUrl> {

    List<TemplateElementUrl> findByGroupIdAndTemplateId(Integer groupId, Integer templateId);

    void delUrlConfByGroupId(Integer groupId);
}
