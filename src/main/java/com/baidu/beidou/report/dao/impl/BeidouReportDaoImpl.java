/*
 * Implements the user report queries with Hibernate criteria for id and user lookups, and with HQL
 * strings for counts, scheduling selections and name matching, through methods inherited from
 * GenericDaoImpl. Most methods answer null or empty arguments with an empty list or zero before
 * any query is built. Several queries keep only reports in normal status, and the recurring-report
 * queries leave out the standard report type. Placeholders are positional, so each parameter list
 * must follow the order of "?" in its HQL string.
 */
package com.baidu.beidou.report.dao.impl;

import com.baidu.beidou.report.ReportConstants;
import com.baidu.beidou.report.bo.UserReport;
import com.baidu.beidou.report.dao.BeidouReportDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.CollectionUtils;

public class BeidouReportDaoImpl extends GenericDaoImpl<UserReport, Integer> implements
        BeidouReportDao {
    @Override
    public List<UserReport> findByIdlist(List<Integer> idlist) {
        // An empty or null id list returns an empty list without querying, so no empty IN clause
        // reaches the database; otherwise rows come back with the highest id first.
        if (CollectionUtils.isEmpty(idlist)) {
            return new ArrayList<UserReport>(0);
        }

        return super.findByCriteria(Order.desc("id"), Restrictions.in("id", idlist));
    }

    @Override
    public List<UserReport> findByUserId(Integer userid) {
        if (userid == null) {
            return new ArrayList<UserReport>(0);
        }

        return super.findByCriteria(Order.desc("id"), Restrictions.eq("userid", userid));
    }

    @Override
    public Long countByUserId(Integer userid) {
        if (userid == null) {
            return 0L;
        }

        String hql = "select count(r.id) from UserReport r where r.userid = ?";
        return super.countByCondition(hql, userid);
    }

    @Override
    public Long countByUserIdWithSameName(Integer userid, String reportName) {
        if (userid == null || reportName == null) {
            return 0L;
        }

        // Matches the exact name only and in any status, unlike the two name counts below, which
        // keep normal reports only.
        String hql = "select count(r.id) from UserReport r where r.userid = ? and r.reportName = ?";
        return super.countByCondition(hql, userid, reportName);
    }

    @Override
    public Long countByUserIdAndName(Integer userid, String reportNamePrefix) {
        if (userid == null || reportNamePrefix == null) {
            return 0L;
        }

        // Counts the base name plus its numbered copies: for prefix "Daily" the patterns are
        // "Daily" and "Daily(%", so "Daily" and "Daily(2)" count but "Daily report" does not.
        String hql = "select count(r.id) from UserReport r "
                + " where r.userid = ? "
                + " and ((r.reportName = ?) or (r.reportName like ?)) "
                + "and r.status = ? ";

        return super.countByCondition(hql, userid, reportNamePrefix, reportNamePrefix + "(%",
                ReportConstants.UserReportStatus.normal);
    }

    @Override
    public Long countByUserIdAndNameprefix(Integer userid, String reportNamePrefix) {
        if (userid == null || reportNamePrefix == null) {
            return 0L;
        }

        // The single pattern prefix + "%" is wider than the one above: for "Daily" it also matches
        // "Daily report" and "Dailyx".
        String hql = "select count(r.id) from UserReport r "
                + " where r.userid = ? "
                + " and r.reportName like ? "
                + " and r.status = ? ";

        return super.countByCondition(hql, userid, reportNamePrefix + "%",
                ReportConstants.UserReportStatus.normal);
    }

    @Override
    public List<UserReport> findAvailableInstantReport() {
        // Instant reports are non-recurring ones that have never run, recognised by a null
        // lastRunTime.
        String hql = " from UserReport r "
                + " where r.isRecurrent = ? "
                + " and r.lastRunTime is null "
                + " and r.status = ? ";
        return super.findByHql(UserReport.class, hql, ReportConstants.Boolean.FALSE,
                ReportConstants.UserReportStatus.normal);
    }

    @Override
    @Deprecated
    public List<UserReport> findAvailableCycleReport() {
        // Selects recurring normal reports not yet run on the database's current date, using a
        // literal 1 for isRecurrent and CURDATE() inside the HQL.
        String hql = "select r from UserReport r "
                + " where r.isRecurrent=1 "
                + " and (r.lastRunTime is null or r.lastRunTime<CURDATE()) "
                + " and r.status = ? ";
        return super.findByHql(UserReport.class, hql, ReportConstants.UserReportStatus.normal);
    }

    @Override
    public List<Integer> getAvailableCycleReportIds() {
        // Returns only ids and applies no last-run filter, so deciding which of these are due is
        // left to the caller.
        String hql = " select r.id from UserReport r "
                + " where r.isRecurrent = ? "
                + " and r.status = ? ";

        return super.findByHql(Integer.class, hql, ReportConstants.Boolean.TRUE,
                ReportConstants.UserReportStatus.normal);
    }

    @Override
    public void modUserReportLastruntime(Integer id, Date lastruntime) {
        // Bulk HQL update; the array order, lastruntime then id, matches the two placeholders.
        String hql = "update UserReport r set r.lastRunTime = ? where r.id = ?";
        super.execute(hql, new Object[] {lastruntime, id});
    }

    @Override
    public Map<Integer, UserReport> findReportMapByIds(List<Integer> reportIdList) {
        if (reportIdList == null || reportIdList.size() == 0) {
            return new HashMap<Integer, UserReport>(0);
        }

        List<UserReport> reportList = findByIdlist(reportIdList);
        // Each report is keyed by its id; ids with no matching row are simply absent from the map.
        Map<Integer, UserReport> map = new HashMap<Integer, UserReport>(reportList.size());
        for (UserReport report : reportList) {
            map.put(report.getId(), report);
        }

        return map;
    }

    @Override
    public List<UserReport> findSimilarUserReport(UserReport exampleReport) {
        if (exampleReport == null) {
            // A null example yields null rather than an empty list.
            return null;
        }

        // Parameter values are collected in the same order as the placeholders in hql, mandatory
        // fields first.
        List<Object> filters = new LinkedList<Object>();

        filters.add(exampleReport.getUserid());
        filters.add(exampleReport.getReportType());
        filters.add(ReportConstants.UserReportStatus.normal);
        filters.add(exampleReport.getIsRecurrent());
        filters.add(exampleReport.getReportName());
        // "(%" widens the name match to numbered copies such as "Weekly(3)" alongside the exact
        // "Weekly".
        filters.add(exampleReport.getReportName().concat("(%"));
        filters.add(exampleReport.getTimeUnit());
        filters.add(exampleReport.getFrequency());
        filters.add(exampleReport.getFilterLevel());

        String hql = " from UserReport r "
                + " where r.userid = ? "
                + " and r.reportType = ? "
                + " and r.status = ? "
                + " and r.isRecurrent = ? "
                + " and (r.reportName = ? or r.reportName like ? )"
                + " and r.timeUnit = ? "
                + " and r.frequency = ? "
                + " and r.filterLevel = ? ";

        // Each optional field is constrained only when set on the example, so a null field matches
        // any stored value; the hql fragment and its parameter must be added together to keep
        // positions aligned.
        if (exampleReport.getRelativeTime() != null) {
            hql += " and r.relativeTime = ? ";
            filters.add(exampleReport.getRelativeTime());
        }

        if (exampleReport.getStartTime() != null) {
            hql += " and r.startTime = ? ";
            filters.add(exampleReport.getStartTime());
        }

        if (exampleReport.getEndTime() != null) {
            hql += " and r.endTime = ? ";
            filters.add(exampleReport.getEndTime());
        }

        if (exampleReport.getPlanIds() != null) {
            hql += " and r.planIds = ? ";
            filters.add(exampleReport.getPlanIds());
        }

        if (exampleReport.getGroupIds() != null) {
            hql += " and r.groupIds = ? ";
            filters.add(exampleReport.getGroupIds());
        }

        if (exampleReport.getUnitIds() != null) {
            hql += " and r.unitIds = ? ";
            filters.add(exampleReport.getUnitIds());
        }

        if (exampleReport.getEmail() != null) {
            hql += " and r.email = ? ";
            filters.add(exampleReport.getEmail());
        }

        if (exampleReport.getSortList() != null) {
            hql += " and r.sortList = ? ";
            filters.add(exampleReport.getSortList());
        }

        return super.findByHql(UserReport.class, hql, filters.toArray(new Object[filters.size()]));
    }

    @Override
    public List<UserReport> getRecurrentReportListByUserId(Integer userid) {
        // Returns the normal-status recurring reports of the user other than the standard one; the
        // four values passed below follow the placeholder order.
        String hql = "from UserReport r "
                + " where r.isRecurrent = ? "
                + "	and r.status = ? "
                /* 排除标准报表 */
                + "	and r.reportType != ? "
                + "	and r.userid = ? ";
        return super.findByHql(UserReport.class, hql, ReportConstants.Boolean.TRUE,
                ReportConstants.UserReportStatus.normal, ReportConstants.ReportType.STANDARD_REPORT, userid);
    }

    @Override
    public UserReport getStandardReportByUserId(Integer userid, boolean includeExpired) {
        String hql = " from UserReport r "
                + " where r.isRecurrent = ? "
                + " 	and r.reportType = ? "
                + "	and r.userid = ? ";

        // With includeExpired true the status condition is dropped, so reports in any status
        // match; the same flag decides below whether normal is appended to the parameters, keeping
        // both in step.
        if (!includeExpired) {
            hql = hql + " and r.status = ? ";
        }

        List<Object> filterList = new LinkedList<Object>();
        filterList.add(ReportConstants.Boolean.TRUE);
        filterList.add(ReportConstants.ReportType.STANDARD_REPORT);
        filterList.add(userid);
        if (!includeExpired) {
            filterList.add(ReportConstants.UserReportStatus.normal);
        }

        List<UserReport> reportList = super.findByHql(UserReport.class, hql, filterList.toArray());
        // Without an ORDER BY, which row comes first is up to the database when several match; an
        // empty result gives null.
        if (reportList != null && reportList.size() > 0) {
            return reportList.get(0);
        }

        return null;
    }

    /**
     * Collects the numbers already taken by the base name and its numbered copies among the user's
     * normal reports, sorted ascending; the bare name counts as 1, and a name stored twice adds
     * its number twice.
     */
    @Override
    public List<Integer> findUserReportByUserIdWithName(Integer userid, String reportNameprefix) {
        List<Integer> result = new ArrayList<Integer>();

        if (userid == null || reportNameprefix == null) {
            return result;
        }

        String hql =  " select reportName" +
                " from UserReport r " +
                " where r.status = ? and r.userid = ? " +
                " 	and (r.reportName = ? or r.reportName like ?) ";

        List<String> nameList = super.findByHql(String.class, hql, ReportConstants.UserReportStatus.normal,
                userid, reportNameprefix, reportNameprefix + "(%");

        if (nameList == null || nameList.size() == 0) {
            return result;
        }

        for (String name : nameList) {
            if (name.equals(reportNameprefix)) {
                result.add(new Integer(1));
            } else {
                try {
                    // The number sits between "(" and the final character: for prefix "Daily"
                    // (length 5) and name "Daily(12)" (length 9), substring(6, 8) gives "12".
                    String cnt = name.substring(reportNameprefix.length() + "(".length(), name.length() - 1);
                    Integer x = Integer.parseInt(cnt);
                    result.add(x);
                } catch (NumberFormatException e) {
                    continue;
                } catch (IndexOutOfBoundsException e) {
                    continue;
                }
            }

        }
        Collections.sort(result);

        return result;

    }

    @Override
    public int countRecurrentReportByUserid(Integer userid) {
        // Counts the user's normal recurring reports other than the standard one, the same set
        // getRecurrentReportListByUserId returns.
        String hql = "select count(*) from UserReport "
                + "where userid = ? and isRecurrent = ? "
                + "and status = ? and reportType != ? ";
        long value = super.countByCondition(hql, userid, ReportConstants.Boolean.TRUE,
                ReportConstants.UserReportStatus.normal, ReportConstants.ReportType.STANDARD_REPORT);
        return new Long(value).intValue();
    }

}
