/*
 * Runs one task per list element on an injected executor and returns the elements whose tasks
 * succeeded. executeTask orders the elements with sort, which groups them by database key and
 * interleaves the groups. It then builds each task through the task class's no-argument
 * constructor, gives it the element and a shared latch, and submits it. After waiting on the latch
 * it reads each task's flag in the caller's order, and setExecutorService must be called before
 * any of this.
 */
package com.baidu.beidou.util.multidb.service.impl;

import com.baidu.beidou.multidatabase.datasource.MultiDataSourceSupport;
import com.baidu.beidou.util.multidb.bo.BaseTaskObject;
import com.baidu.beidou.util.multidb.service.MultiDatabaseTaskService;
import com.baidu.beidou.util.multidb.task.BaseTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MultiDatabaseTaskServiceImpl<U extends BaseTaskObject, T extends BaseTask<U>> implements
        MultiDatabaseTaskService<U, T> {

    private static final Log log = LogFactory.getLog(MultiDatabaseTaskServiceImpl.class);
    private ExecutorService executorService;

    @Override
    public List<U> executeTask(Class<T> taskClass, List<U> list) {

        // A null list comes back as null, not as an empty list.
        if (CollectionUtils.isEmpty(list)) {
            return list;
        }

        List<U> sortedList = sort(list);

        CountDownLatch cd = new CountDownLatch(sortedList.size());
        // Identity keys give equal but distinct elements their own task; a reference listed twice
        // keeps only its later task, whose flag is then reported for both positions.
        Map<U, BaseTask<U>> tasks = new IdentityHashMap<U, BaseTask<U>>();
        try {
            for (U one : sortedList) {
                BaseTask<U> bt = taskClass.newInstance();
                bt.setCd(cd);
                bt.setBaseTaskObject(one);
                tasks.put(one, bt);
                executorService.submit(bt);
            }

            // Tasks count down in their finally block, so this returns once all have ended, thrown
            // or not; a newInstance exception skips this wait, and the flags below are then read
            // while submitted tasks may still be running.
            cd.await();
        } catch (InstantiationException e) {
            log.error("multidb线程执行异常");
        } catch (IllegalAccessException e) {
            log.error("multidb线程执行异常");
        } catch (InterruptedException e) {
            log.error("multidb线程执行异常");
            // Restores the interrupt flag that await cleared, so callers can still see it.
            Thread.currentThread().interrupt();
        }
        // The elements whose task succeeded, in the caller's order, not the interleaved one.
        List<U> succeeded = new ArrayList<U>(list.size());
        for (U one : list) {
            BaseTask<U> bt = tasks.get(one);
            if (bt != null && bt.isSucceeded()) {
                succeeded.add(one);
            }
        }
        return succeeded;
    }

    /**
     * 将list中的元素按照数据库来分类，各类内部排序，然后再交替叠加。
     */
    private List<U> sort(List<U> list) {
        List<U> result = new LinkedList<U>();

        // Database keys 0, 2, 0 for elements a, b, c give {0:[a, c], 2:[b]}.
        Map<Integer, List<U>> dbCluster = new HashMap<Integer, List<U>>();

        // cluster by dbnum
        for (U obj : list) {
            int userId = obj.getUserId();
            int reminder = getShardingNum(userId);
            List<U> clusterList = dbCluster.get(reminder);
            if (clusterList == null) {
                clusterList = new LinkedList<U>();
                dbCluster.put(reminder, clusterList);
            }

            // 加到对应的数据库中
            clusterList.add(obj);
        }

        // sort each cluster and find the longest one
        int maxLength = 0;
        for (Integer dbnum : dbCluster.keySet()) {
            List<U> clusterList = dbCluster.get(dbnum);
            if (CollectionUtils.isEmpty(clusterList)) {
                continue;
            }
            // Natural order within each database; the interleave below takes positions from these
            // sorted lists.
            Collections.sort(clusterList);
            int length = clusterList.size();
            if (length > maxLength) {
                maxLength = length;
            }
        }

        // 叠加：依次从每个数据库取第i个元素
        for (int i = 0; i < maxLength; i++) {
            // Round i takes the i-th element of each list long enough, in the map's iteration
            // order: {0:[a1, a2], 2:[b1]} yields a1, b1, a2, spreading consecutive tasks across
            // databases.
            for (Integer dbnum : dbCluster.keySet()) {
                List<U> clusterList = dbCluster.get(dbnum);
                int length = clusterList.size();
                if (length > i) {
                    result.add(clusterList.get(i));
                }
            }
        }
        return result;
    }

    private int getShardingNum(int userId) {
        // Each block of 64 consecutive user ids maps to one of eight database keys: 0..63 give 0,
        // 130 gives 2, and 512 gives 0 again. The mask in calculateDatabaseNo keeps keys in
        // 0..7, so -1 gives 7.
        return MultiDataSourceSupport.calculateDatabaseNo(userId);
    }

    /**
     * @param executorService the executorService to set
     */
    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }

}
