/*
 * Scheduled task that refreshes the interest statistics cache through an injected InterestStatMgr,
 * which setInterestStatMgr supplies and getInterestStatMgr exposes. Each execute call logs a start
 * line, runs refreshInterestStatCache and logs a finish line.
 */
package com.baidu.beidou.cprogroup.task;

import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.cprogroup.service.InterestStatMgr;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 重新加载兴趣统计缓存定时任务TASK
 */
public class ReloadInterestStatTask implements ITaskUsingErrorCode, HessianTask {
	protected static final Log LOG = LogFactory.getLog(ReloadInterestStatTask.class);
	
	private InterestStatMgr interestStatMgr;

	@Override
	public boolean execute() {
		LOG.info("ReloadInterestStatTask start ... ");
		interestStatMgr.refreshInterestStatCache();
		LOG.info("ReloadInterestStatTask finish ... ");
		// Always true once the refresh returns; exceptions from the manager are not caught here.
		return true;
	}

	/**
	 * @return the interestStatMgr
	 */
	public InterestStatMgr getInterestStatMgr() {
		return interestStatMgr;
	}

	/**
	 * @param interestStatMgr the interestStatMgr to set
	 */
	public void setInterestStatMgr(InterestStatMgr interestStatMgr) {
		this.interestStatMgr = interestStatMgr;
	}

}
