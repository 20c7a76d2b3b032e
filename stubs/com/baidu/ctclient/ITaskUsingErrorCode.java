// Stands in for the task-scheduler (ct) client's task interface.
// Holds only the members this project calls.
package com.baidu.ctclient;

/**
 * A scheduled task that reports success through its return value.
 */
public interface ITaskUsingErrorCode {

    /**
     * Runs the task.
     *
     * @return true on success, false on failure
     */
    boolean execute();
}
