/*
 * Compares a boxed number with a decimal string and checks whether it lies in a range. Subclasses
 * supply only the exact value type and the raw comparison. Each single comparison first checks the
 * value's class and that comp is non-empty digits, then maps the sign of compareValue to a
 * boolean. inRange parses an interval such as "[1,10)" into two RangeItems. It runs the lower
 * bound through gt or ge and the upper bound through lt or le, by way of anonymous
 * CompareExecutors, so each bound passes the same checks again. An empty bound means no limit on
 * that side.
 */
package com.baidu.beidou.util.validator;

import org.apache.commons.lang.StringUtils;

public abstract class AbstractNumberComparator implements ValueComparator {

    /**
     * A non-null value must have exactly this class; the class's simple name also appears in the
     * error messages.
     */
    protected abstract Class<?> getValueType();
    
    /**
     * Returns negative, zero or positive as value is below, equal to or above comp. It is reached
     * only through eq, lt, gt, le and ge after checkData has passed, so comp is always non-empty
     * digits here.
     */
    protected abstract int compareValue(Object value, String comp);
        
    @Override
    public boolean eq(Object value, String comp) {
        checkData(value, comp);
        // A null value gets this far. The Integer and Long subclasses return -1 for null, so eq is
        // false and lt and le are true for a null value.
        return compareValue(value, comp) == 0 ? true : false;
    }

    @Override
    public boolean lt(Object value, String comp) {
        checkData(value, comp);
        int cp = compareValue(value, comp);
        return (cp < 0 ? true : false);
    }

    @Override
    public boolean gt(Object value, String comp) {
        checkData(value, comp);
        int cp = compareValue(value, comp);
        return (cp > 0 ? true : false);
    }

    @Override
    public boolean le(Object value, String comp) {
        checkData(value, comp);
        int cp = compareValue(value, comp);
        return (cp <= 0 ? true : false);
    }

    @Override
    public boolean ge(Object value, String comp) {
        checkData(value, comp);
        int cp = compareValue(value, comp);
        return (cp >= 0 ? true : false);
    }

    /**
     * One side of a range: the digits between the bracket and the comma (empty for no limit), and
     * whether that bracket is exclusive.
     */
    public static class RangeItem {
        private String itemValue;
        private boolean isOpen;
        
        public String getItemValue() {
            return itemValue;
        }
        public boolean isOpen() {
            return isOpen;
        }
        
        public RangeItem(String itemValue, boolean isOpen) {
            super();
            this.itemValue = itemValue;
            this.isOpen = isOpen;
        }
    }
    
    /**
     * Lets compareRangeItem choose between the strict and the inclusive comparison for one bound
     * without knowing which side the bound is on.
     */
    public static interface CompareExecutor {
        public boolean openCompare(Object value, String comp);
        
        public boolean closeCompart(Object value, String comp);
    }
    
    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.ValueComparator#inRange(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean inRange(Object value, String comp) {
        // Trimming lets input such as " [1,5] " pass the bracket checks in checkRangeFormat, which
        // look only at the first and last characters.
        if (comp != null) {
            comp = comp.trim();
        }
        final RangeItem[] range = checkRangeParametersAndParseRange(value, comp);
        
        // Lower bound: "(" needs value > bound and "[" needs value >= bound.
        boolean lagree = compareRangeItem(value, range[0], new CompareExecutor() {

            @Override
            public boolean openCompare(Object value, String comp) {
                return gt(value, comp);
            }

            @Override
            public boolean closeCompart(Object value, String comp) {
                return ge(value, comp);
            }
        });
        
        // Upper bound: ")" needs value < bound and "]" needs value <= bound.
        boolean ragree = compareRangeItem(value, range[1], new CompareExecutor() {

            @Override
            public boolean openCompare(Object value, String comp) {
                return lt(value, comp);
            }

            @Override
            public boolean closeCompart(Object value, String comp) {
                return le(value, comp);
            }
        });
        
        // Example "[1,10)" with value 10: lower ge(10,"1") is true, upper lt(10,"10") is false, so
        // the result is false. A null value fails any non-empty lower bound, because compareValue
        // returns -1.
        return lagree && ragree;
    }

    //检查参数合法性并根据范围格式解析范围
    private RangeItem[] checkRangeParametersAndParseRange(Object value, String comp) {

        checkValue(value);
        
        //检查范围格式
        checkRangeFormat(comp);
        
        //　分隔范围项
        String[] range = comp.split(",");
        RangeItem[] items = new RangeItem[] {
                null, null
        };

        // Only the outer ends of each part are trimmed. "[1, 10)" works, but "[ 1,10)" leaves "
        // 1", which fails isNumeric and throws.
        String left = range[0].trim();
        // substring(1) drops the opening bracket, so "[3" yields "3" and "[" yields "" (no lower
        // limit).
        validateRangeItemValue(left.substring(1));
        items[0] = new RangeItem(left.substring(1), left.startsWith("("));
        String right = range[1].trim();
        validateRangeItemValue(right.substring(0, right.length() - 1));
        // Drops the closing bracket, so "10)" yields "10" and ")" yields "".
        items[1] = new RangeItem(right.substring(0, right.length() - 1), right.endsWith(")"));
        return items;
    }

    //检查范围格式
    private void checkRangeFormat(String comp) {
        // The two brackets are checked independently, so mixed forms such as "(1,5]" are accepted.
        if (StringUtils.isEmpty(comp)
                || !(comp.startsWith("(") || comp.startsWith("["))
                || !(comp.endsWith(")") || comp.endsWith("]"))) {
            throw new RuntimeException("range is invalid format.");
        }
        
        // Exactly one comma is allowed: "[1,2,3]" splits into three parts and is rejected. "[1,]"
        // still gives two parts, because the last part is "]".
        String[] range =  comp.split(",");
        if (range.length != 2) {
            throw new RuntimeException("range is invalid format.");
        }
    }

    private void validateRangeItemValue(String numInRange) {
        // An empty bound is allowed and means no limit, e.g. "[5,)" gives a lower limit of 5 and
        // no upper limit.
        if (StringUtils.isEmpty(numInRange)) {
            return;
        }
        
        // isNumeric accepts only digits, so a sign or decimal point such as "-1" or "1.5" is
        // rejected. Negative bounds cannot be expressed.
        if (!StringUtils.isNumeric(numInRange)) {
            throw new RuntimeException("range is invalid format.");
        }
    }
    
    private boolean compareRangeItem(Object value, RangeItem rangeItem, CompareExecutor ce) {
        boolean cmp = true;
        // An empty bound always passes, so "[,]" accepts every value of the right type, including
        // null.
        if (StringUtils.isEmpty(rangeItem.itemValue)) {
            return cmp;
        }
        if (rangeItem.isOpen) {
            cmp = ce.openCompare(value, rangeItem.itemValue);
        } else {
            cmp = ce.closeCompart(value, rangeItem.itemValue);
        }
        return cmp;
    }

    //检查数据的合法性
    private void checkData(Object value, String comp)
    {
        checkValue(value);

        // The same digits-only rule applies here, so comparisons against a negative number always
        // throw.
        if (StringUtils.isEmpty(comp) || !StringUtils.isNumeric(comp))
        {
            throw new RuntimeException("comp value should be " + getValueType().getSimpleName());
        }

    }

    private void checkValue(Object value)
    {
        // Null passes this check and is left to compareValue. The != test requires the exact
        // class, not a subclass.
        if (value != null && value.getClass() != getValueType())
        {
            throw new RuntimeException("value should be " + getValueType().getSimpleName() + " or null");
        }
    }
}
