/*
 * Holds an ad maker material as the material server answered it: size, file url and md5,
 * attribute, refMcId and desc text. Instances are either built through this constructor or filled
 * by Gson in UbmcServiceImpl.toResponse, which matches JSON keys to these field names. No setters
 * exist, so the values are read-only after filling.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * A material made with the ad maker, as the material server (UBMC) returns it.
 */
public class ResponseAdmakerMaterial extends ResponseBaseMaterial {
    private Integer width;
    private Integer height;
    private String fileSrc;
    private String fileSrcMd5;
    private String attribute;
    private String refMcId;
    private String descInfo;

    public ResponseAdmakerMaterial(Long mcId, Integer versionId, Integer width, Integer height,
            String fileSrc, String fileSrcMd5, String attribute, String refMcId, String descInfo) {
        // The base class has only its implicit no-argument constructor; it holds mcId and
        // versionId as protected fields with no setters, so they are assigned directly below.
        super();
        this.mcId = mcId;
        this.versionId = versionId;
        this.width = width;
        this.height = height;
        this.fileSrc = fileSrc;
        this.fileSrcMd5 = fileSrcMd5;
        this.attribute = attribute;
        this.refMcId = refMcId;
        this.descInfo = descInfo;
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
