/*
 * Answers UserInfoDao by running parameterized SQL against the SF_User schema through
 * BaseDaoSupport.findBySql, passing each parameter's JDBC type alongside it.
 */
package com.baidu.beidou.user.dao.impl;

import com.baidu.beidou.user.dao.UserInfoDao;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.Map;

/**
 * Reads SF_User.userright (userid, type, name), SF_User.userinfo (userid, email, website,
 * ulevelid, is_sem) and SF_User.usermanage (userid, managerid).
 */
public class UserInfoDaoImpl extends BaseDaoSupport implements UserInfoDao {

    @Override
    public List<String> findRights(int userId, int type) {
        String sql = "SELECT name FROM SF_User.userright WHERE userid = ? AND type = ?";
        return super.findBySql(new GenericRowMapping<String>() {
            @Override
            public String mapRow(ResultSet rs, int rowNum) throws SQLException {
                // Only one column, name, is selected, so each row becomes one string.
                return rs.getString(1);
            }
        }, sql, new Object[] {userId, type}, new int[] {Types.INTEGER, Types.INTEGER});
    }

    @Override
    public Map<String, Object> findUserInfo(int userId) {
        String sql = "SELECT userid, email, website, ulevelid, is_sem FROM SF_User.userinfo WHERE userid = ?";
        List<Map<String, Object>> rows = super.findBySql(sql, new Object[] {userId}, new int[] {Types.INTEGER});
        // Treats a null or empty result as no user and otherwise returns the first row, so
        // duplicate userid rows go unreported.
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public boolean isManagedBy(int userId, int managerId) {
        String sql = "SELECT userid FROM SF_User.usermanage WHERE userid = ? AND managerid = ?";
        List<Map<String, Object>> rows = super.findBySql(sql, new Object[] {userId, managerId},
                new int[] {Types.INTEGER, Types.INTEGER});
        // An existence test: any row for the pair means true, and a null or empty list means
        // false.
        return rows != null && !rows.isEmpty();
    }
}
