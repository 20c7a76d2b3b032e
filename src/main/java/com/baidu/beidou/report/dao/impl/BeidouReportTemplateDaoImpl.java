/*
 * Implements the report template queries with Hibernate criteria for user and id-list lookups, and
 * with HQL for ids, counts and name numbering. Null or empty arguments return an empty list or
 * zero without querying. Lists from criteria come back with the highest id first.
 */
package com.baidu.beidou.report.dao.impl;

import com.baidu.beidou.report.bo.UserReportTemplate;
import com.baidu.beidou.report.dao.BeidouReportTemplateDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.CollectionUtils;

public class BeidouReportTemplateDaoImpl extends GenericDaoImpl<UserReportTemplate, Integer>
        implements BeidouReportTemplateDao {

    @Override
    public List<Integer> findIdlistByUserId(Integer userid) {
        if (userid == null) {
            return new ArrayList<Integer>(0);
        }

        String hql = "select t.id from UserReportTemplate t where t.userid = ?";
        return super.findByHql(Integer.class, hql, userid);
    }

    @Override
    public List<UserReportTemplate> findByUserId(Integer userid) {
        if (userid == null) {
            return new ArrayList<UserReportTemplate>(0);
        }

        return super.findByCriteria(Order.desc("id"), Restrictions.eq("userid", userid));
    }

    @Override
    public List<UserReportTemplate> findByIdlist(List<Integer> idlist) {
        if (CollectionUtils.isEmpty(idlist)) {
            return new ArrayList<UserReportTemplate>(0);
        }

        return super.findByCriteria(Order.desc("id"), Restrictions.in("id", idlist));
    }

    @Override
    public Long countByUserId(Integer userid) {
        if (userid == null) {
            return 0L;
        }

        String hql = "select count(t.id) from UserReportTemplate t where t.userid = ?";
        return super.countByCondition(hql, userid);
    }

    @Override
    public List<Integer> findUserReportTemplateByUserIdWithName(Integer userid,
            String templateNamePrefix) {
        List<Integer> result = new ArrayList<Integer>();

        if (userid == null || templateNamePrefix == null) {
            return result;
        }

        String hql =  " select reportName" +
                " from UserReportTemplate t " +
                " where t.status = ? and t.userid = ? " +
                " 	and (t.reportName = ? or t.reportName like ?) ";

        // The literal 1 filters templates by status; the second pattern, base + "(%", brings in
        // numbered copies.
        List<String> nameList = super.findByHql(String.class, hql, 1,
                userid, templateNamePrefix, templateNamePrefix + "(%");

        if (nameList == null || nameList.size() == 0) {
            return result;
        }

        for (String name : nameList) {
            // The bare base name counts as number 1.
            if (name.equals(templateNamePrefix)) {
                result.add(new Integer(1));
            } else {
                // Names that do not start with base + "(" or are too short to hold one character
                // after it are skipped before substring; for base "T", the name "T(" has length 2
                // where 3 is needed.
                if (!name.startsWith(templateNamePrefix + "(")
                        || name.length() < templateNamePrefix.length() + "(".length() + 1) {
                    continue;
                }
                // The digits lie between "(" and the last character: "T(15)" gives substring(2,
                // 4), which is "15".
                String cnt = name.substring(templateNamePrefix.length() + "(".length(), name.length() - 1);
                try {
                    Integer x = Integer.parseInt(cnt);
                    result.add(x);
                } catch (NumberFormatException e) {
                    continue;
                }
            }

        }
        // Ascending order, with duplicates kept when the same number appears on several templates.
        Collections.sort(result);

        return result;
    }

}
