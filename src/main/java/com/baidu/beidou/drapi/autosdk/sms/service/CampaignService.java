package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

/**
 * Remote CampaignService; clients come from ServiceFactory.getService, which posts
 * the request to <server>/CampaignService/getCampaign.
 */
public interface CampaignService {

    GetCampaignResponse getCampaign(GetCampaignRequest request) throws ApiException;
}
