/*
 * Splits a list of entities into groups by database key and runs a caller-supplied update or query
 * once per group, storing the group's key through ThreadContext.putUserId before each call. update
 * collects the ids of every entity in a group whose call threw, and find reassembles query results
 * into the input order.
 */
package com.baidu.beidou.util.multidb.util;

import com.baidu.beidou.common.bo.UserIdAware;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.unbiz.common.able.Identifiable;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 多数据源模板
 */
public class MultiDbTemplate<UID, E extends Identifiable<UID> & UserIdAware> {

    private static final Log LOG = LogFactory.getLog(MultiDbTemplate.class);

    public List<UID> update(List<E> dataList, Updater<E> updater) {
        Map<Integer, List<E>> dbKeyToEntities = UserObjectShardUtil.groupByShard(dataList);
        List<UID> failedIds = Lists.newArrayList();
        for (Map.Entry<Integer, List<E>> entry : dbKeyToEntities.entrySet()) {
            ThreadContext.putUserId(entry.getKey());
            try {
                // A failure marks the whole group failed and moves on to the next group; an empty
                // result means every group succeeded.
                updater.update(entry.getValue());
            } catch (Exception e) {
                LOG.error("update entities error:" + Arrays.toString(entry.getValue().toArray()), e);
                for (E entity : entry.getValue()) {
                    failedIds.add(entity.getIdentification());
                }
            }
        }
        return failedIds;
    }

    /**
     * 多数据源批量查询，并保持返回结果的顺序和输入一致。
     *
     * @param entityList   实体信息
     * @param queryProcessor 多数据源查询方法
     * @return 查询结果
     */
    public List<E> find(List<E> entityList, QueryProcessor<UID, E> queryProcessor) {
    	//依次查询，最后再按照输入返回
        Map<Integer, List<E>> dbKeyToEntities = UserObjectShardUtil.groupByShard(entityList);

        Map<UID, E> entityMap = Maps.newHashMapWithExpectedSize(entityList.size());
        for (Map.Entry<Integer, List<E>> entry : dbKeyToEntities.entrySet()) {
            ThreadContext.putUserId(entry.getKey());
            // A lazy view of the group's ids, computed as the query reads it.
            List<UID> idList = Lists.transform(entry.getValue(), new Function<E, UID>() {
                @Override
                public UID apply(E input) {
                    return input.getIdentification();
                }
            });
            List<E> loadedEntities = queryProcessor.query(idList);
            for (E entity : loadedEntities) {
                // Keyed by id, so a later result with the same id replaces an earlier one.
                entityMap.put(entity.getIdentification(), entity);
            }
        }

        List<E> loadedEntities = Lists.newArrayListWithCapacity(entityList.size());
        for (E entity : entityList) {
            // An input whose id the query did not return gets null here, and a repeated input gets
            // the same entity twice, so the result always has the input's length.
            loadedEntities.add(entityMap.get(entity.getIdentification()));
        }
        return loadedEntities;
    }

    public interface Updater<E> {

        void update(List<E> entities);
    }

    public interface QueryProcessor<UID, E> {

        List<E> query(List<UID> userIds);
    }
}
