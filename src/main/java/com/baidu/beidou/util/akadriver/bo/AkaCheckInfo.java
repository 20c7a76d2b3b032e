/*
 * Bean holding one picture unit's user id and four urls for the audit. AkaDriverImpl hands lists
 * of it to McPacker.pack for picture checks (kind 3). AkaUnitCheckInfo extends it with text
 * fields.
 */
package com.baidu.beidou.util.akadriver.bo;

/**
 * URLs of a picture unit sent to the AKA audit.
 */
public class AkaCheckInfo {

    /**
     * Stays 0 until it is set; the packed request carries whatever value is here.
     */
    private int userid;
    private String ideaShowUrl;
    private String ideaUrl;
    private String wirelessShowUrl;
    private String wirelessTargetUrl;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getIdeaShowUrl() {
        return ideaShowUrl;
    }

    public void setIdeaShowUrl(String ideaShowUrl) {
        this.ideaShowUrl = ideaShowUrl;
    }

    public String getIdeaUrl() {
        return ideaUrl;
    }

    public void setIdeaUrl(String ideaUrl) {
        this.ideaUrl = ideaUrl;
    }

    public String getWirelessShowUrl() {
        return wirelessShowUrl;
    }

    public void setWirelessShowUrl(String wirelessShowUrl) {
        this.wirelessShowUrl = wirelessShowUrl;
    }

    public String getWirelessTargetUrl() {
        return wirelessTargetUrl;
    }

    public void setWirelessTargetUrl(String wirelessTargetUrl) {
        this.wirelessTargetUrl = wirelessTargetUrl;
    }
}
