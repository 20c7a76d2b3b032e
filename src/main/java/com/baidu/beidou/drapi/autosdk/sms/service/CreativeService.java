package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

/**
 * Remote CreativeService; clients come from ServiceFactory.getService, which posts
 * the request to <server>/CreativeService/getCreative.
 */
public interface CreativeService {

    GetCreativeResponse getCreative(GetCreativeRequest request) throws ApiException;
}
