/*
 * Integer version of the number comparator: the value must be exactly Integer, comp is parsed with
 * Integer.parseInt, and a null value counts as less than every comp.
 */
package com.baidu.beidou.util.validator;

public class IntegerValueComparator extends AbstractNumberComparator {

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.AbstractNumberComparator#getValueType()
     */
    @Override
    protected Class<?> getValueType() {
        return Integer.class;
    }

    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.AbstractNumberComparator#compareValue(java.lang.Object, java.lang.String)
     */
    @Override
    protected int compareValue(Object value, String comp) {
        // The parse happens before the null check, so digits beyond the int range, e.g.
        // "3000000000", throw NumberFormatException even for a null value.
        Integer iComp = Integer.parseInt(comp);
        Integer iV = (Integer) value;
        if (iV == null) {
            return -1;
        }
        int cp = iV.compareTo(iComp);
        return cp;
    }

}
