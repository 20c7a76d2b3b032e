/*
 * Scheduled task that refreshes the whole industry recommended-audience cache held by an injected
 * InterestRecommendMgr. setInterestRecommendMgr supplies the manager before any run, and execute
 * then wraps refreshItRecommCache between a start log line and a finish log line.
 */
package com.baidu.beidou.cprogroup.task;

import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.beidou.cprogroup.service.InterestRecommendMgr;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 重新加载行业分类某个分类下的建议受众定时任务TASK，该TASK刷新CACHE中整个的行业建议受众
 * 
 */
public class ReloadInterestRecommendTask implements ITaskUsingErrorCode, HessianTask {

	protected static final Log LOG = LogFactory.getLog(ReloadInterestRecommendTask.class);
	
	private InterestRecommendMgr interestRecommendMgr;
	
	public void setInterestRecommendMgr(InterestRecommendMgr interestRecommendMgr) {
		this.interestRecommendMgr = interestRecommendMgr;
	}
	
	/**
     * 刷新cache
     *
     * @return boolean
     */
    @Override
    public boolean execute() {
    	LOG.info("ReloadInterestRecommendTask start...");
    	interestRecommendMgr.refreshItRecommCache();
    	LOG.info("ReloadInterestRecommendTask finish ... ");
        // True only means the refresh returned; any exception it throws passes through uncaught.
        return true;
    }

}
