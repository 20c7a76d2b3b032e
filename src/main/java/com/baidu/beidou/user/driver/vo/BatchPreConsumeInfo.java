/*
 * Holds the list of PreConsumeInfo entries returned as the DrResponse of the batch
 * pre-consume-days call.
 */
package com.baidu.beidou.user.driver.vo;

import com.baidu.beidou.util.drapi.protocol.DrResponse;

import java.util.List;

/**
 * 一站式预消耗天数的结果对象
 */
public class BatchPreConsumeInfo implements DrResponse {
    /**
     * Starts as null and stays null unless the setter is called.
     */
    private List<PreConsumeInfo> accountPreConsumeInfos;

    public List<PreConsumeInfo> getAccountPreConsumeInfos() {
        return accountPreConsumeInfos;
    }

    public void setAccountPreConsumeInfos(List<PreConsumeInfo> accountPreConsumeInfos) {
        this.accountPreConsumeInfos = accountPreConsumeInfos;
    }
}
