/*
 * Reads and writes icon purposes with plain SQL through the generic DAO. findByFirstTradeId runs
 * one parameterized query and maps each row to a Purpose; insert writes one row from a Purpose's
 * three fields.
 */
package com.baidu.beidou.cprounit.icon.dao.impl;

import com.baidu.beidou.cprounit.icon.bo.Purpose;
import com.baidu.beidou.cprounit.icon.dao.PurposeDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * Icon purposes offered per first-level trade: beidouext.purpose (purposeid, firsttradeid,
 * purposename), one row per (purpose, trade).
 */
public class PurposeDaoImpl extends GenericDaoImpl<Purpose, Integer> implements PurposeDao {

    @Override
    public List<Purpose> findByFirstTradeId(Integer firstTradeId) {
        // Sorted by purposeid, so the list order is stable between calls.
        String sql = "SELECT purposeid, firsttradeid, purposename FROM beidouext.purpose WHERE firsttradeid = ?"
                + " ORDER BY purposeid";
        return super.findBySql(new GenericRowMapping<Purpose>() {
            @Override
            public Purpose mapRow(ResultSet rs, int rowNum) throws SQLException {
                Purpose purpose = new Purpose();
                // rs.getInt turns a SQL NULL into 0, so the Purpose holds 0 rather than null for a
                // missing id.
                purpose.setPurposeId(rs.getInt("purposeid"));
                purpose.setFirstTradeId(rs.getInt("firsttradeid"));
                purpose.setPurposeName(rs.getString("purposename"));
                return purpose;
            }
        }, sql, new Object[] {firstTradeId}, new int[] {Types.INTEGER});
    }

    @Override
    public void insert(Purpose purpose) {
        // A null purpose is ignored: no row is written and no error is raised.
        if (purpose == null) {
            return;
        }
        // The id is written from the object rather than generated by this insert, so the caller
        // chooses it.
        String sql = "INSERT INTO beidouext.purpose (purposeid, firsttradeid, purposename) VALUES (?, ?, ?)";
        // The value and type arrays run parallel to the three placeholders; reordering one without
        // the others binds values to the wrong columns.
        super.executeBySql(sql, new Object[] {purpose.getPurposeId(), purpose.getFirstTradeId(),
            purpose.getPurposeName()}, new int[] {Types.INTEGER, Types.INTEGER, Types.VARCHAR});
    }
}
