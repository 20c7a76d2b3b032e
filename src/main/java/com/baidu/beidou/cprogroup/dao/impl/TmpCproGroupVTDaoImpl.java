/*
 * Counts, lists and deletes rows of beidou.tmpcprogroupvt for a temporary group. Reads use SQL
 * with explicit JDBC types, and deletion uses HQL. targetType acts as a bit mask: a row matches
 * when its targettype shares any set bit with the argument. The shared row mapper turns each
 * listed row into a CproGroupVTSimple.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroupVTSimple;
import com.baidu.beidou.cprogroup.bo.TmpCproGroupVT;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupVTDao;
import com.baidu.beidou.util.CollectionsUtil;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TmpCproGroupVTDaoImpl extends GenericDaoImpl<TmpCproGroupVT, Long> implements TmpCproGroupVTDao {
    private static final Log log = LogFactory.getLog(TmpCproGroupVTDaoImpl.class);
    /**
     * Reads eleven columns by name, so any select that uses this mapper must list all of them.
     * Under JDBC, NULL numbers arrive as 0.
     */
    private GenericRowMapping<CproGroupVTSimple> mapping = new GenericRowMapping<CproGroupVTSimple>() {

        public CproGroupVTSimple mapRow(ResultSet rs, int rowNum) throws SQLException {
            CproGroupVTSimple item = new CproGroupVTSimple();
            item.setVtId(rs.getLong("vtid"));
            item.setGroupId(rs.getInt("groupid"));
            item.setPlanId(rs.getInt("planid"));
            item.setUserId(rs.getInt("userid"));
            item.setTargetType(rs.getInt("targettype"));
            item.setPid(rs.getLong("pid"));
            item.setRelateType(rs.getInt("relatetype"));
            item.setAddTime(rs.getTimestamp("addtime"));
            item.setModTime(rs.getTimestamp("modtime"));
            item.setAddUser(rs.getInt("adduser"));
            item.setModUser(rs.getInt("moduser"));
            return item;
        }
    };

    public Long countByRelateType(Long tmpGroupId, Integer relateType, Integer targetType) {
        // Any null argument logs a warning and returns 0 without a query.
        if (tmpGroupId == null || relateType == null || targetType == null) {
            log.warn("groupId/relateType/targetType can't be null.");
            return 0L;
        }

        // With targetType 6 (binary 110), rows with targettype 2, 4 or 6 match, but 1 does not.
        String sql = "select count(*) from beidou.tmpcprogroupvt where groupId = ? and relateType = ? and targetType & ? >0 ";
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();
        // The Long group id is narrowed to int and bound as INTEGER, so values beyond the int
        // range wrap.
        params.add(tmpGroupId.intValue());
        paramsType.add(Types.INTEGER);
        params.add(relateType);
        paramsType.add(Types.INTEGER);
        params.add(targetType);
        paramsType.add(Types.INTEGER);

        // The type list is turned into an int array whose positions line up with params.
        Long count =
                countBySql(sql, params.toArray(), CollectionsUtil
                    .tranformIntegerListToIntArray(paramsType));
        log.info("countByRelateType: hql=" + sql + "count=" + count);
        return count;
    }

    @Override
    public List<CproGroupVTSimple> findByGroupEntire(Long tmpGroupId, Integer userId, Integer targetType) {
        StringBuffer sb = new StringBuffer();
        List<Object> params = new ArrayList<Object>();
        List<Integer> paramsType = new ArrayList<Integer>();

        sb
            .append("select vtid, groupid, planid, userid, targettype, pid, relatetype, addtime, modtime, adduser, moduser from beidou.tmpcprogroupvt ");
        sb.append(" where groupid=? and userid=? and targettype & ? > 0 ");
        params.add(tmpGroupId.intValue());
        paramsType.add(Types.INTEGER);
        params.add(userId);
        paramsType.add(Types.INTEGER);
        params.add(targetType);
        paramsType.add(Types.INTEGER);

        return findBySql(mapping, sb.toString(), params.toArray(), CollectionsUtil
            .tranformIntegerListToIntArray(paramsType));
    }

    @Override
    public void delTmpCprGroupVtByGroupId(Long tmpGroupId, Integer userId) {
        // Nothing is deleted when either id is null or userId is below 1.
        if (tmpGroupId == null || userId == null || userId < 1) {
            return;
        }
        // HQL, so the TmpCproGroupVT entity is named rather than the table.
        String delHql = "delete from TmpCproGroupVT where groupid = ? and userid = ?";
        super.execute(delHql, tmpGroupId, userId);
    }

}
