/*
 * Serializable bean with a union site's id, url and a byte valid flag, all exposed through plain
 * accessors.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Id, url and valid flag of a union site.
 */
public class BDSiteLiteInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int siteId;

    private String siteUrl;

    /**
     * The class only stores this flag; unset it reads 0.
     */
    private byte valid;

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

    public byte getValid() {
        return valid;
    }

    public void setValid(byte valid) {
        this.valid = valid;
    }
}
