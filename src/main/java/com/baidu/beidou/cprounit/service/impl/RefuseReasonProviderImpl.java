/*
 * Serves refuse reasons from two static sources: the full reason map comes from
 * AuditReasonDaoImpl, and the valid-reason map is the CproUnitConstant field itself. Neither is
 * cached here, so each call sees whatever those sources currently hold.
 */
package com.baidu.beidou.cprounit.service.impl;

import com.baidu.beidou.cprounit.constant.CproUnitConstant;
import com.baidu.beidou.cprounit.dao.impl.AuditReasonDaoImpl;
import com.baidu.beidou.cprounit.service.AbstractRefuseReasonProvider;
import com.baidu.ub.beidou.refusereason.bo.Reason;

import java.util.Map;

/**
 * Refuse reasons as last loaded by LoadRefuseReasonMgr from beidou.refusereason.
 */
public class RefuseReasonProviderImpl extends AbstractRefuseReasonProvider {

    @Override
    public Map<Integer, Reason> getReasonMap() {
        return AuditReasonDaoImpl.getReasonMap();
    }

    @Override
    public Map<Integer, Reason> getValidReasonMap() {
        return CproUnitConstant.validReasonMap;
    }
}
