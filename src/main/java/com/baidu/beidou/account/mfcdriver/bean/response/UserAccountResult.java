package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Answer of the MFC account query.
 */
public class UserAccountResult extends BaseResult {
}
