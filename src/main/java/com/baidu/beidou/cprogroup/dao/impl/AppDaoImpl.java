/*
 * Fetches the whole app dictionary table with a plain SQL select and no bind parameters, turning
 * each row into an AppInfo through AppInfoRowMapper.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.dao.AppDao;
import com.baidu.beidou.cprogroup.vo.AppInfo;

import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppDaoImpl extends BeidouGenericDao<Long, AppInfo> implements
        AppDao {
    protected static final Log log = LogFactory.getLog(AppDaoImpl.class);

    @Override
    public List<AppInfo> getAppInfoList() {
        StringBuilder sql = new StringBuilder();
        // These column names must match the ones AppInfoRowMapper reads by name. If one is dropped
        // here, reading it fails with an SQLException during mapping.
        sql.append("select id, description, first_trade, name, second_trade, sid, status, type ")
           .append("from beidoucode.app");
        
        List<AppInfo> resultList = super.findBySQL(sql.toString(),
                                                Collections.emptyList(),
                                                new AppInfoRowMapper());
        return resultList;
    }
    
}
