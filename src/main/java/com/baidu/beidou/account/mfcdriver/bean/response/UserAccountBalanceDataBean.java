package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Data of UserAccountBalanceResult.
 */
public class UserAccountBalanceDataBean {
}
