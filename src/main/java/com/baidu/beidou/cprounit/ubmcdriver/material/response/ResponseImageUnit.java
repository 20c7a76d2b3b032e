/*
 * Carries an image or flash unit as read from the material server: url fields for both wired and
 * wireless display, size, file source and MD5, plus attribute, refMcId and descInfo. Every value
 * comes through the single constructor and is exposed by a getter only, with mcId and versionId
 * held in the inherited fields.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * An image or flash unit as the material server (UBMC) returns it.
 */
public class ResponseImageUnit extends ResponseBaseMaterial {
    private String title;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    /**
     * Boxed sizes may be null when the server gives none; check before unboxing.
     */
    private Integer width;
    private Integer height;
    private String fileSrc;
    private String fileSrcMd5;
    private String attribute;
    /**
     * refMcId is a String while the inherited mcId is set from a Long, so comparing the two needs
     * an explicit conversion.
     */
    private String refMcId;
    private String descInfo;

    /**
     * Fourteen positional parameters, mostly Strings, so argument order at each call site must
     * match this list exactly.
     */
    public ResponseImageUnit(Long mcId, Integer versionId, String title, String showUrl,
            String targetUrl, String wirelessShowUrl, String wirelessTargetUrl, Integer width,
            Integer height, String fileSrc, String fileSrcMd5, String attribute, String refMcId,
            String descInfo) {
        super();
        this.mcId = mcId;
        this.versionId = versionId;
        this.title = title;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
        this.width = width;
        this.height = height;
        this.fileSrc = fileSrc;
        this.fileSrcMd5 = fileSrcMd5;
        this.attribute = attribute;
        this.refMcId = refMcId;
        this.descInfo = descInfo;
    }

    public String getTitle() {
        return title;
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

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    public String getFileSrcMd5() {
        return fileSrcMd5;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getRefMcId() {
        return refMcId;
    }

    public String getDescInfo() {
        return descInfo;
    }
}
