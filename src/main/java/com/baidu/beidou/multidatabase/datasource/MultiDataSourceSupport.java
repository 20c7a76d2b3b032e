package com.baidu.beidou.multidatabase.datasource;

import com.baidu.beidou.util.multidb.constant.MultiDatabaseTaskConstant;

/**
 * The user shard scheme: users are kept in blocks of 64 consecutive ids, and the blocks are dealt
 * round-robin over the databases, so database = (userid >> 6) % SHARDING_NUM.
 */
public class MultiDataSourceSupport {

    /** number of low user id bits that stay within one database */
    public static final int USERID_SHIFT = 6;

    /** placeholder for the database number in a routing clause template */
    public static final String DB_PLACEHOLDER = "${db}";

    /**
     * @return the database (0..SHARDING_NUM-1) that holds the user's rows
     */
    public static int calculateDatabaseNo(int userId) {
        return (userId >> USERID_SHIFT) & (MultiDatabaseTaskConstant.SHARDING_NUM - 1);
    }

    /**
     * @return an SQL condition template on the given user id column, true for the users of one
     *         database once explained by {@link #explainUseridStr(String, int)}
     */
    public static String geneateUseridStr(String userIdField) {
        return "((" + userIdField + " >> " + USERID_SHIFT + ") & "
                + (MultiDatabaseTaskConstant.SHARDING_NUM - 1) + ") = " + DB_PLACEHOLDER;
    }

    /**
     * Replaces the database placeholder in sql (a template or a statement holding templates).
     */
    public static String explainUseridStr(String sql, int dbIndex) {
        return sql.replace(DB_PLACEHOLDER, String.valueOf(dbIndex));
    }
}
