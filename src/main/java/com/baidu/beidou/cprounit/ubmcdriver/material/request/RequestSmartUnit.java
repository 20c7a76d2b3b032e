/*
 * Carries a smart unit to the material server: its type, wired and wireless urls, size and
 * template id. Gson writes each non-null field as JSON under its field name; no title or
 * description is sent. UbmcServiceImpl uses the type SmartUnit for this request and parses the
 * answer as ResponseSmartUnit.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.request;

/**
 * Request of a smart unit (type 9) to the material server (UBMC).
 */
public class RequestSmartUnit extends RequestBaseMaterial {
    private Integer wuliaoType;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    private Integer width;
    private Integer height;
    private Integer templateId;

    public RequestSmartUnit(Long mcId, Integer versionId, Integer wuliaoType, String showUrl,
            String targetUrl, String wirelessShowUrl, String wirelessTargetUrl, Integer width,
            Integer height, Integer templateId) {
        super(mcId, versionId);
        this.wuliaoType = wuliaoType;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
        this.width = width;
        this.height = height;
        this.templateId = templateId;
    }

    @Override
    public String tranformToValueString() {
        // Id and version are left out of the value because they travel separately in UbmcMaterial.
        return toValueJson().toString();
    }
}
