package com.baidu.beidou.util.partition;

import java.io.Serializable;

/**
 * 路由key
 */
public interface PartKey extends Serializable {
    /**
     * 得到key值
     * @return key值
     */
    public long getKey();
}
