/*
 * Carries an image or flash unit to the material server together with its raw file bytes. All
 * fields except the bytes are written by Gson under their field names, and null fields are
 * omitted. The bytes are rewritten as one base64 string, which keeps the value short and
 * string-typed. The class name, with its prefix and the WithData suffix cut, gives the type
 * ImageUnit, so the answer is parsed as ResponseImageUnit.
 */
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
    /**
     * Held as given by the caller and read only when tranformToValueString encodes it.
     */
    private byte[] data;
    private String fileSrcMd5;
    private String attribute;
    private String refMcId;
    private String descInfo;
    private String extInfo;

    public RequestImageUnitWithData(Long mcId, Integer versionId, Integer wuliaoType, String title,
            String showUrl, String targetUrl, String wirelessShowUrl, String wirelessTargetUrl,
            Integer width, Integer height, byte[] data, String fileSrcMd5, String attribute,
            String refMcId, String descInfo, String extInfo) {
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

    /**
     * The file bytes go in the value as base64 text.
     */
    @Override
    public String tranformToValueString() {
        com.google.gson.JsonObject json = toValueJson();
        // Gson would write the bytes as a JSON array of numbers, so that entry is dropped before
        // the string form is added.
        json.remove("data");
        // With null data the value has no data key at all.
        if (data != null) {
            json.addProperty("data", Base64.encodeBase64String(data));
        }
        return json.toString();
    }
}
