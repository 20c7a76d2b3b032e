/*
 * Turns one row of the site-trade query into a TcSiteInfo, reading the siteid, siteurl,
 * firsttradeid, secondtradeid and valid columns by name.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.vo.TcSiteInfo;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * TC行业系统WEB页信息行映射对象
 */
class TcSiteInfoRowMapper implements RowMapper {
    public TcSiteInfoRowMapper() {
    }

    public TcSiteInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        TcSiteInfo tcSite = new TcSiteInfo();

        // Under JDBC, getInt returns 0 for SQL NULL, so null ids and flags arrive as 0.
        tcSite.setSiteId(rs.getInt("siteid"));
        tcSite.setSiteUrl(rs.getString("siteurl"));
        tcSite.setFirstTradeId(rs.getInt("firsttradeid"));
        tcSite.setSecondTradeId(rs.getInt("secondtradeid"));
        tcSite.setValid(rs.getInt("valid"));

        return tcSite;
    }
}
