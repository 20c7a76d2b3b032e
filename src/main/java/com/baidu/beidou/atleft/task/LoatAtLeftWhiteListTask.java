/*
 * Runs as a scheduled task: it first writes a "rotate log" line to the recommend-words monitor
 * log, then has UnionSiteMgr reload the atleft white list, logs completion and reports success.
 * UnionSiteMgr must be injected through its setter before execute runs.
 */
package com.baidu.beidou.atleft.task;

import com.baidu.beidou.atleft.util.AtLeftRecommendWordsMonitorUtil;
import com.baidu.beidou.cprogroup.service.UnionSiteMgr;
import com.baidu.beidou.common.hessian.HessianTask;
import com.baidu.ctclient.ITaskUsingErrorCode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 加载at left白名单任务
 * 
 */
public class LoatAtLeftWhiteListTask implements ITaskUsingErrorCode, HessianTask {

    private static Log LOG = LogFactory.getLog(LoatAtLeftWhiteListTask.class);
    
    private UnionSiteMgr unionSiteMgr;
    
    @Override
    public boolean execute() {
        
        AtLeftRecommendWordsMonitorUtil.rotateLog();
        // Any exception from the reload propagates out of execute, so true is returned only when
        // the reload completes.
        unionSiteMgr.loadWhiteAtLetfList();
        LOG.info("load at left white list");
        
        return true;
    }

    public void setUnionSiteMgr(UnionSiteMgr unionSiteMgr) {
        this.unionSiteMgr = unionSiteMgr;
    }

}
