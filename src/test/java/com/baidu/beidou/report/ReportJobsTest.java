/*
 * Checks ReportService and UvStatMgr against the database: rows are seeded with raw SQL through
 * JdbcTemplate, the service is called, and results are checked through the service and by reading
 * the tables back. clean() runs around every test and deletes the rows of the two user ids and the
 * stat_all_uv rows of types 1 and 2. The report() and file() helpers insert one row and take the
 * user's highest id as the new one, so they rely on ids that grow and on no other writer adding
 * rows for that user meanwhile.
 */
package com.baidu.beidou.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

import com.baidu.beidou.report.bo.UserReport;
import com.baidu.beidou.report.bo.UserReportFile;
import com.baidu.beidou.report.exception.InvalidTokenException;
import com.baidu.beidou.report.exception.TokenExpiredException;
import com.baidu.beidou.report.service.ReportService;
import com.baidu.beidou.report.service.UvStatMgr;
import com.baidu.beidou.report.vo.UvStatInfo;

/**
 * Report subscriptions, report files and their download tokens, and the audience UV cache.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:/com/baidu/beidou/util/applicationContext-core.xml")
public class ReportJobsTest {

    /**
     * Owner of the seeded rows; OTHER_USER takes part only to show that lookups and tokens stay
     * with their own user.
     */
    private static final int USER = 106300;
    private static final int OTHER_USER = 106301;

    @Resource
    private JdbcTemplate jdbcTemplate;
    @Resource
    private ReportService reportService;
    @Resource
    private UvStatMgr uvStatMgr;

    /**
     * Running both before and after means leftovers of an aborted run cannot leak in and this run
     * leaves none; files are deleted before the reports they point to.
     */
    @Before
    @After
    public void clean() {
        jdbcTemplate.update("delete from beidoureport.user_report_file where userid in (?, ?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidoureport.user_report where userid in (?, ?)", USER, OTHER_USER);
        jdbcTemplate.update("delete from beidoureport.stat_all_uv where type in (1, 2)");
    }

    @Test
    public void standardReportIsSubscribedUnsubscribedAndReused() {
        // The email goes in with surrounding spaces and the last argument is the frequency; the
        // row read below shows the trimmed address and frequency 1.
        UserReport report = reportService.subscribeStandardReport(USER, "标准报表", " a@b.com ", 1);

        // queryForMap fails unless exactly one row matches, so this also checks that subscribing
        // inserted a single report.
        Map<String, Object> row = jdbcTemplate.queryForMap("select * from beidoureport.user_report where userid = ?", USER);
        assertEquals(1, ((Number) row.get("status")).intValue());
        assertEquals(1, ((Number) row.get("reporttype")).intValue());
        assertEquals(1, ((Number) row.get("isrecurrent")).intValue());
        assertEquals(1, ((Number) row.get("frequency")).intValue());
        assertEquals(1, ((Number) row.get("relativetime")).intValue());
        assertEquals("a@b.com", row.get("email"));
        assertEquals(report.getId(), reportService.getStandardReportByUserId(USER).getId());

        // Unsubscribing keeps the row and only sets status 2, which getStandardReportByUserId no
        // longer returns.
        reportService.unsubscribeStandardReport(USER);
        assertNull(reportService.getStandardReportByUserId(USER));
        assertEquals(2, jdbcTemplate.queryForInt("select status from beidoureport.user_report where id = ?", report.getId()));

        // Subscribing again, with no email and frequency 2, reuses the same row: the id is
        // unchanged, the user still has one row, and the name is updated.
        UserReport again = reportService.subscribeStandardReport(USER, "标准报表2", null, 2);
        assertEquals(report.getId(), again.getId());
        assertEquals(1, jdbcTemplate.queryForInt("select count(*) from beidoureport.user_report where userid = ?", USER));
        assertEquals("标准报表2", reportService.getStandardReportByUserId(USER).getReportName());
        assertNull(reportService.getStandardReportByUserId(OTHER_USER));
    }

    @Test
    public void aTokenAllowsItsDownloadsAndThenLapses() throws Exception {
        Date now = new Date();
        // The file() helper writes no token, so token, token time and two allowed downloads are
        // set directly: tok1 is one day old, tok2 eight days old.
        int file = file(USER, 0, 1, 1L, "csv", null, null);
        jdbcTemplate.update("update beidoureport.user_report_file set token = ?, tokencreatetime = ?, alloweddownload = 2 where id = ?",
                "tok1", DateUtils.addDays(now, -1), file);
        int old = file(USER, 0, 1, 1L, "csv", null, null);
        jdbcTemplate.update("update beidoureport.user_report_file set token = ?, tokencreatetime = ?, alloweddownload = 2 where id = ?",
                "tok2", DateUtils.addDays(now, -8), old);

        // Each download lowers the allowance by one, here from 2 to 1, in the returned object and
        // in the table alike.
        assertEquals(Integer.valueOf(1), reportService.downloadUserReportFileByUserIdToken(USER, "tok1").getAllowedDownload());
        assertEquals(1, jdbcTemplate.queryForInt("select alloweddownload from beidoureport.user_report_file where id = ?", file));
        // The second download brings the allowance to 0 and clears the token in the table, so a
        // third use fails as an unknown token.
        assertNull(reportService.downloadUserReportFileByUserIdToken(USER, "tok1").getToken());
        assertNull(jdbcTemplate.queryForObject("select token from beidoureport.user_report_file where id = ?", String.class, file));
        try {
            reportService.downloadUserReportFileByUserIdToken(USER, "tok1");
            fail();
        } catch (InvalidTokenException e) {
            // used up
        }
        try {
            // tok2 is also expired, yet another user's request gets InvalidTokenException, so
            // ownership is judged before age.
            reportService.downloadUserReportFileByUserIdToken(OTHER_USER, "tok2");
            fail();
        } catch (InvalidTokenException e) {
            // another user's token
        }
        try {
            reportService.downloadUserReportFileByUserIdToken(USER, "tok2");
            fail();
        } catch (TokenExpiredException e) {
            // A refused expired token leaves the allowance at 2; no download is counted.
            assertEquals(2, jdbcTemplate.queryForInt("select alloweddownload from beidoureport.user_report_file where id = ?", old));
        }
    }

    @Test
    public void managementListShowsKeptFilesAndReportsStillRunning() {
        // Cut to whole seconds so the exact millisecond comparison of the create time holds after
        // the value is stored and read back.
        Date created = DateUtils.truncate(DateUtils.addDays(new Date(), -10), Calendar.SECOND);
        // a daily custom report that has not run today and has no file yet
        int daily = report(USER, 0, 1, 1, "daily", null, created);
        // a standard report without files, and a removed one: not listed
        report(USER, 1, 1, 1, "std", "a@b.com", created);
        jdbcTemplate.update("update beidoureport.user_report set status = 2 where id = ?", report(USER, 0, 1, 1, "gone", null, created));
        // a one-off report mailed to its owner: mailed files are hidden, big or deleted ones too
        int once = report(USER, 0, 0, null, "once", "a@b.com", created);
        file(USER, once, 1, 1L, "csv", null, null);
        // Of the mailed report's three files this large one without a delete time is the only one
        // expected in the list.
        int big = file(USER, once, 1, 6000000L, "csv", null, null);
        // Same size as the kept file but with a delete time, which keeps it out of the list.
        file(USER, once, 1, 6000000L, "csv", new Date(), null);

        List<UserReportFile> files = reportService.getReportMgmtFileListByUserId(USER);

        assertEquals(2, files.size());
        // The order of the two entries is not asserted, so the pending entry is picked by its
        // report id.
        UserReportFile running = files.get(0).getUserReportId() == daily ? files.get(0) : files.get(1);
        UserReportFile kept = files.get(0) == running ? files.get(1) : files.get(0);
        assertEquals(ReportConstants.ReportFileStatus.CREATING, running.getStatus());
        // The pending entry has no file row behind it, so it carries no id; for this daily report
        // its data range is yesterday alone, both ends at midnight.
        assertNull(running.getId());
        assertEquals("csv", running.getExt());
        Date yesterday = DateUtils.truncate(DateUtils.addDays(new Date(), -1), Calendar.DATE);
        assertEquals(yesterday, running.getDataStartTime());
        assertEquals(yesterday, running.getDataEndTime());
        assertEquals(Integer.valueOf(big), kept.getId());
        assertEquals(ReportConstants.ReportFileStatus.CREATED, kept.getStatus());
        // The file was inserted without a create time, and the listed time equals the report's,
        // ten days back.
        assertEquals(created.getTime(), kept.getCreateTime().getTime());
    }

    @Test
    public void copiesOfAReportNameAreNumbered() {
        Date created = new Date();
        // Only the bare name and the numeric suffix give copy numbers, 1 and 3; Sales(x), Sales2,
        // the removed Sales(5) and the other user's Sales(4) add none.
        for (String name : new String[] {"Sales", "Sales(3)", "Sales(x)", "Sales2"}) {
            report(USER, 0, 0, null, name, null, created);
        }
        jdbcTemplate.update("update beidoureport.user_report set status = 2 where id = ?", report(USER, 0, 0, null, "Sales(5)", null, created));
        report(OTHER_USER, 0, 0, null, "Sales(4)", null, created);

        assertEquals(Arrays.asList(1, 3), reportService.findUserReportByUserIdWithName(USER, "Sales"));
        // Three of the four live names count as the name itself, while the prefix count takes all
        // four; the removed row and the other user's row count in neither.
        assertEquals(Long.valueOf(3), reportService.countUserReportByUserIdWithName(USER, "Sales"));
        assertEquals(Long.valueOf(4), reportService.countUserReportByUserIdAndNameprefix(USER, "Sales"));
    }

    @Test
    public void uvCacheHoldsSharesOfTheTotalAndKeepsTheOldCacheWithoutATotal() {
        // Id -1 holds each type's total: gender 1000 with parts 600 and 400, interest 200 with
        // part 50.
        jdbcTemplate.update("insert into beidoureport.stat_all_uv (type, id, uv) values (1,-1,1000),(1,7,600),(1,8,400),"
                + "(2,-1,200),(2,31,50)");
        uvStatMgr.refreshCache();
        Map<Integer, UvStatInfo> gender = uvStatMgr.getGenderUvStatCache();
        // The total row is cached too, giving three gender entries; the rate is the share of the
        // total, 600 / 1000 = 0.6, and for interest 50 / 200 = 0.25.
        assertEquals(3, gender.size());
        assertEquals(0, new BigDecimal("0.6").compareTo(gender.get(7).getUvRate()));
        assertEquals(Long.valueOf(1000), gender.get(8).getTotalUvNum());
        assertEquals(0, new BigDecimal("0.25").compareTo(uvStatMgr.getInterestUvStatCache().get(31).getUvRate()));

        // Without the gender total the refresh changes nothing: the gender map equals the one read
        // before, and even interest keeps uv 50 rather than the new 100.
        jdbcTemplate.update("delete from beidoureport.stat_all_uv where type = 1 and id = -1");
        jdbcTemplate.update("update beidoureport.stat_all_uv set uv = 100 where type = 2 and id = 31");
        uvStatMgr.refreshCache();
        assertEquals(gender, uvStatMgr.getGenderUvStatCache());
        assertEquals(Long.valueOf(50), uvStatMgr.getInterestUvStatCache().get(31).getUvNum());
    }

    /**
     * Inserts an active report with fixed output type, time unit and relative time, and returns
     * the user's highest report id as the new one.
     */
    private int report(int userId, int reportType, int recurrent, Integer frequency, String name, String email, Date created) {
        jdbcTemplate.update("insert into beidoureport.user_report (userid, status, reporttype, isrecurrent, outputtype, reportname,"
                + " email, timeunit, relativetime, frequency, createtime) values (?,1,?,?,1,?,?,1,1,?,?)",
                userId, reportType, recurrent, name, email, frequency, created);
        return jdbcTemplate.queryForInt("select max(id) from beidoureport.user_report where userid = ?", userId);
    }

    /**
     * Inserts a file row with status 2, which the listing reports as CREATED, and returns the
     * user's highest file id.
     */
    private int file(int userId, int reportId, int reportType, long size, String ext, Date deleted, Date created) {
        jdbcTemplate.update("insert into beidoureport.user_report_file (userid, userreportid, reporttype, reportname, status, ext,"
                + " size, deletetime, createtime) values (?,?,?,'f',2,?,?,?,?)",
                userId, reportId, reportType, ext, size, deleted, created);
        return jdbcTemplate.queryForInt("select max(id) from beidoureport.user_report_file where userid = ?", userId);
    }
}
