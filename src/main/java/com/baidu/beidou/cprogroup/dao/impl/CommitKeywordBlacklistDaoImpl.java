package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.dao.CommitKeywordBlacklistDao;
import com.baidu.beidou.util.dao.BaseDaoSupport;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

/**
 * Users barred from committing keywords: beidou.commit_keyword_blacklist (userid).
 */
public class CommitKeywordBlacklistDaoImpl extends BaseDaoSupport implements CommitKeywordBlacklistDao {

    private static final GenericRowMapping<Integer> USERID = new GenericRowMapping<Integer>() {
        @Override
        public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
            return rs.getInt(1);
        }
    };

    @Override
    public List<Integer> findAllCommitKeywordBlackList() {
        return super.findBySql(USERID, "SELECT userid FROM beidou.commit_keyword_blacklist", new Object[0],
                new int[0]);
    }

    /**
     * @param wordId the user id looked for (callers pass a user id)
     * @return that user id if the user is on the list, else 0
     */
    @Override
    public int findSingleCommitKeywordBlackList(Integer wordId) {
        if (wordId == null) {
            return 0;
        }
        List<Integer> ids = super.findBySql(USERID,
                "SELECT userid FROM beidou.commit_keyword_blacklist WHERE userid = ?", new Object[] {wordId},
                new int[] {Types.INTEGER});
        return ids.isEmpty() ? 0 : ids.get(0);
    }
}
