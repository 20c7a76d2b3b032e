/*
 * Serializable bean with what a site pop-up shows: site id and url, first- and second-level trade
 * ids, and the site's name, description and link. All members are plain accessors with no checks,
 * so unset trade ids read 0 and unset strings stay null.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Basic info of a site shown in a pop-up.
 */
public class SimplePopUpSiteInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int siteId;

    private String siteUrl;

    /**
     * Paired with secondTradeId; nothing here checks that the second trade sits under the first.
     */
    private int firstTradeId;

    private int secondTradeId;

    private String siteName;

    private String siteDesc;

    /**
     * Held separately from siteUrl; neither is derived from the other here.
     */
    private String siteLink;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public int getFirstTradeId() {
        return firstTradeId;
    }

    public void setFirstTradeId(int firstTradeId) {
        this.firstTradeId = firstTradeId;
    }

    public int getSecondTradeId() {
        return secondTradeId;
    }

    public void setSecondTradeId(int secondTradeId) {
        this.secondTradeId = secondTradeId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteDesc() {
        return siteDesc;
    }

    public void setSiteDesc(String siteDesc) {
        this.siteDesc = siteDesc;
    }

    public String getSiteLink() {
        return siteLink;
    }

    public void setSiteLink(String siteLink) {
        this.siteLink = siteLink;
    }
}
