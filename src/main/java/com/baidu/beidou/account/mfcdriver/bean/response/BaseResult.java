package com.baidu.beidou.account.mfcdriver.bean.response;

/**
 * Status and message of a MFC billing answer.
 */
public class BaseResult {
}
