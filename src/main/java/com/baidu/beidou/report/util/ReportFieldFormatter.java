package com.baidu.beidou.report.util;

import com.baidu.beidou.report.ApplicationResources;
import com.baidu.beidou.stat.util.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers that turn report values into display strings. Each call builds its own formatter
 * because DecimalFormat, NumberFormat and SimpleDateFormat are not thread-safe.
 */
public class ReportFieldFormatter {
    /**
     * 根据字段及其值得到相应格式化后输出的字符串<br>
     * <ul>
     * <li>cost value's unit is 分</li>
     * <li>ctr is output as a percentage</li>
     * </ul>
     * 
     * @param key
     * @param value
     * @return
     */
    public static String format(String key, Object value) {
        String retStr = null;

        if (key == null) {
            return "";
        }

        if (key.equals("acp") || key.equals("cpm")) {
            // 两位小数
            retStr = formatNumber(value, 2, 2);
        } else if (key.equals("cost") || key.equals("realtimeFilterCost")) {
            // 以元为单位
            if (value == null) {
                return formatNumber(null, 0, 0);
            }
            // value must be a Long or a BigDecimal in fen. A BigDecimal loses its fraction before
            // the division to yuan, so 12345 prints as 123.45.
            if (value instanceof BigDecimal) {
                value = new Long(((BigDecimal) value).longValue());
            }
            value = ((Long) value).longValue() * 1.0 / 100;
            retStr = formatNumber(value, 2, 2);
        } else if (key.equals("ctr") || key.equals("realtimeFilterRate")) {
            if (value == null) {
                return formatNumber(null, 0, 0);
            }
            // ctr以%为单位
            value = ((Double) value).doubleValue() * 100;
            // value must be a Double fraction. For example, 0.012345 is scaled to 1.2345 and
            // prints as 1.2345%.
            retStr = formatNumber(value, 4, 4) + "%";
        } else if (key.equals("srchs") || key.equals("clks") || key.equals("originalClks") || key.equals("realtimeFilterClks")) {
            // 整数
            retStr = formatNumber(value, 0, 0);
        } else if (key.equals("total")) {
            // 合计
            retStr = ApplicationResources.getReportHeader(key);
        } else if (key.equals("price")) {
            // 出价
            if (value == null) {
                return formatNumber(null, 0, 0);
            }
            // value must be an Integer in fen, so 250 prints as 2.50.
            value = ((Integer) value).intValue() * 1.0 / 100;
            retStr = formatNumber(value, 2, 2);
        } else if (key.equals("budget")) {
            if (value == null) {
                return formatNumber(null, 0, 0);
            }
            // budget is printed as given, with no fen-to-yuan division, at exactly two decimals.
            retStr = formatNumber(value, 2, 2);
        } else {
            // Unknown keys fall back to toString, and a null value gives "" rather than the "-"
            // that the numeric keys return.
            if (value != null) {
                retStr = value.toString();
            } else {
                retStr = "";
            }
        }

        return retStr;
    }

    /**
     * 将对象格式化为整数
     * 
     * @param o
     * @return
     */
    public static String formatInteger(Object o) {
        if (o == null) {
            return "-";
        }
        // DecimalFormat rounds half-even by default, so 2.5 prints as 2 and 3.5 as 4.
        DecimalFormat df = new DecimalFormat("0");
        return df.format(o);
    }

    /**
     * 将对象格式化为两位小数的数
     * 
     * @param o
     * @return
     */
    public static String format2Decimal(Object o) {
        // A null value gives "0.00" here, unlike formatInteger and formatNumber, which give "-".
        if (o == null) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(o);
    }

    /**
     * 将对象格式化为四位小数的数
     * 
     * @param o
     * @return
     */
    public static String format4Decimal(Object o) {
        if (o == null) {
            return "0.0000";
        }
        DecimalFormat df = new DecimalFormat("0.0000");
        return df.format(o);
    }

    /**
     * 以自然的数值类型，对数字进行格式化，小数位数在min到max之间
     * @param o
     * @return
     */
    public static String formatNumber(Object o, int max, int min) {
        if (o == null) {
            return "-";
        }
        // Grouping and decimal separators follow the JVM default locale. In an English locale,
        // 1234.5 with max and min of 2 prints as 1,234.50.
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
        nf.setMaximumFractionDigits(max);
        nf.setMinimumFractionDigits(min);
        return nf.format(o);
    }

    /* **************************************************
     * Date Related formatter
     * *************************************************** */

    /**
     * 将日期范围格式化为起止日期形式<br>
     * <ul>
     * <li>如果起始时间和终止时间为同一天，则只输出一个日期</li>
     * <li>否则输出 起始日期 + 分隔符 + 终止日期</li>
     * </ul>
     * 
     * @param fromDate
     * @param toDate
     * @return
     */
    public static String formatDateRange(Date fromDate, Date toDate, String seperator, String pattern) {
        if (fromDate == null || toDate == null) {
            return "";
        }
        SimpleDateFormat df = new SimpleDateFormat(pattern);

        String dateRangeStr;
        // When DateUtil treats both dates as the same day, only one date is printed and the
        // separator is left out.
        if (DateUtil.isSameDay(fromDate, toDate)) {
            dateRangeStr = df.format(fromDate);
        } else {
            dateRangeStr = df.format(fromDate) + seperator + df.format(toDate);
        }

        return dateRangeStr;
    }

    /**
     * 在报表内容中，使用如下形式显示日期<br>
     * 若结束日期等于开始日期，则显示为:<br>
     * <b>2010-02-01</b>
     * 否则，显示为:<br>
     * <b> 2010-02-01 - 2010-03-01</b> (With *space* before -, and *space* after - )
     * 
     * @param fromDate
     * @param toDate
     * @return
     */
    public static String formatContentDateRange(Date fromDate, Date toDate) {
        return formatDateRange(fromDate, toDate, " - ", "yyyy-MM-dd");
    }

    /**
     * 生成的报表，标题中日期显示以下格式
     * 若结束日期等于开始日期，则显示为:<br>
     * <b>20100201</b><br>
     * 否则，显示为:<br>
     * <b>20100201 - 20100301</b> (With *space* before -, and *space* after - )
     * 
     * @param fromDate
     * @param toDate
     * @return
     */
    public static String formatTitleDateRange(Date fromDate, Date toDate) {
        return formatDateRange(fromDate, toDate, " - ", "yyyyMMdd");
    }

    /**
     * 生成的报表，文件名中日期显示以下格式
     * 若结束日期等于开始日期，则显示为:<br>
     * <b>20100201</b><br>
     * 否则，显示为:<br>
     * <b>20100201-20100301</b> (With no spaces before or after -)
     * 
     * @param fromDate
     * @param toDate
     * @return
     */
    public static String formatFileNameDateRange(Date fromDate, Date toDate) {
        return formatDateRange(fromDate, toDate, "-", "yyyyMMdd");
    }

    /**
     * 生成的报表，文件名形式如下：<br>
     * <b>reportName_20100201.extension</b> <br>
     * or <br>
     * <b>reportName_20100201-20100301.extension</b><br>
     * 若报表名中有空格，则会被替换为下划线。<br>
     * 若扩展名为空(null)，则生成的文件名无后缀。
     * 
     * @param reportName
     * @param dataFromDate
     * @param dataToDate
     * @param ext
     * @return
     */
    public static String formatFilename(String reportName, Date dataFromDate, Date dataToDate, String ext) {
        // reportName为空时返回null
        if (reportName == null) {
            return null;
        }

        // Only literal spaces are replaced. "my report" with 2010-02-01 to 2010-03-01 and "csv"
        // gives my_report_20100201-20100301.csv. Null dates give my_report_.csv.
        reportName = reportName.replaceAll(" ", "_");
        String fileName = reportName + "_" + formatFileNameDateRange(dataFromDate, dataToDate);

        if (ext != null) {
            fileName += ("." + ext);
        }

        return fileName;
    }

    /**
     * 将画面的长宽格式化成如下格式：<br>
     * <b>100 x 200</b>
     * 
     * @param width
     * @param height
     * @return
     */
    public static String formatImageSize(int width, int height) {
        // Zero or negative dimensions produce an empty string rather than a partial size.
        if (width <= 0 || height <= 0) {
            return "";
        }

        return String.valueOf(width) + " x " + String.valueOf(height);
    }

    /**
     * 将时间单位转换成小时,分,秒
     * 
     * @param resTime
     *            时间单位(秒)
     * @return 转换后的时间
     */
    public static String formatResTime(int resTime) {
        if (resTime < 0) {
            return "";
        }

        // Calendar is lenient, so seconds past 59 carry into minutes and hours: 3725 prints as
        // 01:02:05. Only the time of day is printed.
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, resTime);

        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

        return df.format(date.getTime());
    }
}
