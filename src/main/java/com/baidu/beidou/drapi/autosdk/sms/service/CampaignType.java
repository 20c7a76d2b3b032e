/*
 * Mutable bean of one plan from the remote API, filled by Jackson from the reply body through its
 * setters.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

/**
 * A plan (campaign) as the remote API returns it; regionTarget holds its region codes.
 */
public class CampaignType {

    private Long campaignId;

    private String campaignName;

    private Double budget;

    /**
     * Stays null when the reply has no region list, so callers must tell that apart from an empty
     * list.
     */
    private List<Integer> regionTarget;

    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public Double getBudget() {
        return budget;
    }

    public void setBudget(Double budget) {
        this.budget = budget;
    }

    public List<Integer> getRegionTarget() {
        return regionTarget;
    }

    public void setRegionTarget(List<Integer> regionTarget) {
        this.regionTarget = regionTarget;
    }
}
