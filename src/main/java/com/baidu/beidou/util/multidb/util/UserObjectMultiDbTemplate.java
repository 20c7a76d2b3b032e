/*
 * Looks up entities by user id across databases: ids are grouped by database key, each group is
 * queried after storing its key through ThreadContext.putUserId, and the results are put back in
 * input order.
 */
package com.baidu.beidou.util.multidb.util;

import com.baidu.beidou.common.bo.UserIdAware;
import com.baidu.beidou.util.ThreadContext;
import com.baidu.unbiz.common.able.Identifiable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 处理userId对应的多数据源工具类
 */
public class UserObjectMultiDbTemplate<E extends UserIdAware & Identifiable<Integer>> extends MultiDbTemplate<Integer, E>{

    private static final Log LOG = LogFactory.getLog(UserObjectMultiDbTemplate.class);

    public List<E> findByUserIds(List<Integer> userIds, QueryProcessor<Integer, E> queryProcessor) {
        Map<Integer, List<Integer>> dbKeyToUserIds = UserObjectShardUtil.groupUserIdByShard(userIds);
        //依次查询，最后再按照输入顺序返回
        Map<Integer, E> entityMap = Maps.newHashMapWithExpectedSize(userIds.size());
        for (Map.Entry<Integer, List<Integer>> entry : dbKeyToUserIds.entrySet()) {
            ThreadContext.putUserId(entry.getKey());
            List<E> loadedEntities = queryProcessor.query(entry.getValue());
            for (E entity : loadedEntities) {
                entityMap.put(entity.getIdentification(), entity);
            }
        }

        List<E> loadedEntities = Lists.newArrayListWithCapacity(userIds.size());
        //按输入的userId顺序重建结果
        for (Integer userId : userIds) {
            // Results are keyed by entity id and read back by user id, so this relies on the two
            // matching; with input [7, 3] and only entity 3 returned, the result is [null, entity
            // 3].
            loadedEntities.add(entityMap.get(userId));
        }
        return loadedEntities;
    }
}
