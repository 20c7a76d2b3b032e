package com.baidu.beidou.salemanager.dao;

import com.baidu.beidou.salemanager.vo.SalerCustInfo;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * SalerCustInfo rowsetmapping 结果映射
 */
public class SalerCustInfoRowMapping implements GenericRowMapping<SalerCustInfo> {
    /**
     * 结果集映射
     * @param rs
     * @param rowNum
     * @return 
     * @throws SQLException 
     * @see com.baidu.beidou.util.dao.GenericRowMapping#mapRow(java.sql.ResultSet, int)
     */
    @Override
    public SalerCustInfo mapRow(ResultSet rs, int rowNum) throws SQLException {
        SalerCustInfo info = new SalerCustInfo();
        // getInt gives 0 for SQL NULL and getTimestamp gives null. Fields with no column here,
        // such as balance and the fees, keep their defaults.
        info.setUserId(rs.getInt("sfid"));
        info.setName(rs.getString("name"));
        // The state column is stored in type.
        info.setType(rs.getInt("state"));
        info.setSfstate(rs.getInt("sfstate"));
        // Most lists select the constant 0 as offtime, which is no timestamp: it reads as null.
        Object offtime = rs.getObject("offtime");
        info.setOfftime(offtime instanceof java.sql.Timestamp ? (java.sql.Timestamp) offtime : null);
        return info;
    }
}
