/*
 * Carries a text unit with an icon as read from the material server, joining the text fields of a
 * text unit with the size and file fields of an icon. The constructor takes all thirteen values
 * positionally and the class offers only getters, so the object holds the same values after
 * construction unless the inherited fields change.
 */
package com.baidu.beidou.cprounit.ubmcdriver.material.response;

/**
 * A text unit with icon as the material server (UBMC) returns it.
 */
public class ResponseIconUnit extends ResponseBaseMaterial {
    private String title;
    private String description1;
    private String description2;
    private String showUrl;
    private String targetUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;
    /**
     * Width and height are boxed Integers, so they can be null; a caller unboxing them into int
     * must check first or face a NullPointerException.
     */
    private Integer width;
    private Integer height;
    private String fileSrc;
    private String fileSrcMd5;

    /**
     * Seven String parameters in a row (title through wirelessTargetUrl) are told apart only by
     * position, so an argument order mistake compiles silently.
     */
    public ResponseIconUnit(Long mcId, Integer versionId, String title, String description1,
            String description2, String showUrl, String targetUrl, String wirelessShowUrl,
            String wirelessTargetUrl, Integer width, Integer height, String fileSrc,
            String fileSrcMd5) {
        super();
        this.mcId = mcId;
        this.versionId = versionId;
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

    public String getTitle() {
        return title;
    }

    public String getDescription1() {
        return description1;
    }

    public String getDescription2() {
        return description2;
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
}
