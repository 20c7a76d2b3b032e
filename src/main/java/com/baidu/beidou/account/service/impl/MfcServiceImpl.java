/*
 * Fetches one user's balance for the product account with id 5. It sends single-element user and
 * product lists to the billing proxy, then reads that user's entry from the balance map in the
 * answer. Every failure path returns null instead of throwing: a null user id, a RuntimeException
 * from the proxy, a null answer, a non-zero status or missing data. All of these except the null
 * id are logged. The proxy and parameter map arrive through setters, and the map starts empty.
 */
package com.baidu.beidou.account.service.impl;

import com.baidu.beidou.account.constant.AccountConfig;
import com.baidu.beidou.account.mfcdriver.MfcFinanceDriverProxy;
import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountBalanceResult;
import com.baidu.beidou.account.service.MfcService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Balance of a user's account of this product, asked of the billing server through
 * MfcFinanceDriverProxy.getUserAccountBalance.
 */
public class MfcServiceImpl implements MfcService {

    private static final Log LOG = LogFactory.getLog(MfcServiceImpl.class);

    /**
     * Injected through setMfcFinanceDriverProxy; getUserBalance reads it on each call.
     */
    private MfcFinanceDriverProxy mfcFinanceDriverProxy;

    /** System parameters sent with every call (e.g. the caller's name and token). */
    private Map<String, String> systemParamMap = new HashMap<String, String>();

    @Override
    public Double getUserBalance(Integer userId) {
        // A null id returns before any remote call and is not logged.
        if (userId == null) {
            return null;
        }
        List<Integer> userIds = Collections.singletonList(userId);
        List<Integer> productIds = Collections.singletonList(AccountConfig.MFC_WANGMENG_ACCOUNTID);
        UserAccountBalanceResult result;
        try {
            result = mfcFinanceDriverProxy.getUserAccountBalance(userIds, productIds, userId, systemParamMap);
        } catch (RuntimeException e) {
            // Only unchecked exceptions are caught here; the log line carries the user id and the
            // stack trace.
            LOG.error("get balance of user[" + userId + "] from mfc failed", e);
            return null;
        }
        // A zero status alone is not enough, because data and its balance map may still be null,
        // so each is checked before reading.
        if (result == null || result.getStatus() != 0 || result.getData() == null
                || result.getData().getBalances() == null) {
            // Status and message are appended only when an answer exists, so a null answer logs
            // the bare message.
            LOG.error("mfc gives no balance for user[" + userId + "]"
                    + (result == null ? "" : ", status=" + result.getStatus() + ", msg=" + result.getMsg()));
            return null;
        }
        // Gives null when the map has no entry for this user, and unlike the earlier failure paths
        // this case is not logged.
        return result.getData().getBalances().get(userId);
    }

    public void setMfcFinanceDriverProxy(MfcFinanceDriverProxy mfcFinanceDriverProxy) {
        this.mfcFinanceDriverProxy = mfcFinanceDriverProxy;
    }

    public void setSystemParamMap(Map<String, String> systemParamMap) {
        this.systemParamMap = systemParamMap;
    }
}
