/*
 * Fetches the single product filter record for a group and user through the inherited findOne.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.SmartIdeaProductFilter;
import com.baidu.beidou.cprogroup.dao.SmartIdeaProductFilterDao;

/**
 * 智能创意-产品过滤项 DAO 实现类
 */
public class SmartIdeaProductFilterDaoImpl extends BeidouGenericDao<Long, SmartIdeaProductFilter> implements SmartIdeaProductFilterDao {

    /**
     * 通过 groupId & userId 获取对象
     */
    public SmartIdeaProductFilter findByGroupId(Integer groupId, Integer userId) {
        // Group and user are both passed as conditions.
        return super.findOne(pair("groupid", groupId), pair("userid", userId));
    }

}
