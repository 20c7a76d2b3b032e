package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Data of UserProductBalanceResult.
 */
public class UserProductBalanceDataBean {
}
