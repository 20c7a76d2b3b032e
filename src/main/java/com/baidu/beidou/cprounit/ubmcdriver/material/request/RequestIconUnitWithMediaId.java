/*
 * Carries a text unit with an icon to the material server, with the icon given by its file url and
 * md5 instead of its bytes. Title, descriptions, the wired and wireless urls and the icon size are
 * written as JSON by Gson reflection, and null fields are omitted. UbmcServiceImpl cuts the prefix
 * and the WithMediaId suffix from the class name, so the type sent is IconUnit, the same as the
 * icon unit response.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.request;

/**
 * Request of a text unit with icon (type 5) to the material server (UBMC); the icon is given by
 * its media url.
 */
public class RequestIconUnitWithMediaId extends RequestBaseMaterial {
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    private Integer width;
    private Integer height;
    private String fileSrc;
    private String fileSrcMd5;

    public RequestIconUnitWithMediaId(Long mcId, Integer versionId, String title,
            String description1, String description2, String showUrl, String targetUrl,
            String wirelessShowUrl, String wirelessTargetUrl, Integer width, Integer height,
            String fileSrc, String fileSrcMd5) {
        super(mcId, versionId);
        this.title = title;
        this.description1 = description1;
        this.description2 = description2;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
        this.width = width;
        this.height = height;
        this.fileSrc = fileSrc;
        this.fileSrcMd5 = fileSrcMd5;
    }

    @Override
    public String tranformToValueString() {
        // The JSON keys are these field names, so renaming a field changes what the server
        // receives.
        return toValueJson().toString();
    }
}
