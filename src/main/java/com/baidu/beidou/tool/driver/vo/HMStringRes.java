package com.baidu.beidou.tool.driver.vo;

/**
 * Holmes reply whose data is a string: {status, data}.
 */
public class HMStringRes extends HolmesRes {

    private static final long serialVersionUID = 1L;

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
