/*
 * Response bean adding a list of keyword strings to the status and message inherited from
 * RespStatus; the list stays null until set.
 */
package com.baidu.beidou.atleft.rpc.ir.params;

import com.baidu.beidou.ubrpc.protocol.UbrpcResult;

import java.util.List;

/**
 * Result of getAtLeftKeywords: sample words of the account.
 */
public class AccountSampleRespResult extends RespStatus implements UbrpcResult {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
