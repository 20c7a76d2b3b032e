/*
 * Single generic accessor by which a model exposes its operation marker, typed T.
 */
package com.baidu.beidou.util.vo;

public interface OptContentProvider<T> {
    /**
     * 获取该模型自定义操作标识
     * @return
     */
    public T getOptContent();
}
