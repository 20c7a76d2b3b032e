/*
 * Queries temporary ad groups by plan and plan type through Hibernate criteria and HQL. It also
 * uses plain SQL for the beidou.tmpgroupsite link table and for a promotion-type lookup joined
 * with beidou.cproplan. The plain find and count methods by plan keep only rows with tmpTmpStatus
 * 0, and the IgnoreTmpTmpStatus variants drop that condition. setSiteListForTmpGroup relies on
 * clearTmpSite running before its inserts, so the site set is replaced, not merged.
 */
package com.baidu.beidou.cprogroup.dao.impl;

import com.baidu.beidou.cprogroup.bo.TmpCproGroup;
import com.baidu.beidou.cprogroup.dao.TmpCproGroupDao;
import com.baidu.beidou.util.StringUtils;
import com.baidu.beidou.util.dao.GenericDaoImpl;
import com.baidu.beidou.util.dao.GenericRowMapping;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class TmpCproGroupDaoImpl extends GenericDaoImpl<TmpCproGroup, Long> implements TmpCproGroupDao {

    /**
     * A null plan id gives an empty list without a query. Results are ordered by groupId
     * descending and limited to tmpTmpStatus 0.
     */
    @Override
    public List<TmpCproGroup> findByPlanId(Long planId, Integer planType) {
        if (planId == null) {
            return new ArrayList<TmpCproGroup>(0);
        }

        return super.findByCriteria(Order.desc("groupId"), Restrictions.eq("planId", planId),
                Restrictions.eq("planType", planType), Restrictions.eq("tmpTmpStatus", Integer.valueOf(0)));
    }

    @Override
    public List<TmpCproGroup> findByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType) {
        if (planId == null) {
            return new ArrayList<TmpCproGroup>(0);
        }

        return super.findByCriteria(Order.desc("groupId"), Restrictions.eq("planId", planId),
                Restrictions.eq("planType", planType));
    }

    /**
     * Counts over every status value. A null plan id gives 0.
     */
    @Override
    public Long countByPlanIdIgnoreTmpTmpStatus(Long planId, Integer planType) {
        if (planId == null) {
            return 0L;
        }

        String hql = "select count(t.groupId) from TmpCproGroup t where t.planId = ? and t.planType = ?";
        return super.countByCondition(hql, planId, planType);
    }

    @Override
    public Long countByPlanId(Long planId, Integer planType) {
        if (planId == null) {
            return 0L;
        }

        String hql = "select count(t.groupId) from TmpCproGroup t where t.planId = ? and t.planType = ? and t.tmpTmpStatus = 0";
        return super.countByCondition(hql, planId, planType);
    }

    /**
     * Paged variant of findByPlanId. The inherited findByCriteria decides how curPage and pageSize
     * become an offset.
     */
    @Override
    public List<TmpCproGroup> findByPlanId(Long planId, Integer planType, int curPage, int pageSize) {
        if (planId == null) {
            return new ArrayList<TmpCproGroup>(0);
        }

        return super.findByCriteria(curPage, pageSize, Order.desc("groupId"), Restrictions.eq("planId", planId),
                Restrictions.eq("planType", planType), Restrictions.eq("tmpTmpStatus", Integer.valueOf(0)));
    }

    /**
     * Any null argument gives 0. A nonzero result means the plan already has a status-0 group with
     * exactly this name and plan type.
     */
    @Override
    public Long countByPlanIdandName(Long planId, Integer planType, String groupName) {
        if (planId == null || planType == null || groupName == null) {
            return 0L;
        }

        String hql = "select count(t.groupId) from TmpCproGroup t where t.planId = ? and t.planType = ? and t.groupName = ? and t.tmpTmpStatus = 0";
        return super.countByCondition(hql, planId, planType, groupName);
    }

    /**
     * Like countByPlanIdandName, but the given groupId is excluded, so a group keeping its own
     * name counts 0.
     */
    @Override
    public Long countByPlanIdandNameExcludeSelf(Long planId, Integer planType, Long groupId, String groupName) {
        if (planId == null || planType == null || groupId == null || groupName == null) {
            return 0L;
        }

        String hql = "select count(t.groupId) from TmpCproGroup t where t.planId = ? and t.planType = ? and t.groupId != ? and t.groupName = ? and t.tmpTmpStatus = 0";
        return super.countByCondition(hql, planId, planType, groupId, groupName);
    }

    /**
     * A null prefix becomes an empty string, so the pattern "%" matches every status-0 name in the
     * plan. Prefix "abc" gives "abc%".
     */
    @Override
    public List<String> getSimilarGroupNames(Long planId, Integer planType, String prefix) {
        String hql = " select groupName from TmpCproGroup where planId = ? and planType = ? and tmpTmpStatus = 0 and groupName like ? ";
        return super.findByHql(String.class, hql, planId, planType, (prefix == null ? "" : prefix) + "%");
    }

    @Override
    public List<Integer> findTmpGroupSite(Long tmpGroupId) {
        // The temporary group id is bound as BIGINT.
        final String sql = "select siteid from beidou.tmpgroupsite where tmpgroupid=?";
        GenericRowMapping<Integer> mappper = new GenericRowMapping<Integer>() {
            public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
                return rs.getInt("siteid");
            }
        };
        List<Integer> siteIdList =
                super.findBySql(mappper, sql, new Object[]{tmpGroupId}, new int[]{Types.BIGINT});
        return siteIdList;
    }

    @Override
    public void setSiteListForTmpGroup(Long tmpGroupId, Integer userId, List<Integer> siteIdList) {
        // 先删除所有与该推广组相关的site记录
        this.clearTmpSite(tmpGroupId);
        // 插入新的site记录
        final String sql = "insert into beidou.tmpgroupsite (tmpgroupid,siteid,grouptype,userid) values (?,?,?,?)";
        // A null list leaves the group with no site rows, because the clear has already run.
        if (siteIdList != null) {
            for (Integer siteId : siteIdList) {
                if (siteId != null) {
                    // Null entries are skipped, and one insert runs per site with grouptype fixed
                    // at 0. A site id listed twice is inserted twice.
                    super.executeBySql(sql, new Object[]{tmpGroupId, siteId, Integer.valueOf(0), userId},
                        new int[]{Types.BIGINT, Types.INTEGER, Types.INTEGER, Types.INTEGER});
                }
            }
        }
    }

    @Override
    public void clearTmpSite(Long tmpGroupId) {
        String sql = "delete from beidou.tmpgroupsite where tmpgroupid=?";
        super.executeBySql(sql, new Object[]{tmpGroupId}, new int[]{Types.BIGINT});
    }

    /**
     * Maps each temporary group id to the promotion_type of its plan, limited to plans of the
     * given user. userId and the ids are written straight into the SQL text. tmpGroupIds must be
     * non-empty: with zero ids, get(0) throws IndexOutOfBoundsException.
     */
    @Override
    public Map<Long, Integer> getTmpGroupPromotionTypeMapping(Integer userId, List<Long> tmpGroupIds) {

        StringBuffer sql = new StringBuffer();
        sql.append("select ");
        sql.append("  g.groupid as groupid,p.promotion_type as promotion_type ");
        sql.append("from ");
        sql.append("  beidou.tmpcprogroup as g, beidou.cproplan as p ");
        sql.append("where ");
        sql.append("  p.planid = g.planid ");
        sql.append("  and p.userid=" + userId);
        // One id uses equality, and several are joined with commas, so [3, 7] gives "in (3,7)".
        if (tmpGroupIds.size() > 1) {
            sql.append("  and g.groupid in (" + StringUtils.makeStrFromCollection(tmpGroupIds, ",") + ") ");
        } else {
            sql.append("  and g.groupid= " + tmpGroupIds.get(0));
        }

        List<Map<String, Object>> rawResult = super.findBySql(sql.toString(), new Object[]{}, new int[]{});
        Map<Long, Integer> resultMap = new HashMap<Long, Integer>();
        for (Map<String, Object> entry : rawResult) {
            // The casts require the driver to return Long for groupid and Integer for
            // promotion_type, or a ClassCastException follows. Groups whose plan does not match
            // are absent from the map.
            resultMap.put((Long) entry.get("groupid"), (Integer) entry.get("promotion_type"));
        }

        return resultMap;
    }
}
