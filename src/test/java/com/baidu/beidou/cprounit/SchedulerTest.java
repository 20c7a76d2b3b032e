/*
 * Checks that a Scheduler holding one succeeding task among two failing ones reports success on
 * each of thirty runs and then gives that task's result, so run() has to reach the working task
 * whichever task it begins with.
 */
package com.baidu.beidou.cprounit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.baidu.beidou.cprounit.exception.ScheduleException;
import com.baidu.beidou.cprounit.service.schedule.Scheduler;
import com.baidu.beidou.cprounit.service.schedule.Task;

/**
 * The scheduler tries every task, from whichever it starts at, until one succeeds.
 */
public class SchedulerTest {

    /**
     * Builds a task whose run() throws ScheduleException unless succeeds is true; getResult()
     * returns "ok" in both cases, so the result alone does not show which task ran.
     */
    private static Task<String> task(final boolean succeeds) {
        return new Task<String>() {
            public void run() throws ScheduleException {
                if (!succeeds) {
                    throw new ScheduleException("down");
                }
            }

            public String getResult() {
                return "ok";
            }
        };
    }

    @Test
    public void theOneTaskThatSucceedsIsFoundFromAnyStart() {
        Scheduler<String> scheduler = new Scheduler<String>();
        scheduler.addTasks(task(true));
        scheduler.addTasks(task(false));
        scheduler.addTasks(task(false));
        for (int i = 0; i < 30; i++) {
            assertTrue(scheduler.run());
        }
        assertEquals("ok", scheduler.getResult());
    }
}
