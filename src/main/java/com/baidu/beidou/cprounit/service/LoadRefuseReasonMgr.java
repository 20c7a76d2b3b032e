package com.baidu.beidou.cprounit.service;

/**
 * 加载拒绝原因
 * 
 * 
 */
public interface LoadRefuseReasonMgr {
    /**
     * 加载拒绝原因
     */
    public void loadRefuseReason();
}
