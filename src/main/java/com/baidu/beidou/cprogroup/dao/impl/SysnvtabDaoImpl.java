/*
 * Reads one named setting value from the beidoureport.sysnvtab table with a bound SQL parameter.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.SysnvtabDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class SysnvtabDaoImpl extends GenericDaoImpl<Object, String> implements SysnvtabDao {
    @Override
    public String getSysnvtabValue(String name) {
        String sql = "select value from beidoureport.sysnvtab where name=?";
        // The inline mapper returns column 1 of each row, and the name is bound as VARCHAR.
        List<String> resultList = super.findBySql(new GenericRowMapping<String>() {
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getString(1);
            }
        }, sql, new Object[]{name}, new int[]{Types.VARCHAR});
        // Returns null when no row matches. If several rows match, the first returned is used.
        if (CollectionUtils.isEmpty(resultList)) {
            return null;
        }
        return resultList.get(0);
    }

}
