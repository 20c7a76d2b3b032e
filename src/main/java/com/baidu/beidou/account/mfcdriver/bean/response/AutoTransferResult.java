package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Answer of a MFC auto transfer.
 */
public class AutoTransferResult extends BaseResult {
}
