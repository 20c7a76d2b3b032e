/*
 * Purges draft data older than a cutoff. It loads draft units joined with their material rows and,
 * for each unit, records the referenced material in delmater (one row for a wid, one for an mcId).
 * It then deletes the unit's material and state rows, and the icon row when wuliaoType is 5.
 * Afterwards it bulk-deletes keyword, site, group and plan drafts, stepping the cutoff back one
 * day for groups and another day for plans. The caller's Calendar is changed in place.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.dao.DeleteOldDataDao;
import com.baidu.beidou.cprounit.vo.TmpUnitToDeleteItem;
import com.baidu.beidou.util.dao.GenericRowMapping;
import com.baidu.beidou.util.dao.MultiDataSourceDaoImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeleteOldDataDaoImpl extends MultiDataSourceDaoImpl<Object> implements
        DeleteOldDataDao {

    /**
     * time must not be null; it is moved back two days by the end, so a caller reusing it sees the
     * earlier date.
     */
    @Override
    public void deleteTmpUnitBefore(Calendar time) {
        // 清理旧草稿物料
        StringBuilder sql = new StringBuilder();
        sql.append("select s.id, s.uid, m.wid, m.wuliaoType, m.mcId, m.mcVersionId ");
        sql.append("from beidou.tmpcprounitstate s join beidou.tmpcprounitmater m on s.id=m.id ");
        sql.append("where s.subTime < ?");
        // The routing clause targets s.uid because the state table names its user column uid.
        appendUserIdRouting(sql, "s.uid");

        Object[] params = {time.getTime()};
        int[] argTypes = {Types.DATE};

        List<TmpUnitToDeleteItem> units = super.findBySql(new GenericRowMapping<TmpUnitToDeleteItem>() {
            @Override
            public TmpUnitToDeleteItem mapRow(ResultSet rs, int i) throws SQLException {
                TmpUnitToDeleteItem unit = new TmpUnitToDeleteItem();
                // Columns are read by position, so this order must stay in step with the select
                // list: id, uid, wid, wuliaoType, mcId, mcVersionId.
                unit.setId(rs.getLong(1));
                unit.setUserId(rs.getInt(2));
                unit.setWid(rs.getLong(3));
                unit.setWuliaoType(rs.getInt(4));
                unit.setMcId(rs.getLong(5));
                unit.setMcVersionId(rs.getInt(6));
                return unit;
            }
        }, sql.toString(), params, argTypes);

        // Every per-unit statement is routed by that unit's own userId, so the unit's rows are
        // written and deleted on the user's data source.
        for (TmpUnitToDeleteItem tmpUnit : units) {
            Integer userId = tmpUnit.getUserId();
            // A positive wid is recorded with unitid 0 and mctype 0. A unit that has both a wid
            // and an mcId gets two delmater rows.
            if (tmpUnit.getWid() > 0){
                sql = new StringBuilder();
                sql.append("insert into beidou.delmater (unitid, wid, deltime, mctype, userid) values (?,?,?,?,?)");

                params = new Object[]{0L, tmpUnit.getWid(), new Date(), 0, userId};
                argTypes = new int[]{Types.BIGINT, Types.BIGINT, Types.TIMESTAMP, Types.TINYINT, Types.INTEGER};

                super.updateBySql(userId, sql.toString(), params, argTypes);
            }

            if (tmpUnit.getMcId() > 0){
                sql = new StringBuilder();
                sql.append("insert into beidou.delmater (unitid, wid, deltime, mctype, userid, mcId, mcVersionId) values (?,?,?,?,?,?,?)");

                // The mcId row sets wid to 0 and carries mcVersionId, so it is kept separate from
                // the wid row above.
                params = new Object[]{0L, 0L, new Date(), 0, userId, tmpUnit.getMcId(), tmpUnit.getMcVersionId()};
                argTypes = new int[]{Types.BIGINT, Types.BIGINT, Types.TIMESTAMP, Types.TINYINT, Types.INTEGER, Types.BIGINT, Types.INTEGER};
                super.updateBySql(userId, sql.toString(), params, argTypes);
            }

            sql = new StringBuilder();
            // The material row is deleted before the state row; both are keyed by the same draft
            // unit id, concatenated into the SQL.
            sql.append("delete from beidou.tmpcprounitmater where id=").append(tmpUnit.getId());
            super.updateBySql(userId, sql.toString(), new Object[0], new int[0]);

            sql = new StringBuilder();
            sql.append("delete from beidou.tmpcprounitstate where id=").append(tmpUnit.getId());
            super.updateBySql(userId, sql.toString(), new Object[0], new int[0]);

            // 删除草稿单元图标
            if (tmpUnit.getWuliaoType().intValue() == 5) {
                sql = new StringBuilder();
                sql.append("delete from beidou.tmpuniticon where userId=? and unitId=?");

                params = new Object[]{userId, tmpUnit.getId()};
                argTypes = new int[]{Types.INTEGER, Types.BIGINT};

                super.updateBySql(userId, sql.toString(), params, argTypes);
            }
        }

        // 删除关键词草稿
        sql = new StringBuilder();
        sql.append("delete from beidou.tmpcprokeyword where addtime < ?");
        appendUserIdRouting(sql, "userid");
        // The bulk deletes are not routed by a single user; they go through the overload without a
        // userId and use the userid routing clause instead.
        super.updateBySql(sql.toString(), new Object[]{time.getTime()}, new int[]{Types.DATE});

        // 删除定向草稿
        sql = new StringBuilder();
        // This removes every site row whose tmpgroupid is at most the highest groupid among groups
        // older than the cutoff, not only the rows of those groups. If no group is that old, MAX
        // yields NULL and no site row matches. It runs before the group delete so that those
        // groups still exist for the subquery.
        sql.append("delete from beidou.tmpgroupsite where tmpgroupid <=(");
        sql.append("select max(groupid) from beidou.tmpcprogroup where addtime < ?");
        sql.append(")");
        appendUserIdRouting(sql, "userid");
        super.updateBySql(sql.toString(), new Object[]{time.getTime()}, new int[]{Types.DATE});

        // 删除推广组草稿,截止时间再往前一天
        time.add(Calendar.DATE, -1);
        sql = new StringBuilder();
        sql.append("delete from beidou.tmpcprogroup where addtime < ?");
        appendUserIdRouting(sql, "userid");
        super.updateBySql(sql.toString(), new Object[]{time.getTime()},
                new int[]{Types.DATE});
        // 删除子草稿
        time.add(Calendar.DATE, -1);
        sql = new StringBuilder();
        sql.append("delete from beidou.tmpcproplan where addtime < ?");
        appendUserIdRouting(sql, "userid");
        super.updateBySql(sql.toString(), new Object[]{time.getTime()},
                new int[]{Types.DATE});
    }

}
