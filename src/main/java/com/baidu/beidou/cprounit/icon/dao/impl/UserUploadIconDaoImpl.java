/*
 * Reads and writes icons that users upload, filtering by userId through Hibernate criteria or HQL.
 * The full listing sorts by addTime newest first, while the first-icon queries sort oldest first.
 * Those first-icon queries return null rather than an empty list when nothing matches. The count
 * is taken by loading every matching row and measuring the list size.
 */
package com.baidu.beidou.cprounit.icon.dao.impl;

import com.baidu.beidou.cprounit.icon.bo.UserUploadIcon;
import com.baidu.beidou.cprounit.icon.dao.UserUploadIconDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class UserUploadIconDaoImpl extends GenericDaoImpl<UserUploadIcon, Integer> implements
        UserUploadIconDao {

    private static final Log LOG = LogFactory.getLog(UserUploadIconDaoImpl.class);

    public UserUploadIconDaoImpl() {}

    // 删除该用户自己上传的图标
    public void deleteUserUploadIcon(Integer userId, Long wid) {
        // Returns early only when both ids are null. With just one null, the delete still runs
        // with that null bound as a parameter.
        if (null == userId && null == wid) {
            return;
        }
        String hql = "delete from UserUploadIcon where userId =? and wid=? ";
        Object[] parameters = { userId, wid };
        super.execute(hql, parameters);
    }

    // 添加该用户自己上传的图标
    public void insertUserUploadIcon(UserUploadIcon icon) {
        if (icon == null) {
            return;
        }
        super.makePersistent(icon);
    }

    public List<UserUploadIcon> findAllIconsByUserId(Integer userId) {
        return super.findByCriteria(Order.desc("addTime"), Restrictions.eq("userId", userId));
    }

    public UserUploadIcon findFirstIconByUserId(Integer userId) {
    	if (null == userId) {
            return null;
        }
        // Ascending addTime puts the earliest upload at index 0. An empty result falls through to
        // null.
        List<UserUploadIcon> list = super.findByCriteria(Order.asc("addTime"), Restrictions.eq("userId", userId));
        if (list.size() >= 1) {
        	return list.get(0);
        }
        return null;
    }

    public List<UserUploadIcon> findFirstIconsByUserIdAndNum(Integer userId, int num) {
        if (null == userId) {
            return null;
        }
        // Fetches from offset 0 with num as the limit, in addTime order. For example, num 3
        // against five icons yields the three oldest, and no icons yields null.
        List<UserUploadIcon> list = super.findByCriteria(0, num, Order.asc("addTime"), Restrictions.eq("userId", userId));
        if (list.size() >= 1) {
            return list;
        }
        return null;
    }
    public Integer findIconSumByUserId(Integer userId) {
        // Counts by loading all of the user's rows and taking the list size, so a user with no
        // icons gets 0.
        return super.findByCriteria(null, Restrictions.eq("userId", userId)).size();
    }

    public UserUploadIcon findUserUploadIcon(Integer userId, Long mcId) {
        // Only skips the query when both ids are null. findUnique then expects at most one icon
        // for the userId and mcId pair.
        if (null == userId && null == mcId) {
            return null;
        }
        String hql = " from UserUploadIcon where userId = ? and mcId = ? ";
        return (UserUploadIcon) super.findUnique(hql, userId, mcId);
    }

}
