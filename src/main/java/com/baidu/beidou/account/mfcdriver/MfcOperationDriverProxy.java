/*
 * Deprecated counterpart of the operation driver: the same transfer call, with a map of string
 * system parameters added after the amount.
 */
package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.AutoTransferResult;

import java.util.Map;

/**
 * MfcOperationDriver的协理类，已经废弃。
 * 
 * @path com.baidu.beidou.account.mfcdriver.MfcOperationDriverProxy.java
 */
@Deprecated
public interface MfcOperationDriverProxy {

    AutoTransferResult autoProductTransfer(String userGlobalId, Integer userid, int operatorId, int operatingPdid,
           double amount, Map<String, String> systemParamMap);
	
}
