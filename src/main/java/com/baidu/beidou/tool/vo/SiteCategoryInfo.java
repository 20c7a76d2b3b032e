/*
 * Describes one union site with its id, text form, search count, main flag, two trade ids and a
 * type code, and inherits its supported-size data from SizeInfo.
 */
package com.baidu.beidou.tool.vo;

/**
 * A union site with its trades, searches and supported sizes.
 */
public class SiteCategoryInfo extends SizeInfo {

    private int siteId;
    private String site;
    /**
     * Search count of the site; as a primitive it reads 0 when unset.
     */
    private int srchs;
    /**
     * Read through isMain, the boolean getter form, so bean tools see the property as main.
     */
    private boolean main;
    /**
     * First-level and second-level trade ids; as primitives they read 0 when unset.
     */
    private int firstTradeId;
    private int secondTradeId;
    private int thruputType;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getSrchs() {
        return srchs;
    }

    public void setSrchs(int srchs) {
        this.srchs = srchs;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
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

    public int getThruputType() {
        return thruputType;
    }

    public void setThruputType(int thruputType) {
        this.thruputType = thruputType;
    }
}
