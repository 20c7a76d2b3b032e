/*
 * Tries registered tasks as alternatives until one succeeds: addTasks builds the list, run tries
 * each task once and stops at the first that does not throw ScheduleException, and getResult
 * returns that task's result. result is written only on success, so after a failed run getResult
 * still returns the earlier winner, or null.
 */
package com.baidu.beidou.cprounit.service.schedule;

import com.baidu.beidou.cprounit.exception.ScheduleException;
import com.baidu.beidou.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Scheduler<T> {
    private static final Log LOG=LogFactory.getLog(Scheduler.class);
    
    private transient List<Task<T>> tasks=null;
    
    private transient T result=null;
    
    /**
     * 
     * 从随机位置开始依次运行task,直到有一个task运行成功
     * 
     * @return boolean
     */
    public boolean run(){
        boolean flag=false;
        // With no tasks registered, run reports failure and leaves result untouched.
        if(tasks==null||tasks.isEmpty()){
            return flag;
        }
        Random random=new Random();
        // Each task is tried once, in list order from a random index in [0, size), wrapping round.
        int start=random.nextInt(tasks.size());
        for(int i=0;i<tasks.size();i++){
            // With three tasks and start 2, the order is 2, 0, 1.
            Task<T> task=tasks.get((start+i)%tasks.size());
            try{
                task.run();
                flag=true;
                result=task.getResult();
                break;
            }catch(ScheduleException e){
                // The failure is logged and the next task is tried; if all throw, run returns
                // false.
                LogUtils.fatal(LOG, e.getMessage(), e);
            }
        }
        return flag;
    }
    /**
     * addTasks:add task to schedule.
     * 
     * @param task task to scheduler.
     */
    public void addTasks(Task<T> task){
        if(tasks==null){
            tasks=new ArrayList<Task<T>>();
        }
        tasks.add(task);
    }
    public T getResult() {
        return result;
    }
    
}
