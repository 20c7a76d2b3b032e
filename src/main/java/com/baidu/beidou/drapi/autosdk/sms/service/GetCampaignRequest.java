package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Body of CampaignService/getCampaign: the fields wanted and, if set, the plan ids (all plans
 * otherwise; a null list is left out of the JSON).
 */
@JsonSerialize(include = Inclusion.NON_NULL)
public class GetCampaignRequest {

    private List<String> campaignFields;

    private List<Long> campaignIds;

    public List<String> getCampaignFields() {
        return campaignFields;
    }

    public void setCampaignFields(List<String> campaignFields) {
        this.campaignFields = campaignFields;
    }

    public List<Long> getCampaignIds() {
        return campaignIds;
    }

    public void setCampaignIds(List<Long> campaignIds) {
        this.campaignIds = campaignIds;
    }
}
