/*
 * Offers the same three queries as the account driver, balance and investment for lists of account
 * and product ids plus all accounts of one user, each with a trailing map of string system
 * parameters.
 */
package com.baidu.beidou.account.mfcdriver;

import com.baidu.beidou.account.mfcdriver.bean.response.UserAccountResult;
import com.baidu.beidou.account.mfcdriver.bean.response.UserProductBalanceResult;

import java.util.List;
import java.util.Map;

public interface MfcAccountDriverProxy {

    UserProductBalanceResult getUserProductBalance(List<Integer> matrixIds, List<Integer> pdIds, int operatorId, Map<String, String> systemParamMap);

    UserProductBalanceResult getUserProductInvest(List<Integer> matrixIds, List<Integer> pdIds, int operatorId, Map<String, String> systemParamMap);

    UserAccountResult getUserAccount(Integer userid, List<Integer> pdIds, String displayType, Map<String, String> systemParamMap);

}
