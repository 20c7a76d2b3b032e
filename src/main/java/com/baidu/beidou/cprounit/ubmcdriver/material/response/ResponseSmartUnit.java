/*
 * Carries a smart unit as read from the material server, holding only its wired and wireless show
 * and target urls beside the inherited mcId and versionId.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * A smart unit as the material server (UBMC) returns it.
 */
public class ResponseSmartUnit extends ResponseBaseMaterial {
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;

    /**
     * The four url Strings are told apart only by position: show, target, wireless show, wireless
     * target.
     */
    public ResponseSmartUnit(Long mcId, Integer versionId, String showUrl, String targetUrl,
            String wirelessShowUrl, String wirelessTargetUrl) {
        super();
        this.mcId = mcId;
        this.versionId = versionId;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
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
