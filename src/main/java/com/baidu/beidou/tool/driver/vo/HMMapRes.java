package com.baidu.beidou.tool.driver.vo;

import java.util.Map;

/**
 * Holmes reply whose data is a string map: {status, data{..}}.
 */
public class HMMapRes extends HolmesRes {

    private static final long serialVersionUID = 1L;

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
