package com.baidu.beidou.util.dao;

import java.sql.Types;

/**
 * Appends a bound "LIMIT offset, count" to SQL for zero-based page numbers.
 */
final class SqlPaging {

    private SqlPaging() {
    }

    static String limit(String sql) {
        return sql + " LIMIT ?, ?";
    }

    static Object[] limitParams(Object[] params, int curPage, int pageSize) {
        int n = params == null ? 0 : params.length;
        Object[] result = new Object[n + 2];
        if (n > 0) {
            System.arraycopy(params, 0, result, 0, n);
        }
        // a negative page or no page size asks for every row
        boolean all = curPage < 0 || pageSize <= 0;
        result[n] = all ? 0 : curPage * pageSize;
        result[n + 1] = all ? Integer.MAX_VALUE : pageSize;
        return result;
    }

    static int[] limitTypes(int[] types) {
        int n = types == null ? 0 : types.length;
        int[] result = new int[n + 2];
        if (n > 0) {
            System.arraycopy(types, 0, result, 0, n);
        }
        result[n] = Types.INTEGER;
        result[n + 1] = Types.INTEGER;
        return result;
    }
}
