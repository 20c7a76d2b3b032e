/*
 * Serves the atleft audience words of a promotion group. Reads go straight to the injected DAO,
 * and writes are wrapped in tasks committed through the injected transaction proxy. Both
 * collaborators are set through setters and must be present before any method runs.
 * modAtLeftGroupAudience runs its insert and its delete inside one task, while
 * deleteAtLeftWordList returns early on empty input without touching the proxy.
 */
package com.baidu.beidou.atleft.service.impl;

import com.baidu.beidou.atleft.bo.CproGroupAtleft;
import com.baidu.beidou.atleft.dao.AtleftGroupDao;
import com.baidu.beidou.atleft.service.AtLeftGroupService;
import com.baidu.beidou.util.service.TransactionProxy;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * class of atleft人群定向 service
 * 
 */
public class AtLeftGroupServiceImpl implements AtLeftGroupService {

    private AtleftGroupDao atLeftGroupDao;
    private TransactionProxy globalAdTransactionProxy;

    public List<CproGroupAtleft> findByLevelId(Integer groupId, Integer planId, Integer userId) {

        return atLeftGroupDao.findByLevelId(groupId, planId, userId);
    }

    public void modAtLeftGroupAudience(final Integer groupId, final Integer userId, final List<CproGroupAtleft> toAddList,
            final List<Integer> toDelList) {

        // The parameters are final so the anonymous task can capture them. Additions run before
        // deletions, and a null or empty list skips its step, so passing both lists empty still
        // commits a task that does nothing.
        globalAdTransactionProxy.commitTask(new TransactionProxy.TransTask() {
            @Override
            public void execute() {
                if (CollectionUtils.isNotEmpty(toAddList)) {
                    atLeftGroupDao.create(toAddList);
                }
                if (CollectionUtils.isNotEmpty(toDelList)) {
                    // Deletion is scoped by groupId and userId together with the id list, unlike
                    // deleteAtLeftWordList, which deletes whole CproGroupAtleft objects.
                    atLeftGroupDao.deleteGroupAtleftWords(groupId, toDelList, userId);
                }
            }
        });

    }

    public List<CproGroupAtleft> findAtLeftAudienceByGroup(Integer groupId, Integer userId) {
        return atLeftGroupDao.getGroupAtLeftWordByGroup(groupId, userId);
    }

    public AtleftGroupDao getAtLeftGroupDao() {
        return atLeftGroupDao;
    }

    public void setAtLeftGroupDao(AtleftGroupDao atLeftGroupDao) {
        this.atLeftGroupDao = atLeftGroupDao;
    }

    public TransactionProxy getGlobalAdTransactionProxy() {
        return globalAdTransactionProxy;
    }

    public void setGlobalAdTransactionProxy(TransactionProxy globalAdTransactionProxy) {
        this.globalAdTransactionProxy = globalAdTransactionProxy;
    }

    public List<CproGroupAtleft> findAtLeftAudienceByIdList(List<Long> idList) {
        return atLeftGroupDao.get(idList);
    }

    public void deleteAtLeftWordList(final List<CproGroupAtleft> delList) {
        // A null or empty list returns before any task is created, so no transaction is committed
        // for it.
        if (CollectionUtils.isEmpty(delList)) {
            return;
        }

        globalAdTransactionProxy.commitTask(new TransactionProxy.TransTask() {
            @Override
            public void execute() {
                // The list is handed to the DAO as a raw Collection.
                atLeftGroupDao.delete((Collection) delList);
            }
        });
    }

}
