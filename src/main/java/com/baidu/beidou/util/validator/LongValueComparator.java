/*
 * Long version of IntegerValueComparator: the value must be exactly Long, comp is parsed with
 * Long.parseLong, and null counts as less than every comp.
 */
package com.baidu.beidou.util.validator;

public class LongValueComparator extends AbstractNumberComparator {

    @Override
    protected Class<?> getValueType() {
        return Long.class;
    }

    @Override
    protected int compareValue(Object value, String comp) {
        Long iComp = Long.parseLong(comp);
        Long iV = (Long) value;
        if (iV == null) {
            return -1;
        }
        int cp = iV.compareTo(iComp);
        return cp;
    }

}
