/*
 * Stores and checks deleted-material records. deleteMater removes a mapped entity through the
 * inherited makeTransient, isDelMaterExist counts rows matching a unit, wid and mctype, and
 * replaceDelMaterial writes one row with a native REPLACE statement.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.bo.DelMaterial;
import com.baidu.beidou.cprounit.dao.DelMaterialDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

public class DelMaterialDaoImpl extends GenericDaoImpl<DelMaterial, Long> implements
        DelMaterialDao {

    @Override
    public void deleteMater(DelMaterial delMater) {
        super.makeTransient(delMater);
    }

    @Override
    public boolean isDelMaterExist(long unitid, long wid, int mctype) {

        String hql = "select count(*) from DelMaterial delMater" + " where delMater.unitid = ?"+
                " and delMater.wid = ? and delMater.mctype = ? ";

        Long delmaterCount = super.countByCondition(hql, unitid, wid, mctype);

        // A null count and a zero count both give false, so only a positive count means the record
        // exists.
        if (delmaterCount != null && delmaterCount != 0) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public int replaceDelMaterial(DelMaterial delMaterial) {

        // REPLACE drops any row whose primary or unique key collides with the new values and then
        // inserts this one, so it works as an upsert; the returned int comes from executeBySql.
        String sql = "REPLACE INTO beidou.delmater(unitid, wid, deltime, mctype, userid,"
                + " mcId, mcVersionId) VALUES (?,?,?,?,?,?,?);";
        // The array order must match the column list: unitid, wid, deltime, mctype, userid, mcId,
        // mcVersionId.
        Object[] params = new Object[7];
        params[0] = delMaterial.getUnitid();
        params[1] = delMaterial.getWid();
        params[2] = delMaterial.getDeltime();
        params[3] = delMaterial.getMctype();
        params[4] = delMaterial.getUserId();
        params[5] = delMaterial.getMcId();
        params[6] = delMaterial.getMcVersionId();
        return super.executeBySql(sql, params);
    }


}
