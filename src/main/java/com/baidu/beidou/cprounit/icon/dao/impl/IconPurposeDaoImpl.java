/*
 * Looks up an icon purpose by its name with a Hibernate criteria query through the generic DAO.
 */
package com.baidu.beidou.cprounit.icon.dao.impl;

import com.baidu.beidou.cprounit.icon.bo.IconPurpose;
import com.baidu.beidou.cprounit.icon.dao.IconPurposeDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

import org.hibernate.criterion.Restrictions;

/**
 * Icon purposes (Hibernate entity IconPurpose on beidouext.iconpurpose).
 */
public class IconPurposeDaoImpl extends GenericDaoImpl<IconPurpose, Integer> implements IconPurposeDao {

    @Override
    public IconPurpose findByName(String name) {
        // A null name returns null without running a query.
        if (name == null) {
            return null;
        }
        List<IconPurpose> list = super.findByCriteria(null, Restrictions.eq("purposeName", name));
        // No match gives null; if several rows share the name, the first one the query returns is
        // used, and the criteria set no order.
        return list.isEmpty() ? null : list.get(0);
    }
}
