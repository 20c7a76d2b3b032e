/*
 * Offers the finance driver's two queries, opened status and balance for lists of user and product
 * ids, each with an added trailing map of string system parameters.
 */
package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountBalanceResult;
import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountOpenedResult;

import java.util.List;
import java.util.Map;

public interface MfcFinanceDriverProxy {

	UserAccountOpenedResult isUserAccountOpened(List<Integer> userids, List<Integer> pdids, int operatorId, Map<String, String> systemParamMap);
	
    UserAccountBalanceResult getUserAccountBalance(List<Integer> userids, List<Integer> pdids, int operatorId, Map<String, String> systemParamMap);

}
