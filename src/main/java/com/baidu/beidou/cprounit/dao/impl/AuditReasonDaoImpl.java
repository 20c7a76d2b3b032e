/*
 * Reloads the refuse reasons in one query: each row becomes a Reason, rows whose valid column is 1
 * are collected during row mapping, and after the query every reason is indexed by id. Both maps
 * are built as locals and only published at the end, by replacing whole references, so readers see
 * either the old maps or the new ones, never a half-filled map. An empty table leaves both maps
 * empty.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.bo.UnitAuditing;
import com.baidu.beidou.cprounit.constant.CproUnitConstant;
import com.baidu.beidou.cprounit.dao.AuditReasonDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.ub.beidou.refusereason.bo.Reason;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the audit refuse reasons of beidou.refusereason (id, client, manager, valid): every
 * reason into getReasonMap(), those with valid=1 into CproUnitConstant.validReasonMap.
 */
public class AuditReasonDaoImpl extends GenericDaoImpl<UnitAuditing, Long> implements AuditReasonDao {

    /**
     * Starts as an immutable empty map, so getReasonMap never returns null; volatile makes each
     * newly assigned map visible to other threads.
     */
    private static volatile Map<Integer, Reason> reasonMap = Collections.emptyMap();

    /**
     * @return every reason loaded last, valid or not, by id
     */
    public static Map<Integer, Reason> getReasonMap() {
        return reasonMap;
    }

    @Override
    public void loadRefuseReasonMap() {
        String sql = "SELECT id, type, client, manager, valid FROM beidou.refusereason";
        // Built locally and assigned only after the query finishes, so if findBySql throws, the
        // previously loaded maps stay in place.
        final Map<Integer, Reason> all = new HashMap<Integer, Reason>();
        final Map<Integer, Reason> valid = new HashMap<Integer, Reason>();
        List<Reason> reasons = super.findBySql(new GenericRowMapping<Reason>() {
            @Override
            public Reason mapRow(ResultSet rs, int rowNum) throws SQLException {
                Reason reason = new Reason();
                reason.setId(rs.getInt("id"));
                reason.setType(rs.getInt("type"));
                reason.setClient(rs.getString("client"));
                reason.setManager(rs.getString("manager"));
                // Only exactly 1 counts; 0, any other number, or SQL NULL (which getInt reads as
                // 0) keeps the reason out of the valid map, though it still enters the full map.
                if (rs.getInt("valid") == 1) {
                    valid.put(reason.getId(), reason);
                }
                return reason;
            }
        }, sql, new Object[0], new int[0]);
        // With duplicate ids the later row overwrites the earlier one, in both maps.
        for (Reason reason : reasons) {
            all.put(reason.getId(), reason);
        }
        reasonMap = all;
        CproUnitConstant.validReasonMap = valid;
    }
}
