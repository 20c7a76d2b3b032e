package com.baidu.beidou.drapi.autosdk.sms.service;

import com.baidu.beidou.util.drapi.protocol.DrResponseWrapper;

/**
 * Reply body of CampaignService/getCampaign: the CampaignType list under "data".
 */
public class GetCampaignResponse extends DrResponseWrapper<CampaignType> {
}
