/*
 * Maps one Holmes site record; the snake_case field and accessor names keep the reply keys
 * site_id, site_url and status.
 */
package com.baidu.beidou.tool.driver.vo;

/**
 * A Holmes site: {site_id, site_url, status}.
 */
public class HmSite {

    /** status of a deleted site (0 = on, 1 = off) */
    public static final short SITE_STATUS_DEL = 2;

    private Long site_id;
    private String site_url;
    /**
     * Boxed site state, null until set; by the constant's note 0 is on, 1 is off and
     * SITE_STATUS_DEL (2) is deleted.
     */
    private Short status;

    public Long getSite_id() {
        return site_id;
    }

    public void setSite_id(Long site_id) {
        this.site_id = site_id;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }
}
