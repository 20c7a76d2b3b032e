/*
 * DAO for IconPurpose records keyed by Integer, adding a lookup by name to the generic operations.
 */
package com.baidu.beidou.cprounit.icon.dao;

import com.baidu.beidou.cprounit.icon.bo.IconPurpose;
import com.baidu.beidou.util.dao.GenericDao;

/**
 * 图标用途Dao
 * 
 */
public interface IconPurposeDao extends GenericDao<IconPurpose, Integer> {
    IconPurpose findByName(String name);
}
