/*
 * Mutable bean of one creative from the remote API, filled by Jackson from the reply body; it
 * holds the text lines, the PC urls and the pause flag.
 */
package com.baidu.beidou.drapi.autosdk.sms.service;

/**
 * A creative (idea) as the remote API returns it.
 */
public class CreativeType {

    /**
     * Links the creative to its ad group by id; this bean holds no creative id of its own.
     */
    private Long adgroupId;

    private String title;

    private String description1;

    private String description2;

    /**
     * Only the PC destination and display urls are held; the bean has no fields for other device
     * urls.
     */
    private String pcDestinationUrl;

    private String pcDisplayUrl;

    /**
     * Boxed, so an absent pause value stays null instead of defaulting to false.
     */
    private Boolean pause;

    public Long getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(Long adgroupId) {
        this.adgroupId = adgroupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getPcDestinationUrl() {
        return pcDestinationUrl;
    }

    public void setPcDestinationUrl(String pcDestinationUrl) {
        this.pcDestinationUrl = pcDestinationUrl;
    }

    public String getPcDisplayUrl() {
        return pcDisplayUrl;
    }

    public void setPcDisplayUrl(String pcDisplayUrl) {
        this.pcDisplayUrl = pcDisplayUrl;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }
}
