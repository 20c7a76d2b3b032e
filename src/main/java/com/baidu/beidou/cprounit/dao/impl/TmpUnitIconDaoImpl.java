/*
 * Keeps the icon link of a draft unit per user. The lookup returns the first row matching the user
 * and unit. The record method reuses that lookup to either update the found row's iconId or build
 * a new row, and then persists it. The delete method removes matching rows with HQL.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.bo.TmpUnit;
import com.baidu.beidou.cprounit.bo.TmpUnitIcon;
import com.baidu.beidou.cprounit.dao.TmpUnitIconDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class TmpUnitIconDaoImpl extends GenericDaoImpl<TmpUnitIcon, Long>
                         implements TmpUnitIconDao {
    @Override
    public TmpUnitIcon findByUserIdAndUnitId(Integer userId, Long unitId) {
        if (userId == null || unitId == null) {
            return null;
        }
        Criterion userCriterion = Restrictions.eq("userId", userId);
        Criterion unitCriterion = Restrictions.eq("unitId", unitId);
        List<TmpUnitIcon> resultList = super.findByCriteria(null, userCriterion, unitCriterion);
        // If several rows match, only the first is returned; no match or a null result gives null.
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        return null;
    }

    @Override
    public void recordIconForTmpUnit(Integer userId, Long unitId, Long iconId) {
        // Any null argument makes this a no-op, so no row is created or changed.
        if (userId == null || unitId == null || iconId == null) {
            return;
        }

        TmpUnitIcon tmp = findByUserIdAndUnitId(userId, unitId);

        if (tmp == null) {
            tmp = new TmpUnitIcon();
            tmp.setUserId(userId);
            tmp.setUnitId(unitId);
            tmp.setIconId(iconId);
        } else {
            tmp.setIconId(iconId);
        }

        // The same call persists both a newly built icon row and the row loaded by the lookup, so
        // each user and unit pair keeps one row going forward.
        super.makePersistent(tmp);
    }

    @Override
    public void deleteTmpUnitIcon(TmpUnit tmpUnit) {
        // The unit must carry a user with a user id, and the unit must have its own id; otherwise
        // nothing is deleted.
        if (tmpUnit == null || tmpUnit.getUser().getUserid() == null || tmpUnit.getId() == null) {
            return;
        }
        String hql = "DELETE FROM TmpUnitIcon d WHERE d.userId=? and d.unitId=?";
        // The HQL removes every row matching the user and unit, not only the first one the lookup
        // would return.
        super.execute(hql, tmpUnit.getUser().getUserid(), tmpUnit.getId());
    }
}
