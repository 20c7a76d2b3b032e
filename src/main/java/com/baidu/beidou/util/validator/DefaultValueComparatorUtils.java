/*
 * Maps each ConditionValidatorOperator to a comparator and to the right ValueComparator method. A
 * static, unmodifiable EnumMap is built once and holds one shared instance per value type: the six
 * Integer operators share one IntegerValueComparator, the six Long operators share one
 * LongValueComparator, and string and boolean each have their own comparator. compare switches on
 * the operator to choose eq, lt, gt, le, ge or inRange. Because the map is static, every instance
 * of this class uses the same comparators; none of the comparators shown has instance state.
 */
package com.baidu.beidou.util.validator;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class DefaultValueComparatorUtils implements ValueComparatorUtils {

    private static final Map<ConditionValidatorOperator, ValueComparator> COMPMAP;
    
    static {
        Map<ConditionValidatorOperator, ValueComparator> map = new EnumMap<>(ConditionValidatorOperator.class);
        map.put(ConditionValidatorOperator.StringEquals, new StringValueComparator());
        map.put(ConditionValidatorOperator.BooleanEquals, new BooleanValueComparator());
        
        ValueComparator ivc = new IntegerValueComparator();
        map.put(ConditionValidatorOperator.IntegerEquals, ivc);
        map.put(ConditionValidatorOperator.IntegerLT, ivc);
        map.put(ConditionValidatorOperator.IntegerGT, ivc);
        map.put(ConditionValidatorOperator.IntegerLE, ivc);
        map.put(ConditionValidatorOperator.IntegerGE, ivc);
        map.put(ConditionValidatorOperator.IntegerRG, ivc);
        
        ValueComparator lvc = new LongValueComparator();
        map.put(ConditionValidatorOperator.LongEquals, lvc);
        map.put(ConditionValidatorOperator.LongLT, lvc);
        map.put(ConditionValidatorOperator.LongGT, lvc);
        map.put(ConditionValidatorOperator.LongLE, lvc);
        map.put(ConditionValidatorOperator.LongGE, lvc);
        map.put(ConditionValidatorOperator.LongRG, lvc);
        
        // Wrapping the map stops any caller from replacing a comparator after class
        // initialisation.
        COMPMAP = Collections.unmodifiableMap(map);
    }
    @Override
    public boolean compare(ConditionValidatorOperator op, Object value,
            String comp) {
        // A null op throws NullPointerException, because a switch on a null enum throws.
        switch(op) {
        case StringEquals:
            return COMPMAP.get(ConditionValidatorOperator.StringEquals).eq(value, comp);
        case BooleanEquals:
            return COMPMAP.get(ConditionValidatorOperator.BooleanEquals).eq(value, comp);
            
        case IntegerEquals:
            return COMPMAP.get(ConditionValidatorOperator.IntegerEquals).eq(value, comp);
        case IntegerLT:
            // Example: IntegerLT with value 3 and comp "5" calls lt, which gives compareValue -1
            // and so returns true.
            return COMPMAP.get(ConditionValidatorOperator.IntegerLT).lt(value, comp);
        case IntegerGT:
            return COMPMAP.get(ConditionValidatorOperator.IntegerGT).gt(value, comp);
        case IntegerLE:
            return COMPMAP.get(ConditionValidatorOperator.IntegerLE).le(value, comp);
        case IntegerGE:
            return COMPMAP.get(ConditionValidatorOperator.IntegerGE).ge(value, comp);
        case IntegerRG:
            // comp must be a range string such as "[1,10)" here, not a single number.
            return COMPMAP.get(ConditionValidatorOperator.IntegerRG).inRange(value, comp);
            
        case LongEquals:
            return COMPMAP.get(ConditionValidatorOperator.LongEquals).eq(value, comp);
        case LongLT:
            return COMPMAP.get(ConditionValidatorOperator.LongLT).lt(value, comp);
        case LongGT:
            return COMPMAP.get(ConditionValidatorOperator.LongGT).gt(value, comp);
        case LongLE:
            return COMPMAP.get(ConditionValidatorOperator.LongLE).le(value, comp);
        case LongGE:
            return COMPMAP.get(ConditionValidatorOperator.LongGE).ge(value, comp);
        case LongRG:
            return COMPMAP.get(ConditionValidatorOperator.LongRG).inRange(value, comp);
        // Reached only by an operator without a case above. Each of the fourteen current constants
        // has a case.
        default:
            return false;
        }
    }
}
