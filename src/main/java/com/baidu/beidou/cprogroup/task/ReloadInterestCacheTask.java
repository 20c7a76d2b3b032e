/*
 * Scheduled task that reloads the interest cache through an injected InterestMgr. setInterestMgr
 * must run before execute, or the refresh call throws NullPointerException.
 */
package com.baidu.beidou.cprogroup.task;

import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.cprogroup.service.InterestMgr;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 重新加载Cache定时任务TASK
 */
public class ReloadInterestCacheTask implements ITaskUsingErrorCode, HessianTask {
	
	@Override
	public boolean execute() {
		
		LOG.info("ReloadInterestCacheTask is now executing ...... ");
		
		interestMgr.refreshCache();

		// Reports success unconditionally. No finish line is logged, so a failed run shows only as
		// an exception escaping refreshCache.
		return true;
	}

	public void setInterestMgr(InterestMgr interestMgr) {
		this.interestMgr = interestMgr;
	}

	private InterestMgr interestMgr;
	
	protected static final Log LOG = LogFactory.getLog(ReloadInterestCacheTask.class);
}
