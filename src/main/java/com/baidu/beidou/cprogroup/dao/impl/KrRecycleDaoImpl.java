/*
 * Reads, counts and deletes a user's rows in beidouext.kr_recycle, using the base DAO's pair-based
 * find and delete helpers plus native SQL. Every method treats a null or zero user id as no user
 * and returns an empty list or 0 without a query.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.common.dao.impl.BeidouGenericDao;
import com.baidu.beidou.cprogroup.bo.KrRecycle;
import com.baidu.beidou.cprogroup.dao.KrRecycleDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * ClassName: KrRecycleDaoImpl
 * Desc: 个人许用回收站dao实现
 */
public class KrRecycleDaoImpl extends BeidouGenericDao<Integer, KrRecycle> implements KrRecycleDao {
    @Override
    public List<Long> getUserRecycleWordIds(Integer userid) {
        if (userid == null || userid == 0) {
            return Collections.emptyList();
        }
        // Distinct wordid values of the user, read as Long.
        return super.findDistinctColumn("wordid", Long.class, pair("userid", userid));
    }

    @Override
    public List<KrRecycle> getUserRecycleWords(Integer userid) {
        if (userid == null || userid == 0) {
            return Collections.emptyList();
        }
        // Grouping by wordid gives one row per word, ordered by krid descending.
        String sql = "select *,count(distinct wordid) from beidouext.kr_recycle where userid=? "
                + "group by wordid order by krid desc";
        return super.findBySQL(sql, Arrays.asList(userid));
    }

    @Override
    public int deleteByUserId(Integer userid) {
        if (userid == null || userid == 0) {
            return 0;
        }
        return delete("userid", userid);
    }

    @Override
    public int deleteByWordIds(List<Long> wordIdsToDelete, Integer userid) {
        // An empty word list or a missing user deletes nothing and returns 0.
        if (CollectionUtils.isEmpty(wordIdsToDelete) || userid == null || userid == 0) {
            return 0;
        }
        // Both conditions, user and word ids, are passed to a single delete.
        return delete(pair("userid", userid), pair("wordid", wordIdsToDelete));
    }

    @Override
    public int countUserKrRecycleWords(Integer userid) {
        if (userid == null || userid == 0) {
            return 0;
        }
        // Counts distinct words, which matches the one-row-per-word listing above.
        final String sql=
         "select count(distinct wordid) from beidouext.kr_recycle where userid=?";
        List<Object> params = new ArrayList<Object>();
        params.add(userid);
        return super.countBySQL(sql, params);
    }

	@Override
	public List<KrRecycle> getKrRecycleByWordId(Long wordid, Integer userid) {
        // A zero wordid is rejected the same way as a zero user id.
        if (wordid == null || wordid == 0 || userid == null || userid == 0) {
            return Collections.emptyList();
        }
		return super.find(pair("wordid", wordid), pair("userid", userid));
	}

}
