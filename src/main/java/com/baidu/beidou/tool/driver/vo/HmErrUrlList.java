/*
 * Groups the URLs that share one check result code; the no-arg constructor leaves both members
 * null, and the two-argument one autoboxes the int code.
 */
package com.baidu.beidou.tool.driver.vo;

import java.util.List;

/**
 * URLs that share one check result code: {code, urls[]}.
 */
public class HmErrUrlList {

    private Integer code;
    private List<String> urls;

    public HmErrUrlList() {
    }

    public HmErrUrlList(int code, List<String> urls) {
        this.code = code;
        this.urls = urls;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public String toString() {
        // Uses the list's own toString, so codes 3 with urls a and b render as [3,[a, b]]; a null
        // code or list prints as null.
        return "[" + code + "," + urls + "]";
    }
}
