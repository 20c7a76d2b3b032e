package com.baidu.beidou.cprounit.mcdriver.bean;

/**
 * One material as sent to and answered by the material server: its id and version, its kind
 * (e.g. "TextUnit", "ImageUnit", "IconUnit", "SmartUnit", "Group", "IconMaterial") and its content
 * as a JSON object text. An empty type or value in a request means "the stored one".
 */
public class UbmcMaterial {

    private Long mcId;
    private Integer versionId;
    private String type;
    private String value;

    public UbmcMaterial() {
    }

    public UbmcMaterial(Long mcId, Integer versionId, String type, String value) {
        this.mcId = mcId;
        this.versionId = versionId;
        this.type = type;
        this.value = value;
    }

    public Long getMcId() {
        return mcId;
    }

    public void setMcId(Long mcId) {
        this.mcId = mcId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
