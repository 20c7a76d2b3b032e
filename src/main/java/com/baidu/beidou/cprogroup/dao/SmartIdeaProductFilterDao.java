package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilter;

public interface SmartIdeaProductFilterDao extends BaseDao<Long, SmartIdeaProductFilter> {

    /**
     * Returns one filter per groupId and userId pair, not a list.
     */
    SmartIdeaProductFilter findByGroupId(Integer groupId, Integer userId);
}
