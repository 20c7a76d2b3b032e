/*
 * Carries a text unit as read from the material server: title, two description lines, and show and
 * target urls for wired and wireless use, next to the inherited mcId and versionId. The
 * constructor fills every field and only getters follow.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * A text unit as the material server (UBMC) returns it.
 */
public class ResponseTextUnit extends ResponseBaseMaterial {
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;

    /**
     * Seven String parameters follow the id pair, so the order title, description1, description2,
     * showUrl, targetUrl, wirelessShowUrl, wirelessTargetUrl must be kept by every caller.
     */
    public ResponseTextUnit(Long mcId, Integer versionId, String title, String description1,
            String description2, String showUrl, String targetUrl, String wirelessShowUrl,
            String wirelessTargetUrl) {
        super();
        this.mcId = mcId;
        this.versionId = versionId;
        this.title = title;
        this.description1 = description1;
        this.description2 = description2;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getWirelessShowUrl() {
        return wirelessShowUrl;
    }

    public String getWirelessTargetUrl() {
        return wirelessTargetUrl;
    }
}
