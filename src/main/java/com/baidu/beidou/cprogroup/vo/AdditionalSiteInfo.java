/*
 * Serializable bean that pairs a site id with two byte-sized levels, one for IP and one for UV,
 * set and read through plain accessors.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * IP and UV level of a site.
 */
public class AdditionalSiteInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int siteId;

    /**
     * Stored as a byte, so only values from -128 to 127 fit; unset it reads 0.
     */
    private byte ipLevel;

    private byte uvLevel;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public byte getIpLevel() {
        return ipLevel;
    }

    public void setIpLevel(byte ipLevel) {
        this.ipLevel = ipLevel;
    }

    public byte getUvLevel() {
        return uvLevel;
    }

    public void setUvLevel(byte uvLevel) {
        this.uvLevel = uvLevel;
    }
}
