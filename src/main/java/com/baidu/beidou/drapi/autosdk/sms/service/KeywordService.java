package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

/**
 * Remote KeywordService; clients come from ServiceFactory.getService, which posts
 * the request to <server>/KeywordService/getWord.
 */
public interface KeywordService {

    GetWordResponse getWord(GetWordRequest request) throws ApiException;
}
