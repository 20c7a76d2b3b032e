/*
 * Links one site, by id and url, to a firstTradeId and a secondTradeId together with a valid flag.
 * All are boxed values that may be null. Nothing here checks how the two trade ids relate or gives
 * meaning to valid.
 */
package com.baidu.beidou.cprogroup.bo;

import java.io.Serializable;

/**
 * Trade of a site in the tc site list.
 */
public class TcSiteTrade implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer siteId;

    private String siteUrl;

    private Integer firstTradeId;

    private Integer secondTradeId;

    /**
     * An Integer rather than a boolean, so it can hold null or values beyond two states.
     */
    private Integer valid;

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public Integer getFirstTradeId() {
        return firstTradeId;
    }

    public void setFirstTradeId(Integer firstTradeId) {
        this.firstTradeId = firstTradeId;
    }

    public Integer getSecondTradeId() {
        return secondTradeId;
    }

    public void setSecondTradeId(Integer secondTradeId) {
        this.secondTradeId = secondTradeId;
    }

    public Integer getValid() {
        return valid;
    }

    public void setValid(Integer valid) {
        this.valid = valid;
    }
}
