/*
 * Declares loaders for system configuration: general cpro_group settings, audit settings and
 * report settings.
 */
package com.baidu.beidou.cprogroup.service;

public interface CproGroupConstantMgr {

    /**
     * 加载 cpro_group 系统配置
     */
    public void loadSystemConf();

    /**
     * 加载审核相关的系统配置
     */
    public void loadSystemConfForAudit();

    /**
     * 加载报表相关的系统配置
     */
    public void loadSystemConfForReport();
}
