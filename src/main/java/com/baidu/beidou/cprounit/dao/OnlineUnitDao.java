package com.baidu.beidou.cprounit.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprounit.bo.OnlineUnit;

/**
 * 定向创意ID数据dao
 * 
 */
public interface OnlineUnitDao extends BaseDao<Long, OnlineUnit> {

}
