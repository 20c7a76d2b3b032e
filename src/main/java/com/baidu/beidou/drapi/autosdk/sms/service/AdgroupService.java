package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

/**
 * Remote AdgroupService; clients come from ServiceFactory.getService, which posts
 * the request to <server>/AdgroupService/getAdgroup.
 */
public interface AdgroupService {

    GetAdgroupByAdgroupIdResponse getAdgroup(GetAdgroupByAdgroupIdRequest request) throws ApiException;
}
