package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Data of UserAccountOpenedResult.
 */
public class UserAccountOpenedDataBean {
}
