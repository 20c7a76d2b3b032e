package com.baidu.beidou.util.validator;

/**
 * <pre>
 * ValueComparator的门面
 * </pre>
 */
public interface ValueComparatorUtils {
    /**
     * 将操作符转换为比较，再进行实际的比较
     * @param op
     * @param value 当前property值, 其实际类型由各实现类指定
     * @param comp
     * @return
     * 	<li>true: 需要的操作成立</li>
     * 	<li>false: 否则</li>
     */
    public boolean compare(ConditionValidatorOperator op, Object value, String comp);
}
