package com.baidu.beidou.drapi.autosdk.core;

import com.baidu.beidou.drapi.autosdk.exception.ApiException;

/**
 * Gives clients of the remote API's services.
 */
public interface CommonService {

    /**
     * A client of the service interface serviceClass (e.g. CampaignService).
     */
    <T> T getService(Class<T> serviceClass) throws ApiException;
}
