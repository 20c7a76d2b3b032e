/*
 * Implements the report file queries with Hibernate criteria for lookups by report, user and
 * token, and with HQL for counts and the mailing and cleanup selections. Null ids or tokens give
 * zero, an empty list or null without a query. A file is pending while isEmailed is 0; deleteTime
 * then separates files still to be mailed from those marked for deletion, and GlobalConfig
 * settings bound the mailing batch and the zombie file size.
 */
package com.baidu.beidou.report.dao.impl;

import com.baidu.beidou.report.GlobalConfig;
import com.baidu.beidou.report.bo.UserReportFile;
import com.baidu.beidou.report.dao.BeidouReportFileDao;
import com.baidu.beidou.util.dao.GenericDaoImpl;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.util.CollectionUtils;

public class BeidouReportFileDaoImpl extends GenericDaoImpl<UserReportFile, Integer> implements
        BeidouReportFileDao {

    @Override
    public Long countByReportId(Integer reportId) {
        if (reportId == null) {
            return 0L;
        }

        String hql = "select count(f.id) from UserReportFile f where f.userReportId = ?";
        return super.countByCondition(hql, reportId);
    }

    @Override
    public Long countByUserId(Integer userid) {
        if (userid == null) {
            return 0L;
        }

        String hql = "select count(f.id) from UserReportFile f where f.userid = ?";
        return super.countByCondition(hql, userid);
    }

    @Override
    public List<UserReportFile> findByReportId(Integer reportId) {
        if (reportId == null) {
            return new ArrayList<UserReportFile>(0);
        }

        return super.findByCriteria(Order.desc("id"), Restrictions.eq("userReportId", reportId));
    }

    @Override
    public List<UserReportFile> findByUserId(Integer userid) {
        if (userid == null) {
            return new ArrayList<UserReportFile>(0);
        }

        return super.findByCriteria(Order.desc("id"), Restrictions.eq("userid", userid));
    }

    @Override
    public UserReportFile findByToken(Integer userid, String token) {
        // Only the token is checked for null; with several matches the one with the highest id is
        // returned, and no match gives null.
        if (token == null) {
            return null;
        }

        List<UserReportFile> files = super.findByCriteria(Order.desc("id"),
                Restrictions.eq("token", token), Restrictions.eq("userid", userid));
        if (CollectionUtils.isEmpty(files)) {
            return null;
        }

        return files.get(0);
    }

    @Override
    public List<UserReportFile> findToDownloadFiles() {
        // Picks pending files not yet deleted whose report has an email address; the NOT IN
        // subquery drops reports with a null or empty email.
        String hql = "select f from UserReportFile f "
                + " where f.isEmailed=0 and f.deleteTime is null "
                /* skip reports without email address */
                + " and f.userReportId not in "
                + "	(select r.id from UserReport r where r.email is null or r.email = '')";

        // A positive emailBatchSize caps the batch at that many rows from offset 0; zero or a
        // negative value returns every pending file.
        if (GlobalConfig.emailBatchSize > 0) {
            return super.findByHqlLimit(UserReportFile.class, 0, GlobalConfig.emailBatchSize, hql);
        }
        return super.findByHql(UserReportFile.class, hql);
    }

    @Override
    public List<UserReportFile> findToDeleteFilesByUserId(Integer userId) {
        // Pending files of one user whose deleteTime is set; since a single user is selected,
        // every row has the same userid.
        String hql = "select f from UserReportFile f "
                + " where f.isEmailed=0 and f.deleteTime is not null "
                + "and f.userid = ? "
                + " order by f.userid asc ";

        return super.findByHql(UserReportFile.class, hql, userId);
    }

    @Override
    public List<Integer> findDistinctUserIdsFromNotifyDeleteFiles() {
        // Uses the same condition as findToDeleteFilesByUserId, so each returned user id owns at
        // least one such file.
        String hql = "select distinct f.userid from UserReportFile f "
                + " where f.isEmailed=0 and f.deleteTime is not null ";

        return super.findByHql(Integer.class, hql);
    }

    @Override
    public List<Integer> findDistinctUserIdsFromFileTable() {
        String hql = "select distinct f.userid from UserReportFile f";

        return super.findByHql(Integer.class, hql);
    }

    @Override
    public List<UserReportFile> findZombieReportFileListByUserid(Integer userid) {
        // Zombie files are unsent files no larger than maxAttachmentSize whose userReportId no
        // longer matches any report.
        String hql = "from UserReportFile f "
                + " where f.isEmailed = ? "
                + "	and f.size <= ? "
                + "	and f.userid = ? "
                + "	and f.userReportId not in (select r.id from UserReport r) ";
        return super.findByHql(UserReportFile.class, hql, Integer.valueOf(0),
                Long.valueOf(GlobalConfig.maxAttachmentSize), userid);
    }

}
