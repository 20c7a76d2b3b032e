/*
 * Reads and updates promotion group info rows (CproGroupInfo) through the generic Hibernate DAO
 * base, using criteria queries, an HQL count and one raw SQL update. Only the regsum update reads
 * the per-thread user id, which it uses to narrow the statement to one database. countNonAllSite
 * and findNonAllSite share the isAllSite = 0 condition, so the count can drive page-by-page
 * fetching.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.CproGroupInfo;
import com.baidu.beidou.cprogroup.dao.CproGroupInfoDao;
import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.unbiz.common.CollectionUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public class CproGroupInfoDaoImpl extends GenericDaoImpl<CproGroupInfo, Integer> implements
        CproGroupInfoDao {


    /**
     * 更新设置的多个推广组的地域设置 regsum属性
     * 
     * @see com.baidu.beidou.cprogroup.dao.CproGroupInfoDao#updateRegSum(java.lang.Integer)
     */
    @Override     
    public Integer updateRegSum(Integer regSum) {
        // 按用户ID分库
        String sql="update cprogroupinfo t set t.regsum = ? where t.isallregion = 1";
        // With a user id on the thread, calculateDatabaseNo picks that user's database number, and
        // explainUseridStr turns the t.userid expression into a condition appended with "and".
        // Without one, every all-region row is updated.
        Integer userId = ThreadContext.getUserId();
        if(userId != null) {
            int dbIndex = MultiDataSourceSupport.calculateDatabaseNo(userId);
            String dbUseridStr = MultiDataSourceSupport.geneateUseridStr("t.userid");
            String userIdLimt = MultiDataSourceSupport.explainUseridStr(dbUseridStr, dbIndex);
            sql = sql + " and " + userIdLimt;
        }
        return super.executeBySql(sql, new Object[]{regSum});
    }


    @Override
    public Long countNonAllSite() {
        String hql = "select count(t.groupId) from CproGroupInfo t where t.isAllSite = 0";
        return super.countByCondition(hql);
    }


    @Override
    public List<CproGroupInfo> findNonAllSite(int curPage, int pageSize) {
        return super.findByCriteria(curPage, pageSize, null, new Criterion[]{Restrictions.eq("isAllSite", 0)});
    }


    /**
     * 根据userId和groupId获取group列表
     */
	@Override
	public List<CproGroupInfo> findByIds(List<Integer> groupIds, Integer userId) {
	    // Loads all of the user's groups and filters them in memory. The set gives constant-time
	    // lookups and collapses duplicate ids, and the result keeps query order rather than the
	    // order of groupIds.
	    Set<Integer> set = new HashSet<Integer>(groupIds);
	    List<CproGroupInfo> groupInfos = super.findByCriteria(null, Restrictions.eq("userId", userId));
	    List<CproGroupInfo> result = new ArrayList<CproGroupInfo>(groupIds.size());
	    for(CproGroupInfo info : groupInfos) {
	        if(set.contains(info.getGroupId())) {
	            result.add(info);
	        }
	    }
		return result;
	}


    /**
     * 根据groupid,批量查询数据
     * @param groupIds
     */
    @Override
    public List<CproGroupInfo> findByIds(List<Integer> groupIds) {

        // Returns a fresh empty list without querying, so no criteria query with an empty IN list
        // is built.
        if (CollectionUtil.isEmpty(groupIds)) {
            return new LinkedList<CproGroupInfo>();
        }

        List<CproGroupInfo> groupInfos = super.findByCriteria(null, Restrictions.in("groupId", groupIds));

        return groupInfos;
    }
}
