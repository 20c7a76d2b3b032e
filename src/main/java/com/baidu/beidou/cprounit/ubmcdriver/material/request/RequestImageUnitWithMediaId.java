/*
 * Carries an image or flash unit to the material server, with the file given by its url and md5
 * instead of its bytes. Every non-null field, including type, size, attribute, refMcId and the
 * desc and ext text, is written as JSON under its own field name by Gson in toValueJson. Its type
 * string is ImageUnit, the same as RequestImageUnitWithData, so both get a ResponseImageUnit back.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.request;

/**
 * Request of an image or flash unit to the material server (UBMC); the file is given by its media
 * url.
 */
public class RequestImageUnitWithMediaId extends RequestBaseMaterial {
    private Integer wuliaoType;
    private String title;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    private Integer width;
    private Integer height;
    private String fileSrc;
    private String fileSrcMd5;
    private String attribute;
    private String refMcId;
    private String descInfo;
    private String extInfo;

    public RequestImageUnitWithMediaId(Long mcId, Integer versionId, Integer wuliaoType,
            String title, String showUrl, String targetUrl, String wirelessShowUrl,
            String wirelessTargetUrl, Integer width, Integer height, String fileSrc,
            String fileSrcMd5, String attribute, String refMcId, String descInfo, String extInfo) {
        super(mcId, versionId);
        this.wuliaoType = wuliaoType;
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
        this.extInfo = extInfo;
    }

    @Override
    public String tranformToValueString() {
        // The output has no data key, unlike the WithData request, because the file is only
        // referenced by fileSrc.
        return toValueJson().toString();
    }
}
