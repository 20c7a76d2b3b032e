/*
 * Compares a Boolean with the literal strings "true" or "false" for equality only. comp is checked
 * first, so a bad comp throws even when value is null. A null value is then false for both
 * literals, and any non-Boolean value throws.
 */
package com.baidu.beidou.util.validator;

public class BooleanValueComparator extends AbstractEqualsValueComparator {

    public static final String NON_BOOLEAN_CMP_ERR = "comp should be true or false";
    
    public static final String NON_BOOLEAN_VAL_ERR = "value should be Boolean";
    
    /* (non-Javadoc)
     * @see com.baidu.beidou.util.validator.ValueComparator#eq(java.lang.Object, java.lang.String)
     */
    @Override
    public boolean eq(Object value, String comp) {
        // The match is case-sensitive: "TRUE" or " true" throws.
        if (!"true".equals(comp) && !"false".equals(comp)) {
            throw new RuntimeException(NON_BOOLEAN_CMP_ERR);
        }
        
        if (value == null) {
            return false;
        }
        
        if (!(value instanceof Boolean)) {
            throw new RuntimeException(NON_BOOLEAN_VAL_ERR);
        }
        
        if ("true".equals(comp)) {
            return (Boolean) value;
        }
        
        // Here comp is "false", so the result is true only when value is Boolean false.
        return !((Boolean) value);
    }

}
