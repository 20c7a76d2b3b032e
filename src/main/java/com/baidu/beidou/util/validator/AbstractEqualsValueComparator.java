/*
 * Base for comparators that support equality only. Each ordering and range method of
 * ValueComparator throws a RuntimeException, which leaves eq to the subclasses.
 * DefaultValueComparatorUtils sends only its equality operators to these subclasses.
 */
package com.baidu.beidou.util.validator;

public abstract class AbstractEqualsValueComparator implements ValueComparator {

    /**
     * The same message is shared by all five unsupported operations, so a caller cannot tell from
     * it which one was invoked.
     */
    private static final String DONT_SUPPORT_MSG = "don't support this method.";
    
    
    @Override
    public boolean lt(Object value, String comp) {
        throw new RuntimeException(DONT_SUPPORT_MSG);
    }

    @Override
    public boolean gt(Object value, String comp) {
        throw new RuntimeException(DONT_SUPPORT_MSG);
    }

    @Override
    public boolean le(Object value, String comp) {
        throw new RuntimeException(DONT_SUPPORT_MSG);
    }

    @Override
    public boolean ge(Object value, String comp) {
        throw new RuntimeException(DONT_SUPPORT_MSG);
    }

    @Override
    public boolean inRange(Object value, String comp) {
        throw new RuntimeException(DONT_SUPPORT_MSG);
    }
}
