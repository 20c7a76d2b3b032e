package com.baidu.beidou.tool.driver.vo;

/**
 * A conversion path as listed on a page.
 */
public class HmTransForView {

    private Long transId;

    public Long getTransId() {
        return transId;
    }

    public void setTransId(Long transId) {
        this.transId = transId;
    }
}
