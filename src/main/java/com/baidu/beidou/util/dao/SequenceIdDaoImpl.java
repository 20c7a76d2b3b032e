/*
 * Hands out ids from named database sequences through the inherited JdbcTemplate, calling
 * beidou.get_next_value for single ids and beidou.get_next_values for batches. Batch ids are not
 * consecutive: the value from the batch call is the first id, and each later id is offset by
 * shardCount. A value below 1 from either call raises an ArithmeticException. The public methods
 * only choose the sequence name and whether Long or Integer ids are returned.
 */
package com.baidu.beidou.util.dao;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ID序列生成器代理的实现
 * 
 *
 */
public class SequenceIdDaoImpl extends BaseDaoSupport implements SequenceIdDao {
    /**
     * Stride between the ids of one batch; defaults to 8 and can be replaced through the setter.
     */
    private int shardCount = 8;
    /** seq name : cprounit */
    private static final String SEQ_UNIT = "cprounit";

    /** seq name : userpack */
    private static final String SEQ_USERPACK = "userpack";

    /** seq name : grouprtid */
    private static final String SEQ_GROUPRT = "grouprtid";

    /** seq name : packkeyword */
    private static final String SEQ_PACK_KEYWORD = "packkeyword";

    /**
     * return sequence value
     * @param type seqName  of MySQL
     * @return
     */
    protected Long getNextId(String type) {
        Long result = null;

        String procedure = "select beidou.get_next_value (?)";

        result = super.getJdbcTemplate().queryForLong(procedure,
                new Object[] { type }, new int[] { java.sql.Types.VARCHAR });

        // result is unboxed here, and a value of 0 or less is refused rather than handed out as an
        // id.
        if (result < 1) {
            throw new ArithmeticException("sequence id is not allow to be less than 1");
        } else {
            return result;
        }
    }

    /**
     *
     * @param type seqName of MySQL
     * @param step
     * @return 第一个序列号值
     */
    protected Long getNextIdBatch(String type, int step) {
        // A non-positive step skips the database call and returns 0; the batch callers in this
        // class never reach that case because they check step first.
        if (step <= 0) {
            return 0L;
        }

        String procedure = "select beidou.get_next_values (?, ?)";

        Long o = super.getJdbcTemplate().queryForLong(procedure,
                new Object[] { type, step },
                new int[] { java.sql.Types.VARCHAR,  java.sql.Types.INTEGER});

        if (o < 1) {
            throw new ArithmeticException("sequence id is not allow to be less than 1");
        } else {
            return o;
        }
    }

    /**
     * return sequence value list
     * @param type
     *            seqName of MySQL
     * @param step
     *            how many value should be returned, empty result if <= 0
     * @return long[]
     */
    protected Long[] getNextId(String type, int step) {
        if (step <= 0) {
            return new Long[0];
        }

        // Example: with start 101, step 3 and shardCount 8, the ids are 101, 109 and 117.
        long start = getNextIdBatch(type, step);

        Long[] ids = new Long[step];

        for (int i = 0; i < step; i++) {
            ids[i] = start + i * shardCount;
        }

        return ids;
    }
    protected static final Log LOG = LogFactory.getLog(SequenceIdDaoImpl.class);

    /**
     * return sequence value
     * @param type
     *            seqName of MySQL
     * @return int id
     */
    protected Integer getNextIntId(String type) {
        // Narrowed with intValue, so only the low 32 bits of the sequence value are kept.
        return getNextId(type).intValue();
    }

    protected Integer[] getNextIntId(String type, int step) {
        if (step <= 0) {
            return new Integer[0];
        }

        // The batch start is narrowed to int before the offsets are added, so all the arithmetic
        // below is done in int.
        int start = getNextIdBatch(type, step).intValue();

        Integer[] ids = new Integer[step];

        for (int i = 0; i < step; i++) {
            ids[i] = start + i * shardCount;
        }

        return ids;
    }

    @Override
    public Integer getUserPackIdAsInt() {
        return getNextIntId(SEQ_USERPACK);
    }

    @Override
    public Integer[] getUserPackIdAsInt(int step) {
        return getNextIntId(SEQ_USERPACK, step);
    }

    @Override
    public Long getUnitId() {
        return getNextId(SEQ_UNIT);
    }

    @Override
    public Long getUserPackId() {
        return getNextId(SEQ_USERPACK);
    }

    @Override
    public Long[] getUserPackId(int step) {
        return getNextId(SEQ_USERPACK, step) ;
    }

    @Override
    public Long getGroupRtId() {
        return getNextId(SEQ_GROUPRT);
    }

    @Override
    public Long getPackKeywordId() {
        return getNextId(SEQ_PACK_KEYWORD);
    }

    @Override
    public Long[] getPackKeywordId(int step) {
        return getNextId(SEQ_PACK_KEYWORD, step);
    }

    /**
     * @return the shardCount
     */
    public int getShardCount() {
        return shardCount;
    }

    /**
     * @param shardCount the shardCount to set
     */
    public void setShardCount(int shardCount) {
        this.shardCount = shardCount;
    }

}
