package com.baidu.beidou.cprounit.mcdriver.bean.response;

/**
 * Result of granting a text to the rainbow creative server.
 */
public class GrantAuthorityResult {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
