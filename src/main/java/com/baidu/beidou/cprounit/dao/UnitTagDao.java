package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprounit.bo.UnitTag;

/**
 * 记录unit的Tag的Dao
 */
public interface UnitTagDao extends BaseDao<Long, UnitTag> {
    
}
