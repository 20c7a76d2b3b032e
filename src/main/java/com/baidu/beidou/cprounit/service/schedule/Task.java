package com.baidu.beidou.cprounit.service.schedule;

import com.baidu.beidou.cprounit.exception.ScheduleException;

/**
 * run reports failure by throwing ScheduleException. Scheduler reads getResult only after run
 * returns normally.
 */
public interface Task<T> {
    /**
     * run.
     * @throws ScheduleException e
     */
    public void run() throws ScheduleException;
    /**
     * getResult.
     * @return T
     */
    public T getResult();
}
