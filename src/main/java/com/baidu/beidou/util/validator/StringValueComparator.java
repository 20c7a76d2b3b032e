/*
 * Compares strings for equality only. Null equals only null, and a value that is not a String
 * fails the cast.
 */
package com.baidu.beidou.util.validator;

import org.apache.commons.lang.StringUtils;

public class StringValueComparator extends AbstractEqualsValueComparator {

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.ValueComparator#eq(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean eq(Object value, String comp) {
        // StringUtils.equals returns true when both sides are null and false when only one is.
        return StringUtils.equals((String) value, comp);
    }

}
