/*
 * Carries a plain text unit to the material server: title, two description lines, and wired and
 * wireless show and target urls. Gson writes each non-null field as JSON under its field name. The
 * class name gives the type TextUnit, so the answer is parsed as ResponseTextUnit.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.request;

/**
 * Request of a text unit (type 1) to the material server (UBMC).
 */
public class RequestTextUnit extends RequestBaseMaterial {
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;

    public RequestTextUnit(Long mcId, Integer versionId, String title, String description1,
            String description2, String showUrl, String targetUrl, String wirelessShowUrl,
            String wirelessTargetUrl) {
        super(mcId, versionId);
        this.title = title;
        this.description1 = description1;
        this.description2 = description2;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
    }

    @Override
    public String tranformToValueString() {
        // Fields left null are not written, so the server never receives them as explicit nulls.
        return toValueJson().toString();
    }
}
