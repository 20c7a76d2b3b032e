/*
 * Data access for app information records, including one query that lists every app.
 */
package com.baidu.beidou.cprogroup.dao;

import com.baidu.beidou.common.dao.BaseDao;
import com.baidu.beidou.cprogroup.vo.AppInfo;

import java.util.List;

/**
 * Inherits the generic BaseDao operations, with Long ids keying AppInfo entities.
 */
public interface AppDao extends BaseDao<Long, AppInfo> {

	/**
	 * 获取所有app信息
	 * 
	 * @return
	 */
	public List<AppInfo> getAppInfoList();

}
