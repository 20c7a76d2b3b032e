package com.baidu.beidou.common.bo;

/**
 * 此接口用于拼接sql
 */
public interface Pair {
    /**
     * 返回栏位名称
     */
    String getColumn();

    /**
     * 返回值
     */
    Object getValue();
}
