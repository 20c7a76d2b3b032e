/*
 * Declares a single deprecated product transfer call taking a global user id, user id, operator
 * id, operating product id and amount.
 */
package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.AutoTransferResult;

/**
 * MFC运营数据相关Driver接口类，已经废弃。
 * 
 * @path com.baidu.beidou.account.mfcdriver.MfcOperationDriver.java
 */
@Deprecated
public interface MfcOperationDriver {

    AutoTransferResult autoProductTransfer(String userGlobalId, Integer userid, int operatorId, int operatingPdid, double amount);
	
}
