package com.baidu.beidou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers; days are those of the JVM's default time zone.
 */
public class DateUtils {

    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses "yyyy-MM-dd", "yyyyMMdd" or "yyyy-MM-dd HH:mm:ss".
     */
    public static Date strToDate(String str) throws ParseException {
        if (str == null) {
            return null;
        }
        str = str.trim();
        String pattern;
        if (str.indexOf(':') > 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        } else if (str.indexOf('-') > 0) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = "yyyyMMdd";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        return format.parse(str);
    }

    /**
     * A date as returned by the statistics store (Date, or text / number such as 20150131)
     * formatted with format. Null gives null.
     */
    public static String formatDorisReturnDate(Object value, SimpleDateFormat format) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return format.format((Date) value);
        }
        try {
            return format.format(strToDate(value.toString()));
        } catch (ParseException e) {
            return value.toString();
        }
    }

    /**
     * The date at midnight; month is 1-based, e.g. getDate(2008, 11, 13) is 13 Nov 2008.
     */
    public static Date getDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    /**
     * The date with the time of day cut to 00:00:00.000.
     */
    public static Date getRoundedDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static Date getRoundedDayCurDate() {
        return getRoundedDay(new Date());
    }

    public static Date getStartOfDate(Date date) {
        return getRoundedDay(date);
    }

    /**
     * 23:59:59 of the date's day.
     */
    public static Date getEndOfDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(getRoundedDay(date));
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.SECOND, -1);
        return c.getTime();
    }

    public static Date getPreviousDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return c.getTime();
    }

    public static boolean isFirstDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_MONTH) == 1;
    }

    /**
     * Midnight of the last day of the date's month.
     */
    public static Date getLastDayOfMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(getRoundedDay(date));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }
}
