package com.baidu.beidou.common.dao.example;

import com.baidu.beidou.common.dao.BaseDao;

/**
 * 
 * 针对Apple的dao接口，命名规范："实体类名称" + "Dao"
 */
public interface AppleDao extends BaseDao<Integer, Apple> {

}
