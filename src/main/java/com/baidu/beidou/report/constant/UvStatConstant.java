package com.baidu.beidou.report.constant;

/**
 * Uv category constant class
 * 
 * 
 */

public class UvStatConstant {

    /* task type of uv statistic */
    public static final int UV_STAT_TYPE_GENDER = 1;
    /**
     * Each type value selects one set of rows in stat_all_uv; UvStatDaoImpl accepts only these
     * two.
     */
    public static final int UV_STAT_TYPE_INTEREST = 2;

    /* table field */
    public static final String UV_STAT_COLUMN_TYPE = "type";
    /**
     * Keys of the row maps built by UvStatDaoImpl; the same keys are used to read the values back.
     */
    public static final String UV_STAT_COLUMN_ID = "id";
    public static final String UV_STAT_COLUMN_UV = "uv";

    /* gender dim */
    public static final int GENDER_TYPE_NONE = 0;
    public static final int GENDER_TYPE_MALE = 7;
    public static final int GENDER_TYPE_FEMALE = 8;

    /* total type in account uv */
    public static final int OBJ_TYPE_TOTAL = -1;
}
