/*
 * Implements ReportService by handing storage to three DAOs and adding the scheduling and listing
 * logic on top. isToRunFrequencyReport is the shared test for whether a report is due today.
 * getReportMgmtFileListByUserId uses it to decide where to insert unsaved placeholder files marked
 * CREATING, which makeTemperoryReportFile builds from the parent report. The subscription methods
 * find or create the user's standard report and switch its status between normal and expired.
 * Downloads look a file up by token, check its age and count down its remaining downloads before
 * saving it. No state is kept besides the injected collaborators, so every result depends only on
 * the DAOs and the current clock.
 */
package com.baidu.beidou.report.service.impl;

import com.baidu.beidou.report.GlobalConfig;
import com.baidu.beidou.report.ReportConstants;
import com.baidu.beidou.report.bo.UserReport;
import com.baidu.beidou.report.bo.UserReportFile;
import com.baidu.beidou.report.bo.UserReportTemplate;
import com.baidu.beidou.report.dao.BeidouReportDao;
import com.baidu.beidou.report.dao.BeidouReportFileDao;
import com.baidu.beidou.report.dao.BeidouReportTemplateDao;
import com.baidu.beidou.report.exception.InvalidTokenException;
import com.baidu.beidou.report.exception.TokenExpiredException;
import com.baidu.beidou.report.service.ReportService;
import com.baidu.beidou.stat.util.DateUtil;
import com.baidu.beidou.user.service.UserMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportServiceImpl implements ReportService {

    private static Log LOG = LogFactory.getLog(ReportServiceImpl.class);

    /**
     * The collaborators are set through the setters below before use; the methods dereference them
     * without null checks.
     */
    private BeidouReportDao reportDao;
    private BeidouReportFileDao reportFileDao;
    private BeidouReportTemplateDao reportTemplateDao;
    private UserMgr userMgr;

    public BeidouReportDao getReportDao() {
        return reportDao;
    }

    public void setReportDao(BeidouReportDao reportDao) {
        this.reportDao = reportDao;
    }

    public BeidouReportFileDao getReportFileDao() {
        return reportFileDao;
    }

    public void setReportFileDao(BeidouReportFileDao reportFileDao) {
        this.reportFileDao = reportFileDao;
    }

    public BeidouReportTemplateDao getReportTemplateDao() {
        return reportTemplateDao;
    }

    public void setReportTemplateDao(BeidouReportTemplateDao reportTemplateDao) {
        this.reportTemplateDao = reportTemplateDao;
    }

    public UserMgr getUserMgr() {
        return userMgr;
    }

    public void setUserMgr(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    @Override
    public UserReport addUserReport(UserReport userreport) {
        // The same makePersistent call serves both insert and update, and the DAO's returned
        // instance is passed back.
        return reportDao.makePersistent(userreport);
    }

    @Override
    public UserReport modUserReport(UserReport userreport) {
        return reportDao.makePersistent(userreport);
    }

    @Override
    public void delUserReport(UserReport userreport) {
        // makeTransient removes the record; nothing here cascades to the report's files.
        reportDao.makeTransient(userreport);
    }

    @Override
    public UserReport findUserReportById(Integer reportid) {
        return reportDao.findById(reportid);
    }

    @Override
    public List<UserReport> findUserReportByIdlist(List<Integer> idlist) {
        return reportDao.findByIdlist(idlist);
    }

    @Override
    public List<UserReport> findUserReportByUserId(Integer userid) {
        return reportDao.findByUserId(userid);
    }

    @Override
    public Long countUserReportByUserId(Integer userid) {
        return reportDao.countByUserId(userid);
    }

    /**
     * 判断是否存在用户id对应的report中有相同reportName的记录
     */
    @Override
    public boolean hasUserReportByUserIdWithSameName(Integer userId, String reportName) {
        // Any positive count means at least one report of this user already carries the name.
        Long num = reportDao.countByUserIdWithSameName(userId, reportName);
        if (num > 0) {
            return true;
        }
        return false;
    }

    /**
     * 判断 某个用户下有相同名称的report个数的 (最多为1)
     */
    @Override
    public Long countUserReportByUserIdWithName(Integer userId, String reportName) {

        return reportDao.countByUserIdAndName(userId, reportName);
    }

    /**
     * 判断 某个用户 reporttemplate 下有相匹配的前缀的report个数的
     */
    @Override
    public Long countUserReportByUserIdAndNameprefix(Integer userId, String nameprefix) {

        return reportDao.countByUserIdAndNameprefix(userId, nameprefix);
    }

    @Override
    public UserReportFile addUserReportFile(UserReportFile userreportfile) {
        return reportFileDao.makePersistent(userreportfile);
    }

    @Override
    public UserReportFile modUserReportFile(UserReportFile userreportfile) {
        return reportFileDao.makePersistent(userreportfile);
    }

    @Override
    public void delUserReportFile(UserReportFile userreportfile) {
        reportFileDao.makeTransient(userreportfile);
    }

    @Override
    public UserReportFile findUserReportFileById(Integer fileid) {
        return reportFileDao.findById(fileid);
    }

    @Override
    public List<UserReportFile> findUserReportFileByReportId(Integer reportid) {
        return reportFileDao.findByReportId(reportid);
    }

    @Override
    public List<UserReportFile> findUserReportFileByUserId(Integer userid) {
        return reportFileDao.findByUserId(userid);
    }

    @Override
    public UserReportFile findUserReportFileByToken(Integer userid, String token) {
        return reportFileDao.findByToken(userid, token);
    }

    @Override
    public Long countUserReportFileByReportId(Integer reportid) {
        return reportFileDao.countByReportId(reportid);
    }

    @Override
    public Long countUserReportFileByUserId(Integer userid) {
        return reportFileDao.countByUserId(userid);
    }

    @Override
    public UserReportTemplate addUserReportTemplate(UserReportTemplate userreporttemplate) {
        return reportTemplateDao.makePersistent(userreporttemplate);
    }

    @Override
    public UserReportTemplate modUserReportTemplate(UserReportTemplate userreporttemplate) {
        return reportTemplateDao.makePersistent(userreporttemplate);
    }

    @Override
    public void delUserReportTemplate(UserReportTemplate userreporttemplate) {
        reportTemplateDao.makeTransient(userreporttemplate);
    }

    @Override
    public UserReportTemplate findUserReportTemplateById(Integer templateid) {
        return reportTemplateDao.findById(templateid);
    }

    @Override
    public List<UserReportTemplate> findUserReportTemplateByIdlist(List<Integer> idlist) {
        return reportTemplateDao.findByIdlist(idlist);
    }

    @Override
    public List<Integer> findUserReportTemplateIdlistByUserId(Integer userid) {
        return reportTemplateDao.findIdlistByUserId(userid);
    }

    @Override
    public List<UserReportTemplate> findUserReportTemplateByUserId(Integer userid) {
        return reportTemplateDao.findByUserId(userid);
    }

    @Override
    public Long countUserReportTemplateByUserId(Integer userid) {
        return reportTemplateDao.countByUserId(userid);
    }

    @Override
    public List<Integer> getUserIdsWithReportFile() {
        // The user ids are distinct, as taken from the file table by the DAO.
        return reportFileDao.findDistinctUserIdsFromFileTable();
    }

    /**
     * Builds the management list by merging real files with unsaved placeholders. For each report,
     * the listed files are those not deleted that are either too large to attach, not
     * standard-report files, or whose report has no usable email. A placeholder with status
     * CREATING stands in for output still to come. Example: a daily custom report last run
     * yesterday, whose listed files all date from earlier days, yields those files plus one
     * placeholder.
     */
    @Override
    public List<UserReportFile> getReportMgmtFileListByUserId(Integer userid) {
        List<UserReport> reportList = findUserReportByUserId(userid);
        // A user with no reports gets an empty, modifiable list rather than null.
        if (reportList == null || reportList.size() == 0) {
            return new ArrayList<UserReportFile>(0);
        }

        List<UserReportFile> result = new ArrayList<UserReportFile>();

        for (UserReport report : reportList) {
            UserReportFile tempFile;
            List<UserReportFile> fileList = findUserReportFileByReportId(report.getId());
            // Becomes true once a listed file of this report turns out to have been created today.
            boolean hasTodaysReport = false;// 一次性的不可能重复

            // With no files, a placeholder is added only for a report that is not expired, not
            // standard, and either one-time or recurrent and due today. Example: a new one-time
            // report with no output yet shows a single CREATING entry.
            if (fileList == null || fileList.size() == 0) {
                // 没有数据文件
                if (report.getStatus().equals(ReportConstants.UserReportStatus.expired) || report.getReportType().equals(ReportConstants.ReportType.STANDARD_REPORT)
                        || (report.getIsRecurrent().equals(ReportConstants.Boolean.TRUE) && !isToRunFrequencyReport(report.getFrequency(), report.getLastRunTime(), report.getStatus()))) {
                    // 无数据文件，但是是 被删除的，或者是标准报表，或者是不到期的周期性报表
                    continue;
                } else {
                    tempFile = makeTemperoryReportFile(report);
                    result.add(tempFile);
                    continue;
                }
            }

            // 存在报表数据文件
            boolean checkTodaysReport = false;
            // checkTodaysReport ends up true only for recurrent, non-standard reports that are due
            // today; only those may get a placeholder next to existing files.
            if (report.getIsRecurrent().equals(ReportConstants.Boolean.TRUE)) {
                if (isToRunFrequencyReport(report.getFrequency(), report.getLastRunTime(), report.getStatus())) {
                    checkTodaysReport = true;
                    if (report.getReportType().equals(ReportConstants.ReportType.STANDARD_REPORT)) {
                        checkTodaysReport = false; // 标准报表不存在当天正在执行的报表
                    }
                }
            }
            // The filter keeps a file when it is not deleted and at least one of these holds: its
            // size exceeds GlobalConfig.maxAttachmentSize, its type is not the standard report, or
            // the report's email is null or blank.
            for (UserReportFile uft : fileList) {

                if ((uft.getSize() > GlobalConfig.maxAttachmentSize || !uft.getReportType().equals(ReportConstants.ReportType.STANDARD_REPORT)
                        || !(report.getEmail() != null && (report.getEmail().trim().length() > 0)))
                        && uft.getDeleteTime() == null) {// 不发送
                    // The file object from the DAO is changed in place: its status is forced to
                    // CREATED and the report's creation time is shown in place of the file's own.
                    uft.setStatus(ReportConstants.ReportFileStatus.CREATED);
                    // The file's own creation time is saved first, because the next line
                    // overwrites it and the check for today's file still needs it.
                    Date fileCreateTime = uft.getCreateTime();
                    uft.setCreateTime(report.getCreateTime());// 创建时间用父表的
                    result.add(uft);

                    if (checkTodaysReport) {
                        // The check uses the saved file time, not the overwritten createTime, so
                        // it compares when the file was really made.
                        hasTodaysReport = hasTodaysReport || DateUtil.isSameDay(fileCreateTime, new Date(System.currentTimeMillis()));
                    }
                } // else 需要发送 或已被删除
            }
            // Due today and no listed file from today means output is still pending, so one
            // placeholder is appended after the real files.
            if (checkTodaysReport && !hasTodaysReport) {
                tempFile = makeTemperoryReportFile(report);
                result.add(tempFile);
            }
        }
        return result;
    }

    /**
     * Creates an unsaved UserReportFile with no id or size, copying identity, name, type and
     * creation time from the report so it lines up with real files in the list.
     */
    private UserReportFile makeTemperoryReportFile(UserReport report) {
        UserReportFile tempFile = new UserReportFile();

        tempFile.setUserid(report.getUserid());
        tempFile.setUserReportId(report.getId());
        tempFile.setReportName(report.getReportName());
        // Recurrent reports take their data window from the relative time, with element 0 as start
        // and element 1 as end; one-time reports use their fixed start and end.
        if (report.getIsRecurrent().equals(ReportConstants.Boolean.TRUE)) {
            Date[] dateRange = DateUtil.transformRelativeTime(report.getRelativeTime());
            tempFile.setDataStartTime(dateRange[0]);
            tempFile.setDataEndTime(dateRange[1]);
        } else {
            tempFile.setDataStartTime(report.getStartTime());
            tempFile.setDataEndTime(report.getEndTime());
        }

        // The extension follows the report's output type, so the placeholder shows the format the
        // real file will have.
        tempFile.setExt(ReportConstants.getFileExtensionByOutputType(report.getOutputType()));
        tempFile.setStatus(ReportConstants.ReportFileStatus.CREATING);// 正在计算结果
        tempFile.setCreateTime(report.getCreateTime());
        tempFile.setReportType(report.getReportType());
        return tempFile;
    }

    /**
     * The token is valid only when a matching file exists and has a token creation time. The day
     * distance from that time to now must not exceed GlobalConfig.tokenExpiryDays. Each successful
     * call consumes one download and saves the file.
     */
    @Override
    public UserReportFile downloadUserReportFileByUserIdToken(Integer userid, String token) throws InvalidTokenException, TokenExpiredException {

        UserReportFile file = findUserReportFileByToken(userid, token);

        // An unknown pair of user and token gets InvalidTokenException with both values in the
        // message; expiry is checked only after this.
        if (file == null) {
            throw new InvalidTokenException("userid = " + userid + ", token = " + token);
        } else {

            // 检查是否有效
            if (file.getTokenCreateTime() == null
                    || DateUtil.getDayDistance(new Date(System.currentTimeMillis()), file.getTokenCreateTime()) > GlobalConfig.tokenExpiryDays) {
                // 过期
                throw new TokenExpiredException("fileId = " + file.getId());
            } else {
                // 未过期

                // 修改token的使用次数
                Integer count = file.getAllowedDownload();

                // A null count or a count of 1 or less ends the token: the token, its creation
                // time, its count and its last-use time are all cleared. Example: a count of 3
                // becomes 2 and lastTokenUsedTime is set to now; a count of 1 leaves the file with
                // no token.
                if (count == null || count - 1 <= 0) {
                    file.setToken(null);
                    file.setTokenCreateTime(null);
                    file.setAllowedDownload(null);
                    file.setLastTokenUsedTime(null);
                } else {
                    file.setAllowedDownload(count - 1);
                    file.setLastTokenUsedTime(new Date(System.currentTimeMillis()));
                }
                // The saved instance is returned even on the last allowed use, so the caller still
                // receives the file it is downloading.
                file = modUserReportFile(file);

                return file;
            }
        }
    }

    /**
     * Answers whether a recurring report should produce output today. Null frequency, expired
     * status or a run already made today all return false before the calendar rules apply.
     */
    @Override
    public boolean isToRunFrequencyReport(Integer frequency, Date last_run_time, Integer status) {
        if (frequency == null) {
            return false;
        }
        if (status.equals(ReportConstants.UserReportStatus.expired)) { // 已销毁的周期性报表
            return false;
        }

        Calendar now = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone and locale, so "today" and the weekday
        // rules follow the server's settings.
        boolean hasRunToday = DateUtil.isSameDay(now.getTime(), last_run_time);

        // Once the report has run today the answer is false whatever its frequency, so each report
        // runs at most once per calendar day.
        if (hasRunToday) {
            return false;
        }

        // Frequency is unboxed for the switch. Example for QUARTER: April gives MONTH 3, and (3 +
        // 1) % 3 = 1, so April 1 qualifies; this also holds for months 1, 7 and 10.
        switch(frequency){
        case ReportConstants.Frequency.NONE: // 不常用不执行
            return false;

        case ReportConstants.Frequency.DAY:// 日报，每天执行一次
            return true;

        case ReportConstants.Frequency.WEEK:// 周报，每周一执行一次
            return (now.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY);

        case ReportConstants.Frequency.MONTH: // 月报，每月1日执行一次
            return (now.get(Calendar.DATE) == 1);

        case ReportConstants.Frequency.QUARTER:// 季报 季度第一个月的1日执行一次
            return ((now.get(Calendar.MONTH) + 1) % 3 == 1 && now.get(Calendar.DATE) == 1);

        case ReportConstants.Frequency.YEAR:// 年报 今年第一日执行一次
            return (now.get(Calendar.DAY_OF_YEAR) == 1);

        }
        // A frequency matching no case is treated as not due.
        return false;
    }

    @Override
    public List<UserReport> findUserReportByExample(UserReport example_user_report, String[] excludeProperty) {
        return reportDao.findByExample(example_user_report, excludeProperty);
    }

    @Override
    public List<Integer> findUserIdsFromNotifyDeleteFiles() {
        return reportFileDao.findDistinctUserIdsFromNotifyDeleteFiles();
    }

    @Override
    public List<UserReport> getRecurrentReportListByUserId(Integer userid) {
        return reportDao.getRecurrentReportListByUserId(userid);
    }

    @Override
    public UserReport getStandardReportByUserId(Integer userid) {
        // Passes false as the DAO flag, while subscribe and unsubscribe pass true.
        return reportDao.getStandardReportByUserId(userid, false);
    }

    @Override
    public UserReport subscribeStandardReport(Integer userid, String reportName, String email, Integer outputType) {
        if (userid == null && outputType == null) {
            return null;
        }

        // If a standard report already exists it is reused rather than duplicated, so the user
        // keeps a single standard report record.
        UserReport report = reportDao.getStandardReportByUserId(userid, true);
        if (report == null) {
            // The locally built object is returned rather than addUserReport's result.
            report = makeNewStandardReport(userid, reportName, email, outputType);
            this.addUserReport(report);
        } else {
            // Resubscribing resets the report: status becomes normal, the creation time is set to
            // now, and the last run time is cleared so isToRunFrequencyReport no longer sees it as
            // already run today. Unlike makeNewStandardReport, the email is stored as given,
            // without trimming or turning a blank into null.
            report.setStatus(ReportConstants.UserReportStatus.normal);
            report.setReportName(reportName);
            report.setEmail(email);
            report.setOutputType(outputType);
            report.setCreateTime(new Date(System.currentTimeMillis()));
            report.setLastRunTime(null);
            report = modUserReport(report);
        }
        return report;
    }

    @Override
    public UserReport unsubscribeUserReport(Integer reportId) {
        if (reportId == null) {
            return null;
        }

        UserReport report = findUserReportById(reportId);
        if (report != null) {
            report.setStatus(ReportConstants.UserReportStatus.expired);
            report = modUserReport(report);
        }
        return report;
    }

    @Override
    public UserReport unsubscribeStandardReport(Integer userid) {
        if (userid == null) {
            return null;
        }

        UserReport report = reportDao.getStandardReportByUserId(userid, true);
        if (report != null) {
            report.setStatus(ReportConstants.UserReportStatus.expired);
            report = modUserReport(report);
        }
        return report;
    }

    /**
     * Defaults for a new standard report: recurrent, daily, yesterday's data counted by day, no
     * filter and no site breakdown. The creation time is the subscription moment.
     */
    private UserReport makeNewStandardReport(Integer userid, String reportName, String email, Integer outputType) {
        UserReport report = new UserReport();
        report.setUserid(userid);
        report.setStatus(ReportConstants.UserReportStatus.normal);// 执行中
        report.setReportType(ReportConstants.ReportType.STANDARD_REPORT);// 标准报表
        report.setIsRecurrent(ReportConstants.Boolean.TRUE); // 周期性报表
        report.setOutputType(outputType);

        report.setReportName(reportName);
        // A blank email becomes null, so getReportMgmtFileListByUserId lists the report's files
        // instead of treating them as sent by mail.
        report.setEmail(email == null || email.trim().length() == 0 ? null : email.trim());

        report
                .setTimeUnit(ReportConstants.TU_DAY);
        report.setRelativeTime(ReportConstants.RLT_YEST);// 默认昨日数据

        report.setFrequency(ReportConstants.Frequency.DAY);// 默认日报

        report.setFilterLevel(ReportConstants.FilterLevel.NO_FILTER);// 标准报表从上次修改开始到现在的数据
        report.setIsBysite(ReportConstants.SiteLevel.NONE);
        report.setCreateTime(new Date(System.currentTimeMillis()));// 标志其开始计算的时间 以此为始终 算相对日期----标准报表之后永远不变

        return report;
    }

    @Override
    public List<Integer> findUserReportByUserIdWithName(Integer userId, String nameprefix) {
        return reportDao.findUserReportByUserIdWithName(userId, nameprefix);
    }

    @Override
    public List<Integer> findUserReportTemplateByUserIdWithName(Integer userId, String nameprefix) {
        return reportTemplateDao.findUserReportTemplateByUserIdWithName(userId, nameprefix);
    }

    @Override
    public int countRecurrentReportByUserid(Integer userid) {
        // Returns an int, unlike the Long counts above.
        return reportDao.countRecurrentReportByUserid(userid);
    }

    @Override
    public List<UserReport> findSimilarUserReport(UserReport example_user_report) {
        return reportDao.findSimilarUserReport(example_user_report);
    }

}
