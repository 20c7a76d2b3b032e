package com.baidu.beidou.tool.driver.vo;

import java.io.Serializable;

/**
 * Base reply of the Holmes services: {status}; 0 = ok.
 */
public class HolmesRes implements Serializable {

    private static final long serialVersionUID = 1L;

    private Short status;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }
}
