package com.baidu.beidou.util.multidb.bo;

/**
 * An item of a shard-parallel task; items are routed and ordered by user id.
 */
public abstract class BaseTaskObject implements Comparable<BaseTaskObject> {

    public abstract int getUserId();

    @Override
    public int compareTo(BaseTaskObject o) {
        return Integer.compare(getUserId(), o.getUserId());
    }
}
