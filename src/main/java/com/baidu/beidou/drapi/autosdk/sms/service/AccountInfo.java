package com.baidu.beidou.drapi.autosdk.sms.service;

import java.util.List;

/**
 * The account as the remote API returns it; regionTarget holds its region codes.
 */
public class AccountInfo {

    private Long userId;

    private List<Integer> regionTarget;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<Integer> getRegionTarget() {
        return regionTarget;
    }

    public void setRegionTarget(List<Integer> regionTarget) {
        this.regionTarget = regionTarget;
    }
}
