/*
 * Wraps an int user id as a partition routing key.
 */
package com.baidu.beidou.util.partition.impl;

import com.baidu.beidou.util.partition.PartKey;

/**
 * 基于userid的路由key实现
 */
public class PartKeyBDidImpl implements PartKey {

    private static final long serialVersionUID = -6574520917811040151L;
    /** userid. */

    private int userid = 0;

    /**
     * 构造函数
     *
     * @param userid userid
     */

    public PartKeyBDidImpl(int userid) {
        super();
        this.userid = userid;
    }

    /**
     * 获取key.
     *
     * @return key
     */
    @Override
    public long getKey() {
        // Widened to long with its sign, so user id -5 gives key -5 rather than an unsigned value.
        return userid;
    }
}
