package com.baidu.beidou.util.partition.strategy;

import com.baidu.beidou.util.partition.PartID;
import com.baidu.beidou.util.partition.PartKey;

import java.util.List;

/**
 * 数据划分策略 用户数据划分与路由管理
 */
public interface PartitionStrategy {
    /**
     * 获取key对应的分区
     *
     * @param key 数据分区的标示
     * @return 在key下面的partid
     */
    PartID getPartitions(PartKey key);

    /**
     * 得到所有的划分
     *
     * @return 所有的划分
     */
    List<PartID> getAllPartitions();
}
