package com.baidu.beidou.drapi.autosdk.core;

import java.util.List;

/**
 * Header of a remote API reply: status 0 is success; desc and failures explain the rest.
 */
public class ResHeader {

    private int status;
    private String desc;
    private List<Object> failures;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Object> getFailures() {
        return failures;
    }

    public void setFailures(List<Object> failures) {
        this.failures = failures;
    }
}
