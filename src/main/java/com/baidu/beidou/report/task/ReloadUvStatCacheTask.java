/*
 * Runs a task that asks the injected UvStatMgr to refresh its cache, logging before and after.
 * setUvStatMgr must be called before execute, because execute dereferences the manager directly.
 */
package com.baidu.beidou.report.task;

import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.report.service.UvStatMgr;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 报表系统，重新加载UV统计缓存
 */
public class ReloadUvStatCacheTask implements ITaskUsingErrorCode, HessianTask {
    /**
     * logger
     */
    protected static final Log log = LogFactory.getLog(ReloadUvStatCacheTask.class);

    private UvStatMgr uvStatMgr;

    /**
     * @see com.baidu.ctclient.ITaskUsingErrorCode#execute()
     */
    @Override
    public boolean execute() {
        log.info("ReloadUvStatCacheTask is executing now...");

        // If refreshCache throws, the exception propagates, so the finish log is skipped and true
        // is never returned; otherwise the task always reports success.
        uvStatMgr.refreshCache();

        log.info("ReloadUvStatCacheTask finished");
        return true;
    }

    /**
     * @param uvStatMgr
     *            the uvStatMgr to set
     */
    public void setUvStatMgr(UvStatMgr uvStatMgr) {
        this.uvStatMgr = uvStatMgr;
    }

}
