/*
 * Scheduled task that rebuilds the app cache: once setAppMgr has injected the manager, each
 * execute call logs a start line, calls refreshAppCache and logs a finish line.
 */
package com.baidu.beidou.cprogroup.task;

import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.cprogroup.service.AppMgr;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description 重新加载app信息定时任务TASK
 */
public class ReloadAppInfoTask implements ITaskUsingErrorCode, HessianTask {
	
	protected static final Log LOG = LogFactory.getLog(ReloadAppInfoTask.class);
	
	private AppMgr appMgr;
	
	public void setAppMgr(AppMgr appMgr) {
		this.appMgr = appMgr;
	}
	
	/**
     * 刷新cache
     *
     * @return boolean
     */
    @Override
    public boolean execute() {
    	LOG.info("ReloadAppInfoTask start...");
    	appMgr.refreshAppCache();
    	LOG.info("ReloadAppInfoTask finish ... ");
        // Returns true whenever the refresh returns. An exception thrown by the refresh escapes
        // execute instead, and the finish line is not logged.
        return true;
    }
}
