/*
 * Constants for unit tags: three stored columns of seven tags each give 21, each tag is at most 7,
 * and seq runs from 1 to 63.
 */
package com.baidu.beidou.cprounit.constant;

import java.util.Collections;
import java.util.Map;

/**
 * INIT_UNIT_TAG is a final array reference, so its three elements can still be changed by any
 * caller.
 */
public class UnitTagConstant {

    /**
     * 标签默认值：table为空的情形
     */
    public static final Map<Integer, Integer> EMPTY_UNIT_TAG = Collections.<Integer, Integer> emptyMap();

    /**
     * 标签默认值：表项有，但是都没标注的情形
     */
    public static final long[] INIT_UNIT_TAG = new long[] { 0, 0, 0 };

    /**
     * 单个unit_tag表项长度
     */
    public static final int SINGLE_UNIT_TAG_LENGTH = 3;

    /**
     * unit_tag表存储字段数
     */
    public static final int UNIT_TAG_COLUMN_NUM = 3;

    /**
     * unit_tag表存储的标签数：3个字段，每个字段存储7个标签
     */
    public static final int UNIT_TAG_NUM_LONG = 21;

    /**
     * 单个单元标签的最大取值
     */
    public static final int SINGLE_UNIT_TAG_MAX_VALUE = 7;

    /**
     * seq的最大值
     */
    public static final int UNIT_TAG_MAX_SEQ = 63;

    /**
     * seq的最小值
     */
    public static final int UNIT_TAG_MIN_SEQ = 1;
}
