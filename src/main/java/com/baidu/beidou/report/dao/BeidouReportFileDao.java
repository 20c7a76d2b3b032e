/*
 * Declares queries over generated report files: lookups by report, user and download token,
 * counts, the batch of files still to be emailed, files marked for deletion and the users owning
 * them, and files whose report no longer exists.
 */
package com.baidu.beidou.report.dao;

import com.baidu.beidou.report.bo.UserReportFile;
import com.baidu.beidou.util.dao.GenericDao;

import java.util.List;

public interface BeidouReportFileDao extends GenericDao<UserReportFile, Integer> {
    List<UserReportFile> findByReportId(Integer reportId);

    List<UserReportFile> findByUserId(Integer userid);

    UserReportFile findByToken(Integer userid, String token);

    Long countByReportId(Integer reportId);

    Long countByUserId(Integer userid);

    List<UserReportFile> findToDownloadFiles();

    List<UserReportFile> findToDeleteFilesByUserId(Integer userId);

    List<Integer> findDistinctUserIdsFromNotifyDeleteFiles();

    List<Integer> findDistinctUserIdsFromFileTable();

    List<UserReportFile> findZombieReportFileListByUserid(Integer userid);
}
