/*
 * Reads and deletes deleted-material rows on a data source routed by user. The find method selects
 * rows with deltime before a cutoff and maps each column into a DelMaterial by hand. The delete
 * method removes one row by id, first routed by the row's own userId and then retried with a
 * userid routing clause.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.cprounit.dao.DelMaterialDaoOnMultiAddb;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.dao.MultiDataSourceDaoImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

public class DelMaterialDaoOnMultiAddbImpl extends
        MultiDataSourceDaoImpl<DelMaterial> implements DelMaterialDaoOnMultiAddb {

    private static Logger log = Logger.getLogger(DelMaterialDaoOnMultiAddbImpl.class);

    @Override
    public List<DelMaterial> findBeforeDelTimeWithCountLimited(Calendar time) {
        // A null cutoff gives a new empty list and no query runs.
        if (time == null) {
            return new ArrayList<DelMaterial>();
        }
        StringBuilder sql = new StringBuilder();
        sql.append("select * from beidou.delmater where deltime < ?");
        // Appends user-id routing on the userid column to the statement before it is run.
        appendUserIdRouting(sql, "userid");

        Object[] params = {time.getTime()};
        // The cutoff is bound as an SQL DATE, while deltime is read back as a full timestamp.
        int[] argTypes = {Types.DATE};

        List<DelMaterial> materials =
                super.findBySql(new GenericRowMapping<DelMaterial>() {
                    @Override
                    public DelMaterial mapRow(ResultSet rs, int i) throws SQLException {
                        DelMaterial material = new DelMaterial();
                        // Columns are read by name, so their order in the select does not matter;
                        // every column the mapper names must exist in delmater.
                        material.setId(rs.getLong("id"));
                        material.setUnitid(rs.getLong("unitid"));
                        material.setWid(rs.getLong("wid"));
                        // getTimestamp keeps the time of day of deltime.
                        material.setDeltime(rs.getTimestamp("deltime"));
                        material.setUserId(rs.getInt("userid"));
                        material.setMctype(rs.getInt("mctype"));
                        material.setMcId(rs.getLong("mcId"));
                        material.setMcVersionId(rs.getInt("mcVersionId"));
                        return material;
                    }
                }, sql.toString(), params, argTypes);

        return materials;
    }

    @Override
    public void deleteMater(DelMaterial delMater) {
        Integer userId = delMater.getUserId();

        StringBuilder sql = new StringBuilder();
        // The id is concatenated into the SQL text, so no bind parameters or types are passed.
        sql.append("delete from beidou.delmater where id=").append(delMater.getId());
        try {
            // First attempt is routed by the material's userId; any exception is logged at warn
            // level and the delete is retried once.
            super.updateBySql(userId, sql.toString(), new Object[0], new int[0]);
        } catch (Exception e) {
            log.warn("delmater failed: ", e);
            // The routing clause is appended to the same builder, so the retry runs the original
            // delete plus the userid condition, sent without an explicit user id.
            appendUserIdRouting(sql, "userid");
            super.updateBySql(sql.toString(), new Object[0], new int[0]);

        }
    }
}
