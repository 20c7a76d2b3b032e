/*
 * Scheduled task that reloads tpl and site information by delegating to an injected TcSiteMgr, set
 * through setTcSiteMgr and readable through getTcSiteMgr. Each execute call logs a start line,
 * calls refreshTcSiteCache, logs a finish line and returns true.
 */
package com.baidu.beidou.cprogroup.task;

import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.cprogroup.service.TcSiteMgr;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Description 重新加载tpl和网站信息定时任务TASK
 */
public class ReloadTcSiteInfoTask implements ITaskUsingErrorCode,HessianTask {
	
	protected static final Log LOG = LogFactory.getLog(ReloadTcSiteInfoTask.class);
	
	private TcSiteMgr tcSiteMgr;

	/**
     * 刷新cache
     *
     * @return boolean
     */
    @Override
    public boolean execute() {
    	LOG.info("ReloadTcSiteInfoTask start...");
    	// Runs synchronously on the calling thread. If it throws, execute neither logs completion
    	// nor returns true.
    	tcSiteMgr.refreshTcSiteCache();
    	LOG.info("ReloadTcSiteInfoTask finish ... ");
        return true;
    }

	/**
	 * @return the tcSiteMgr
	 */
	public TcSiteMgr getTcSiteMgr() {
		return tcSiteMgr;
	}

	/**
	 * @param tcSiteMgr the tcSiteMgr to set
	 */
	public void setTcSiteMgr(TcSiteMgr tcSiteMgr) {
		this.tcSiteMgr = tcSiteMgr;
	}

}
