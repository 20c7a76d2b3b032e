package com.baidu.beidou.tool.vo;

/**
 * A URL of a site with its searches and supported sizes; identified by its sign.
 */
public class UrlDetailInfo extends SizeInfo {

    private int siteId;
    private UrlSign sign;
    private String url;
    private int srchs;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public UrlSign getSign() {
        return sign;
    }

    public void setSign(UrlSign sign) {
        this.sign = sign;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSrchs() {
        return srchs;
    }

    public void setSrchs(int srchs) {
        this.srchs = srchs;
    }

    /** Two infos are the same URL when their signs are equal. */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UrlDetailInfo)) {
            return false;
        }
        UrlDetailInfo other = (UrlDetailInfo) obj;
        return sign == null ? other.sign == null : sign.equals(other.sign);
    }

    @Override
    public int hashCode() {
        return sign == null ? 0 : sign.hashCode();
    }

}
