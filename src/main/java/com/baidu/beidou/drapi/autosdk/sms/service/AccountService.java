package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

/**
 * Remote AccountService; clients come from ServiceFactory.getService, which posts
 * the request to <server>/AccountService/getAccountInfo.
 */
public interface AccountService {

    GetAccountInfoResponse getAccountInfo(GetAccountInfoRequest request) throws ApiException;
}
