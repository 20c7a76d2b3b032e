package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.dao.AuditReasonDao;
import com.baidu.beidou.cprounit.service.LoadRefuseReasonMgr;

/**
 * (Re)loads the audit refuse reasons into memory; meant to run at start and on reload.
 */
public class LoadRefuseReasonMgrImpl implements LoadRefuseReasonMgr {

    private AuditReasonDao auditReasonDao;

    @Override
    public void loadRefuseReason() {
        auditReasonDao.loadRefuseReasonMap();
    }

    public void setAuditReasonDao(AuditReasonDao auditReasonDao) {
        this.auditReasonDao = auditReasonDao;
    }
}
