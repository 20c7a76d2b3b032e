/*
 * Loads keyword blacklists: findBlackListByUser returns the word ids one user has blacklisted, and
 * findKTBlackList loads the whole global list into a map of word id to type. Each call queries the
 * database again, since nothing is cached.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.KTBlacklistDao;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyword blacklists: the global one, beidou.kt_blacklist (wordid, type: 0 or 1), and the
 * per-user one, beidou.kt_user_blacklist (userid, wordid).
 */
public class KTBlacklistDaoImpl extends BaseDaoSupport implements KTBlacklistDao {

    @Override
    public List<Integer> findBlackListByUser(Integer userId) {
        String sql = "SELECT wordid FROM beidou.kt_user_blacklist WHERE userid = ?";
        return super.findBySql(new GenericRowMapping<Integer>() {
            @Override
            public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getInt(1);
            }
        }, sql, new Object[] {userId}, new int[] {Types.INTEGER});
    }

    /**
     * @return word id to blacklist type
     */
    @Override
    public Map<Integer, Integer> findKTBlackList() {
        String sql = "SELECT wordid, type FROM beidou.kt_blacklist";
        final Map<Integer, Integer> result = new HashMap<Integer, Integer>();
        // Fills the map from inside mapRow and returns null for each row, so the list findBySql
        // builds holds only nulls and is ignored. A word id listed twice keeps the type of the
        // last row read, and a NULL type is read as 0 by getInt.
        super.findBySql(new GenericRowMapping<Object>() {
            @Override
            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                result.put(rs.getInt(1), rs.getInt(2));
                return null;
            }
        }, sql, new Object[0], new int[0]);
        return result;
    }
}
