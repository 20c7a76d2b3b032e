package com.baidu.beidou.user.vo;

/**
 * Customer data of a user from the user center.
 */
public class CustomerInfo {
    private String website;

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
