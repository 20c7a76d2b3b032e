/*
 * Mutable bean of the five text values of a unit; each field starts as null and is filled through
 * its setter, with no check on length or format.
 */
package com.baidu.beidou.cprounit.vo;

/**
 * Text fields of a unit as the material (mc) input gives them.
 */
public class MCTextInputInfo {
    /**
     * Unlike the server response classes, this bean has no wireless url fields.
     */
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription1() {
        return description1;
    }

    public void setDescription1(String description1) {
        this.description1 = description1;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
