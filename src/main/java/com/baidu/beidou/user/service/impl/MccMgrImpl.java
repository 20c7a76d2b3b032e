/*
 * Checks through MccDriver whether an operator user may act on a data user's account, answering
 * false on an invalid id, a missing reply or a non-success code.
 */
package com.baidu.beidou.user.service.impl;

import com.baidu.beidou.monitor.annotation.RpcMonitor;
import com.baidu.beidou.user.driver.MccDriver;
import com.baidu.beidou.user.driver.vo.MccCanoptUserResult;
import com.baidu.beidou.user.service.MccMgr;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MccMgrImpl implements MccMgr {
    private MccDriver mccDriver;
    protected static Log logger = LogFactory.getLog(MccMgrImpl.class);

    @Override
    @RpcMonitor(tagValue = "1", sourceValue = "MCC")
    public boolean canOptUser(int dataUserId, int opUserId) {
        // Non-positive ids are rejected without a remote call.
        if (opUserId <= 0 || dataUserId <= 0) {
            logger.error("opUserId or dataUserId <= 0");
            return false;
        }
        MccCanoptUserResult optResult = mccDriver.mccCanoptUser(dataUserId,
                opUserId, 5);
        if (optResult == null) {
            return false;
        }
        // A reply with a code other than SUCCESS_FLAG is logged with its error message and treated
        // as a denial; only a successful reply's isCanOpt value is returned.
        if (optResult.getCode() != MccDriver.SUCCESS_FLAG) {
            logger.warn(optResult.getErrmsg());
            return false;
        }
        return optResult.isCanOpt();
    }

    public MccDriver getMccDriver() {
        return mccDriver;
    }

    public void setMccDriver(MccDriver mccDriver) {
        this.mccDriver = mccDriver;
    }

}
