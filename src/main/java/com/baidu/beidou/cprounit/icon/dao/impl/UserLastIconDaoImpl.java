/*
 * Stores the icon each user last used, found by an HQL query on userId. Modify loads the existing
 * row, copies the new values into it and saves it. Insert first clears any row the user already
 * has with a bulk HQL delete, then saves. Delete runs its statement only when a row is found.
 */
package com.baidu.beidou.cprounit.icon.dao.impl;

import com.baidu.beidou.cprounit.icon.bo.UserLastUsedIcon;
import com.baidu.beidou.cprounit.icon.dao.UserLastIconDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserLastIconDaoImpl extends GenericDaoImpl<UserLastUsedIcon, Integer> implements
        UserLastIconDao {

    private static final Log LOG = LogFactory.getLog(UserLastIconDaoImpl.class);

    public UserLastUsedIcon findIconLastUsedByUserId(Integer userId) {
        if (null == userId) {
            return null;
        }
        String hql = " from UserLastUsedIcon where userId = ? ";
        UserLastUsedIcon ului = (UserLastUsedIcon) super.findUnique(hql, userId);
        return ului;
    }

    public void modifyUserLastUsedIconByUserId(Integer userId, UserLastUsedIcon icon) {
        UserLastUsedIcon ului = this.findIconLastUsedByUserId(userId);
        if (ului == null) {
            LOG.warn("the user last used icon is not exists, [userId" + userId + "]");
            return;
        }
        // The loaded entity is updated rather than saving the passed icon, so the existing row
        // keeps its identity. A missing row is only logged, and nothing is written.
        ului.copy(userId, icon);
        super.makePersistent(ului);
    }

    public void insertUserLastUsedIcon(Integer userId, UserLastUsedIcon icon) {
        if (userId == null || icon == null) {
            return;
        }
        UserLastUsedIcon ului = this.findIconLastUsedByUserId(userId);
        if (ului != null) {
            LOG.warn("the user last used icon already exists, [userId:" + userId + ", iconWid:"
                    + icon.getMcId() + "]");
            // A bulk HQL delete removes every row for this user before the new icon is persisted.
            String hql = " delete from UserLastUsedIcon where userId = ? ";
            super.execute(hql, userId);
            super.makePersistent(icon);
        }
        super.makePersistent(icon);
        return;
    }

    public void deleteUserLastUsedIcon(Integer userId) {
        if (userId == null) {
            return;
        }
        // The row is looked up first, so a user with no row issues no delete statement.
        UserLastUsedIcon ului = this.findIconLastUsedByUserId(userId);
        if (ului != null) {
            String hql = " delete from UserLastUsedIcon where userId = ? ";
            super.execute(hql, userId);
        }
    }

}
