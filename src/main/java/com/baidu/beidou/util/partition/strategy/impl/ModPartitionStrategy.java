package com.baidu.beidou.util.partition.strategy.impl;

import com.baidu.beidou.util.partition.PartID;
import com.baidu.beidou.util.partition.PartKey;
import com.baidu.beidou.util.partition.strategy.PartitionStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Partition = key mod PART_COUNT (for a user id key: userid % 8). Partition i maps to the entity
 * poname + i and the table tablename + i.
 */
public class ModPartitionStrategy implements PartitionStrategy {

    private static final int PART_COUNT = 8;

    private String poname;

    private String tablename;

    private List<PartID> parts;

    @Override
    public PartID getPartitions(PartKey key) {
        return getAll().get((int) Math.floorMod(key.getKey(), (long) PART_COUNT));
    }

    @Override
    public List<PartID> getAllPartitions() {
        return getAll();
    }

    private synchronized List<PartID> getAll() {
        if (parts == null) {
            List<PartID> list = new ArrayList<PartID>(PART_COUNT);
            for (int i = 0; i < PART_COUNT; i++) {
                list.add(new PartID(i, poname + i, tablename + i));
            }
            parts = Collections.unmodifiableList(list);
        }
        return parts;
    }

    /**
     * @param poname entity class name prefix, e.g. com.baidu.beidou.cprounit.bo.Unit
     */
    public synchronized void setPoname(String poname) {
        this.poname = poname;
        this.parts = null;
    }

    /**
     * @param tablename table name prefix, e.g. cprounitstate
     */
    public synchronized void setTablename(String tablename) {
        this.tablename = tablename;
        this.parts = null;
    }
}
