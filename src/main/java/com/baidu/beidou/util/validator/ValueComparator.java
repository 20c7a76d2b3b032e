package com.baidu.beidou.util.validator;

/**
 * <pre>
 * 用于ValueComparatorUtils中，其实现类用于各类型间的值比较操作符的实现。
 * </pre>
 * <p>
 *     注意，该接口用于统一实现方法签名，避免用户取得valueObj时需强制类型转换，且用户需注意各实现类要求的各操作数类型。
 * </p>
 */
public interface ValueComparator {
    /**
     * 当前property值与目标值是否相等
     * @param thePropValue 当前property值, 其实际类型由各实现类指定
     * @param targetValue 目标值
     * @return
     * 	<li>true: 当两者相等</li>
     * 	<li>false: 否则</li>
     */
    public boolean eq(Object thePropValue, String targetValue);

    /**
     * 当前property值是否小于目标值
     * @param value 当前property值, 其实际类型由各实现类指定
     * @param comp
     * @return
     * 	<li>true: 当前值小于目标值</li>
     * 	<li>false: 否则</li>
     */
    public boolean lt(Object value, String comp);

    /**
     * 当前property值是否大于目标值
     * @param value 当前property值, 其实际类型由各实现类指定
     * @param comp
     * @return
     * 	<li>true: 当前值大于目标值</li>
     * 	<li>false: 否则</li>
     */
    public boolean gt(Object value, String comp);

    /**
     * 当前property值是否小于等于目标值
     * @param value 当前property值, 其实际类型由各实现类指定
     * @param comp
     * @return
     * 	<li>true: 当前值小于等于目标值</li>
     * 	<li>false: 否则</li>
     */
    public boolean le(Object value, String comp);

    /**
     * 当前property值是否大于等于目标值
     * @param value 当前property值, 其实际类型由各实现类指定
     * @param comp
     * @return
     * 	<li>true: 当前值大于等于目标值</li>
     * 	<li>false: 否则</li>
     */
    public boolean ge(Object value, String comp);

    /**
     * 当前property值是否在目标值的限定范围内
     * @param value 当前property值, 其实际类型由各实现类指定
     * @param comp
     * @return
     * 	<li>true: 当前值在目标值的范围内</li>
     * 	<li>false: 否则</li>
     */
    public boolean inRange(Object value, String comp);

}
