/*
 * Fetches the next user account id by calling get_next_value in the beidoucap schema through the
 * inherited JdbcTemplate, then narrows it to Integer.
 */
package com.baidu.beidou.util.dao;

/**
 * ID生成器代理 for 用户账户id
 *
 */
public class SequenceIdDaoImplOnCap extends BaseDaoSupport implements SequenceIdDaoOnCap {

    /** seq name : useraccount */
    protected static final String SEQ_USER = "useraccount";

    @Override
    public Integer getUserAccountId() {
        return getNextId(SEQ_USER).intValue();
    }

    /**
     * return sequence value
     * @param type
     *            seqName of MySQL
     * @return Long id
     */
    protected Long getNextId(String type) {
        Long result = null;

        String procedure = "select beidoucap.get_next_value (?)";

        result = super.getJdbcTemplate().queryForLong(procedure,
                new Object[] { type }, new int[] { java.sql.Types.VARCHAR });

        // A value below 1 is rejected with an ArithmeticException instead of being returned as an
        // id.
        if (result < 1) {
            throw new ArithmeticException("sequence id is not allow to be less than 1");
        } else {
            return result;
        }
    }
}
