package com.baidu.beidou.util.multidb.service;

import com.baidu.beidou.util.multidb.bo.BaseTaskObject;
import com.baidu.beidou.util.multidb.task.BaseTask;

import java.util.List;

/**
 * 多库并行任务的Service
 * 
 */
public interface MultiDatabaseTaskService<U extends BaseTaskObject, T extends BaseTask<U>> {

    /**
     * 并行多库的task实现
     * 
     * @param taskClass task class
     * @param list
     * @return 执行成功的结果集
     */
    public List<U> executeTask(Class<T> taskClass, List<U> list);
}
