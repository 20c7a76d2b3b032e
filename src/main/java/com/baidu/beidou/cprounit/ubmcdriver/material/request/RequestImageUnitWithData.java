package com.baidu.beidou.cprounit.ubmcdriver.material.request;

import org.apache.commons.codec.binary.Base64;

/**
 * Request of an image or flash unit to the material server (UBMC) with the file bytes themselves.
 */
public class RequestImageUnitWithData extends RequestBaseMaterial {
    private Integer wuliaoType;
    private String title;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    private Integer width;
    private Integer height;
    private byte[] data;
    private String fileSrcMd5;
    private String attribute;
    private String refMcId;
    private String descInfo;
    private String extInfo;

    public RequestImageUnitWithData(Long mcId, Integer versionId, Integer wuliaoType, String title, String showUrl, String targetUrl, String wirelessShowUrl, String wirelessTargetUrl, Integer width, Integer height, byte[] data, String fileSrcMd5, String attribute, String refMcId, String descInfo, String extInfo) {
        super(mcId, versionId);
        this.wuliaoType = wuliaoType;
        this.title = title;
        this.showUrl = showUrl;
        this.targetUrl = targetUrl;
        this.wirelessShowUrl = wirelessShowUrl;
        this.wirelessTargetUrl = wirelessTargetUrl;
        this.width = width;
        this.height = height;
        this.data = data;
        this.fileSrcMd5 = fileSrcMd5;
        this.attribute = attribute;
        this.refMcId = refMcId;
        this.descInfo = descInfo;
        this.extInfo = extInfo;
    }

    public Integer getWuliaoType() {
        return wuliaoType;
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

    public byte[] getData() {
        return data;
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

    public String getExtInfo() {
        return extInfo;
    }

    /**
     * The file bytes go in the value as base64 text.
     */
    @Override
    public String tranformToValueString() {
        com.google.gson.JsonObject json = toValueJson();
        json.remove("data");
        if (data != null) {
            json.addProperty("data", Base64.encodeBase64String(data));
        }
        return json.toString();
    }
}
