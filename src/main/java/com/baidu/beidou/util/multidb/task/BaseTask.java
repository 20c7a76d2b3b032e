/*
 * Base for a unit of work run by the executor: subclasses implement executeSQL with the DAO the
 * constructor looks up, while run records success and always counts down the latch set through
 * setCd.
 */
package com.baidu.beidou.util.multidb.task;

import com.baidu.beidou.util.ApplicationContextHolder;
import com.baidu.beidou.util.multidb.bo.BaseTaskObject;
import com.baidu.beidou.util.multidb.dao.BaseTaskDao;

import java.util.concurrent.CountDownLatch;

public abstract class BaseTask<U extends BaseTaskObject> implements Runnable {

    private CountDownLatch cd = null;

    protected U baseTaskObject = null;

    protected BaseTaskDao dao = null;

    private volatile boolean succeeded = false;

    public BaseTask() {
        // Runs on every construction, including reflective newInstance, so each task gets the DAO
        // without injection.
        dao = (BaseTaskDao) ApplicationContextHolder.getBean("baseTaskDao");
    }

    @Override
    public void run() {
        try {
            this.executeSQL();
            succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so the waiting caller is released even when executeSQL throws; setCd must
            // precede run or this throws.
            this.cd.countDown();
        }
    }

    public abstract void executeSQL();

    /**
     * @return whether executeSQL ended without an exception
     */
    public boolean isSucceeded() {
        return succeeded;
    }

    /**
     * @param cd the cd to set
     */
    public void setCd(CountDownLatch cd) {
        this.cd = cd;
    }

    /**
     * @param baseTaskObject the baseTaskObject to set
     */
    public void setBaseTaskObject(U baseTaskObject) {
        this.baseTaskObject = baseTaskObject;
    }

}
