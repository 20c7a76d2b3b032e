/*
 * Declares the queries and updates for user report records on top of the generic DAO: lookups by
 * id list, user and name, counts used for name checks, selection of instant and recurring reports
 * due to run, and an update of the last run time. The name-based methods take a base name and
 * match it or its numbered "(n)" copies.
 */
package com.baidu.beidou.report.dao;

import com.baidu.beidou.report.bo.UserReport;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface BeidouReportDao extends GenericDao<UserReport, Integer> {
    List<UserReport> findByIdlist(List<Integer> idlist);

    List<UserReport> findByUserId(Integer userid);

    Long countByUserId(Integer userid);

    Long countByUserIdWithSameName(Integer userid, String reportName);

    Long countByUserIdAndName(Integer userid, String reportName);

    Long countByUserIdAndNameprefix(Integer userid, String reportName);

    List<UserReport> findAvailableInstantReport();

    @Deprecated
    List<UserReport> findAvailableCycleReport();

    List<Integer> getAvailableCycleReportIds();

    void modUserReportLastruntime(Integer id, Date lastruntime);

    Map<Integer, UserReport> findReportMapByIds(List<Integer> reportIdList);

    List<UserReport> findSimilarUserReport(UserReport exampleReport);

    List<UserReport> getRecurrentReportListByUserId(Integer userid);

    UserReport getStandardReportByUserId(Integer userid, boolean includeExpired);

    /**
     * Returns the numbers already used by names of the form prefix or prefix(n), with the bare
     * name counted as 1.
     */
    List<Integer> findUserReportByUserIdWithName(Integer userid, String reportNameprefix);

    int countRecurrentReportByUserid(Integer userid);

}
