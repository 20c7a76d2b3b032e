/*
 * Mutable bean of one ad group from the remote API, filled by Jackson from the reply body through
 * its setters.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

/**
 * An ad group (unit) as the remote API returns it.
 */
public class AdgroupType {

    private Long adgroupId;

    private String adgroupName;

    /**
     * pause and status are boxed, so a value absent from the reply stays null rather than false or
     * 0; check before unboxing.
     */
    private Boolean pause;

    private Long campaignId;

    private Integer status;

    public Long getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(Long adgroupId) {
        this.adgroupId = adgroupId;
    }

    public String getAdgroupName() {
        return adgroupName;
    }

    public void setAdgroupName(String adgroupName) {
        this.adgroupName = adgroupName;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }

    public Long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(Long campaignId) {
        this.campaignId = campaignId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
