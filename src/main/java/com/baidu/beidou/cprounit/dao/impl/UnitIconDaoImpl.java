/*
 * Keeps the icon link of a live unit. It finds the link by user and unit or by unit alone, records
 * an icon by updating the found row or creating a new one, and deletes links with HQL. Both
 * lookups return the first matching row.
 */
package com.baidu.beidou.cprounit.dao.impl;

import com.baidu.beidou.cprounit.bo.Unit;
import com.baidu.beidou.cprounit.bo.UnitIcon;
import com.baidu.beidou.cprounit.dao.UnitIconDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class UnitIconDaoImpl extends GenericDaoImpl<UnitIcon, Long>
                         implements UnitIconDao {
    @Override
    public UnitIcon findByUserIdAndUnitId(Integer userId, Long unitId) {
        if (userId == null || unitId == null) {
            return null;
        }
        Criterion userCriterion = Restrictions.eq("userId", userId);
        Criterion unitCriterion = Restrictions.eq("unitId", unitId);
        List<UnitIcon> resultList = super.findByCriteria(null, userCriterion, unitCriterion);
        // With several matches only the first row is returned; no match gives null.
        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }
        return null;
    }

    @Override
    public void deleteUnitIcon(Unit unit) {
        // The unit must carry a user with a user id and have its own id; otherwise the delete is
        // skipped.
        if (unit == null || unit.getUser().getUserid() == null || unit.getId() == null) {
            return;
        }
        String hql = "DELETE FROM UnitIcon d WHERE d.userId=? and d.unitId=?";
        // Every row matching the user and unit is removed in one bulk HQL statement.
        super.execute(hql, unit.getUser().getUserid(), unit.getId());
    }

    @Override
    public void recordIconForUnit(Integer userId, Long unitId, Long iconId) {
        // Any null argument makes this a no-op.
        if (userId == null || unitId == null || iconId == null) {
            return;
        }

        UnitIcon unitIcon = findByUserIdAndUnitId(userId, unitId);

        // A missing link is built with all three ids; an existing one only has its iconId
        // replaced, so its user and unit stay the same.
        if (unitIcon == null) {
            unitIcon = new UnitIcon();
            unitIcon.setUserId(userId);
            unitIcon.setUnitId(unitId);
            unitIcon.setIconId(iconId);
        } else {
            unitIcon.setIconId(iconId);
        }

        // One persist call covers both the new row and the row loaded by the lookup.
        super.makePersistent(unitIcon);
    }

    @Override
    public UnitIcon findByUnitId(Long unitId) {

        // A null unit id returns null without a query.
        if (unitId == null) {
            return null;
        }

        Criterion unitCriterion = Restrictions.eq("unitId", unitId);

        // Only unitId is matched, so rows of any user qualify, and the first one is returned.
        List<UnitIcon> resultList = super.findByCriteria(null, unitCriterion);

        if (resultList != null && !resultList.isEmpty()) {
            return resultList.get(0);
        }

        return null;
    }
}
