/*
 * Package-private Spring RowMapper that turns one row of the app table into an AppInfo by reading
 * eight columns by name. AppDaoImpl uses it through the no-argument constructor.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.vo.AppInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.jdbc.core.RowMapper;

class AppInfoRowMapper implements RowMapper {
    private List<String> selectColumnList;
    
    public AppInfoRowMapper(List<String> selectColumnList){
        if(CollectionUtils.isNotEmpty(selectColumnList)){
            this.selectColumnList = selectColumnList;
        }else{
            this.selectColumnList = Collections.emptyList();
        }
    }
    
    public AppInfoRowMapper(){}

    @Override
    public AppInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        AppInfo app = new AppInfo();
        // Columns are read by name, so the query must expose exactly these names. A SQL NULL in a
        // numeric column comes back as 0 from getLong or getInt.
        app.setId(rs.getLong("id"));
        app.setName(rs.getString("name"));
        app.setDescription(rs.getString("description"));
        app.setFirstTrade(rs.getInt("first_trade"));
        app.setSecondTrade(rs.getInt("second_trade"));
        app.setSid(rs.getLong("sid"));
        app.setStatus(rs.getInt("status"));
        app.setType(rs.getInt("type"));
        return app;
    }
}
