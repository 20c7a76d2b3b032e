/*
 * Serializable counters of page views and unique visitors for one interest id; besides setters,
 * addPv and addUv let callers sum counts from several inputs.
 */
package com.baidu.beidou.cprogroup.vo;

import java.io.Serializable;

/**
 * Page views and unique visitors of an interest.
 */
public class InterestStatVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer iid;

    private long pv;

    private long uv;

    public Integer getIid() {
        return iid;
    }

    public void setIid(Integer iid) {
        this.iid = iid;
    }

    public long getPv() {
        return pv;
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    public long getUv() {
        return uv;
    }

    public void setUv(long uv) {
        this.uv = uv;
    }

    /**
     * Adds to the running total, e.g. 10 then addPv(5) gives 15; long sums wrap silently on
     * overflow.
     */
    public void addPv(long pv) {
        this.pv += pv;
    }

    public void addUv(long uv) {
        this.uv += uv;
    }
}
