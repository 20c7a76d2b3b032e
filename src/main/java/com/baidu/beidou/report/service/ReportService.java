/*
 * Declares the report module's service contract over three kinds of stored record: user reports,
 * the files generated for them, and report templates. Most methods are plain create, update,
 * delete, find and count operations keyed by id, id list, user id or name. A second group drives
 * the management view and subscriptions. It decides whether a recurring report is due today,
 * builds a user's file list, subscribes to and unsubscribes from the standard report looked up per
 * user, and redeems a download token for a file. In ReportServiceImpl, add and mod share one save
 * call, and unsubscribing marks a report expired rather than deleting it.
 */
package com.baidu.beidou.report.service;

import com.baidu.beidou.report.bo.UserReport;
import com.baidu.beidou.report.bo.UserReportFile;
import com.baidu.beidou.report.bo.UserReportTemplate;
import com.baidu.beidou.report.exception.InvalidTokenException;
import com.baidu.beidou.report.exception.TokenExpiredException;

import java.util.Date;
import java.util.List;

/**
 * Implemented by ReportServiceImpl, which forwards the plain lookups and counts directly to its
 * DAOs.
 */
public interface ReportService {

    // 用户报表任务

    UserReport addUserReport(UserReport userreport);

    /**
     * Uses the same save call as add in ReportServiceImpl; callers there reassign their variable
     * to the returned instance.
     */
    UserReport modUserReport(UserReport userreport);

    /**
     * Removes the record through the DAO; the unsubscribe methods set the status to expired
     * instead of calling this.
     */
    void delUserReport(UserReport userreport);

    UserReport findUserReportById(Integer reportid);

    List<UserReport> findUserReportByIdlist(List<Integer> idlist);

    List<UserReport> findUserReportByUserId(Integer userid);

    /**
     * Counts come back as Long and are passed through from the DAO unchanged.
     */
    Long countUserReportByUserId(Integer userid);

    // 判断是否存在用户id对应的report中有相同reportName的记录
    boolean hasUserReportByUserIdWithSameName(Integer userId, String reportName);

    // 判断 某个用户下有相同名称的report个数的 (最多为1)
    Long countUserReportByUserIdWithName(Integer userId, String reportName);

    // 判断 某个用户 reporttemplate 下有相匹配的前缀的report个数的
    Long countUserReportByUserIdAndNameprefix(Integer userId, String nameprefix);

    // 用户报表文件

    UserReportFile addUserReportFile(UserReportFile userreportfile);

    UserReportFile modUserReportFile(UserReportFile userreportfile);

    void delUserReportFile(UserReportFile userreportfile);

    UserReportFile findUserReportFileById(Integer fileid);

    List<UserReportFile> findUserReportFileByReportId(Integer reportid);

    List<UserReportFile> findUserReportFileByUserId(Integer userid);

    /**
     * ReportServiceImpl treats a null result as an unknown pair of user id and token.
     */
    UserReportFile findUserReportFileByToken(Integer userid, String token);

    Long countUserReportFileByReportId(Integer reportid);

    Long countUserReportFileByUserId(Integer userid);

    // 用户报表模板

    UserReportTemplate addUserReportTemplate(UserReportTemplate userreporttemplate);

    UserReportTemplate modUserReportTemplate(UserReportTemplate userreporttemplate);

    void delUserReportTemplate(UserReportTemplate userreporttemplate);

    UserReportTemplate findUserReportTemplateById(Integer templateid);

    List<UserReportTemplate> findUserReportTemplateByIdlist(List<Integer> idlist);

    List<Integer> findUserReportTemplateIdlistByUserId(Integer userid);

    List<UserReportTemplate> findUserReportTemplateByUserId(Integer userid);

    Long countUserReportTemplateByUserId(Integer userid);

    /**
     * Returns the distinct user ids found in the report file table.
     */
    List<Integer> getUserIdsWithReportFile();

    List<UserReport> findUserReportByExample(UserReport example_user_report, String[] excludeProperty);

    /**
     * 获取需要通知删除的文件的用户列表
     */
    public List<Integer> findUserIdsFromNotifyDeleteFiles();

    /**
     * 判断 月度、季度、年度报表 是否要执行
     * 
     * @param frequency
     *            频次
     * @param last_run_time
     *            上次执行时间
     * @param status
     * @return
     */
    public boolean isToRunFrequencyReport(Integer frequency, Date last_run_time, Integer status);

    /**
     * 获取用户订阅的周期性报表
     * 
     * @param userid
     * @return
     */
    List<UserReport> getRecurrentReportListByUserId(Integer userid);

    /**
     * 处理getReportMgmtFileList相关的内容
     * 
     * @param userid
     * @return
     */
    public List<UserReportFile> getReportMgmtFileListByUserId(Integer userid);

    /**
     * 用户订阅用户名为userid的标准报表
     * 
     * @param userid
     * @return
     */
    UserReport subscribeStandardReport(Integer userid, String reportName, String email, Integer outputType);

    /**
     * 标准报表取消订阅
     * 
     * @param userid
     * @return
     */
    UserReport unsubscribeStandardReport(Integer userid);

    /**
     * 根据userid获取用户id为userid的标准报表
     * 
     * @param userid
     * @return
     */
    UserReport getStandardReportByUserId(Integer userid);

    /**
     * 用户在一次性任务列表中，取消订阅该任务
     * 
     * @param reportid
     * @return
     */
    UserReport unsubscribeUserReport(Integer reportid);

    /**
     * Returns ids rather than report objects, matched by user and the nameprefix argument.
     */
    public List<Integer> findUserReportByUserIdWithName(Integer userId, String nameprefix);

    /**
     * Returns template ids, matched by user and the nameprefix argument.
     */
    public List<Integer> findUserReportTemplateByUserIdWithName(Integer userId, String nameprefix);

    /**
     * Returns an int, unlike the Long counts above.
     */
    public int countRecurrentReportByUserid(Integer userid);

    /**
     * 查找标题明、条件相同的report
     * 
     * @param example_user_report
     * @return
     */
    public List<UserReport> findSimilarUserReport(UserReport example_user_report);

    /**
     * Checks the token's age, uses up one allowed download and saves the file before returning it;
     * clearing the token on the last permitted use.
     */
    UserReportFile downloadUserReportFileByUserIdToken(Integer userid, String token) throws InvalidTokenException,
            TokenExpiredException;
}
