package com.baidu.beidou.atleft.vo;

/**
 * Common part of recommended at words: pv and uv from RE.
 */
public class AtWordVo {

    private Long pv;

    private Long uv;

    public Long getPv() {
        return pv;
    }

    public void setPv(Long pv) {
        this.pv = pv;
    }

    public Long getUv() {
        return uv;
    }

    public void setUv(Long uv) {
        this.uv = uv;
    }
}
