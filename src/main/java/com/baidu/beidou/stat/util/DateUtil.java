/*
 * Calendar helpers for report dates. day() cuts a date to local midnight; isSameDay and
 * getDayDistance compare such days; and transformRelativeTime turns a relative period code into a
 * first-day and last-day pair, using mondayOf and quarterStart for week and quarter boundaries.
 * Each call builds its own Calendar objects, so the methods share no state.
 */
package com.baidu.beidou.stat.util;

import com.baidu.beidou.report.ReportConstants;
import com.baidu.beidou.util.BeidouCoreConstant;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic for reports; days are those of the JVM's default time zone.
 */
public class DateUtil {

    /**
     * Length of a 24-hour day; days with a clock shift are an hour longer or shorter.
     */
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    /**
     * True when both dates fall on the same local calendar day; null on either side gives false
     * instead of an exception.
     */
    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // The year must match too, since 1 January of two different years both have DAY_OF_YEAR 1.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar days from b to a, e.g. (today, yesterday) gives 1.
     */
    public static int getDayDistance(Date a, Date b) {
        // Both dates are cut to midnight first, so 23:59 yesterday and 00:01 today are 1 day
        // apart, not 0.
        long ma = day(a).getTimeInMillis();
        long mb = day(b).getTimeInMillis();
        // Rounding absorbs a daylight saving hour between the two midnights.
        return (int) Math.round((double) (ma - mb) / DAY_MILLIS);
    }

    /**
     * The data range {first day, last day} of a relative time code: ReportConstants.RLT_*, or
     * the report's short keys 0 today, -1 yesterday, -2 last week, -3 this month, -4 last month,
     * -5 this week. Ranges other than today end yesterday, the last day with complete data;
     * unknown codes give yesterday alone.
     */
    public static Date[] transformRelativeTime(Integer relativeTime) {
        // Today at midnight is the base of every range.
        Calendar today = day(new Date());
        // The null check comes first, because unboxing a null relativeTime would throw; code 0
        // returns today as both ends.
        if (relativeTime != null && relativeTime == 0) {
            return new Date[] {today.getTime(), today.getTime()};
        }
        // The default range is yesterday to yesterday; the cases below move the start or the end.
        Calendar end = (Calendar) today.clone();
        end.add(Calendar.DAY_OF_MONTH, -1);
        Calendar start = (Calendar) end.clone();
        // A null code is treated as yesterday.
        int code = relativeTime == null ? ReportConstants.RLT_YEST : relativeTime;
        // This first switch maps the short negative keys onto ReportConstants codes; any other
        // value passes through unchanged into the second switch.
        switch (code) {
            case -1:
                code = ReportConstants.RLT_YEST;
                break;
            case -2:
                code = ReportConstants.RLT_LWEK;
                break;
            case -3:
                code = ReportConstants.RLT_CMON;
                break;
            case -4:
                code = ReportConstants.RLT_LMON;
                break;
            case -5:
                code = ReportConstants.RLT_CWEK;
                break;
            default:
                break;
        }
        switch (code) {
            // Seven days ending yesterday: if today is the 10th, the range is the 3rd to the 9th.
            case ReportConstants.RLT_L7DS:
                start.add(Calendar.DAY_OF_MONTH, -6);
                break;
            // Fourteen days ending yesterday, counting yesterday itself.
            case ReportConstants.RLT_L14DS:
                start.add(Calendar.DAY_OF_MONTH, -13);
                break;
            case ReportConstants.RLT_L30DS:
                start.add(Calendar.DAY_OF_MONTH, -29);
                break;
            // From Monday of the current week up to yesterday.
            case ReportConstants.RLT_CWEK:
                start = mondayOf(today);
                break;
            // The previous Monday to Sunday: on Wednesday the 10th, Monday is the 8th, so the
            // range runs from the 1st to the 7th.
            case ReportConstants.RLT_LWEK:
                start = mondayOf(today);
                start.add(Calendar.DAY_OF_MONTH, -7);
                end = (Calendar) start.clone();
                end.add(Calendar.DAY_OF_MONTH, 6);
                break;
            // From the 1st of this month up to yesterday.
            case ReportConstants.RLT_CMON:
                start = (Calendar) today.clone();
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            // Setting the 1st before going back a month avoids clamping; the end comes from
            // getActualMaximum, so a February range ends on the 28th or 29th.
            case ReportConstants.RLT_LMON:
                start = (Calendar) today.clone();
                start.set(Calendar.DAY_OF_MONTH, 1);
                start.add(Calendar.MONTH, -1);
                end = (Calendar) start.clone();
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                break;
            // From the first day of this quarter up to yesterday.
            case ReportConstants.RLT_CQUT:
                start = quarterStart(today);
                break;
            // Last quarter starts three months before this quarter and ends on the day before this
            // quarter starts.
            case ReportConstants.RLT_LQUT:
                start = quarterStart(today);
                start.add(Calendar.MONTH, -3);
                end = quarterStart(today);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            // From the fixed all-time start date of BeidouCoreConstant up to yesterday.
            case ReportConstants.RLT_ALLT:
                start.setTime(BeidouCoreConstant.getAlldateStart());
                break;
            default:
                break;
        }
        // Early in a week, month or quarter the range may start today: keep it non-empty.
        if (start.after(end)) {
            // For example, on a Monday this week starts today while the end is yesterday, so both
            // ends become yesterday.
            start = (Calendar) end.clone();
        }
        return new Date[] {start.getTime(), end.getTime()};
    }

    /**
     * Midnight of the date in the default time zone; HOUR_OF_DAY is used rather than HOUR so that
     * afternoon times are cleared as well.
     */
    private static Calendar day(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Calendar mondayOf(Calendar day) {
        Calendar c = (Calendar) day.clone();
        int dow = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, and (dow+5)%7 gives the days back to
        // Monday: Monday 2→0, Wednesday 4→2, Sunday 1→6, so Sunday ends the week.
        int back = (dow + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return c;
    }

    private static Calendar quarterStart(Calendar day) {
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // The day was set to 1 first, so moving the month cannot overflow: on 31 May, month 3
        // gives 1 April, not 1 May; months are 0-based, so August (7) maps to 6, July.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) / 3 * 3);
        return c;
    }
}
